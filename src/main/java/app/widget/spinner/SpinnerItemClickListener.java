/*
 * Handles a click in the spinner's drop-down. It maps the list row back to a position in the data
 * and stores it as the selection, then notifies the spinner's listeners. It then hides the chosen
 * item from the list, shows its text and closes the drop-down.
 */
package app.widget.spinner;

import android.view.View;
import android.widget.AdapterView;

import foundation.widget.spinner.NiceSpinner;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final NiceSpinner spinner;

    public SpinnerItemClickListener(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Positions at or after the hidden item are shifted by one in the dataset
        if (position >= NiceSpinner.getSelectedIndex(spinner) && position < NiceSpinner.getDropDownAdapter(spinner).getCount()) {
            position++;
        }
        // The selection is stored before the listeners run, so they can read the new index.
        NiceSpinner.setSelectedIndex(spinner, position);

        if (NiceSpinner.getOnItemClickListener(spinner) != null) {
            NiceSpinner.getOnItemClickListener(spinner).onItemClick(parent, view, position, id);
        }

        if (NiceSpinner.getOnItemSelectedListener(spinner) != null) {
            NiceSpinner.getOnItemSelectedListener(spinner).onItemSelected(parent, view, position, id);
        }
        // The new selection becomes the item left out of the drop-down the next time it opens.
        NiceSpinner.getDropDownAdapter(spinner).setHiddenPosition(position);
        // getRawItem is used because the position is now a data position, not a list row.
        spinner.setText(NiceSpinner.getDropDownAdapter(spinner).getRawItem(position).toString());
        spinner.dismissDropDown();
    }

}
