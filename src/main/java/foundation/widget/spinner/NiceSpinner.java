/*
 * Text view that acts as a spinner: it shows the current choice's text with an arrow at its end. A
 * tap, on release, opens or closes a PopupWindow holding a ListView of the choices. Any
 * ListAdapter is wrapped in a HiddenItemAdapter that hides the selected position from the
 * drop-down. List clicks and popup dismissal go to helper listeners built around this spinner, and
 * its selection, adapter and callbacks are exposed through the static accessors. The arrow's
 * drawable level is animated as the list opens and closes.
 */
package foundation.widget.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.res.Drawable2;
import app.widget.spinner.BaseSpinnerAdapter;
import app.widget.spinner.DefaultSpannableFactory;
import app.widget.spinner.HiddenItemAdapter;
import app.widget.spinner.SpinnerDismissListener;
import app.widget.spinner.SpinnerItemClickListener;
import app.widget.spinner.SpinnerUpdateRunnable;

import java.util.List;

/**
 * A spinner shown as a text with an arrow; a tap drops down the other choices (the chosen one is
 * left out of the list) and the arrow turns while the list is open.
 */
public class NiceSpinner extends AppCompatTextView {
    public int selectedIndex;
    public Drawable arrowDrawable;
    public PopupWindow popupWindow;
    public ListView listView;
    public BaseSpinnerAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public boolean isArrowHidden;
    public int textColor;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before anything else changes it, then passed to the drop-down adapter so list rows
        // use the spinner's own text color.
        textColor = getCurrentTextColor();
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setBackgroundResource(Drawable2.spinner_drawable);

        listView = new ListView(context);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it. That dismissal reaches the dismiss listener rather than dismissDropDown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOnDismissListener(new SpinnerDismissListener(this));

        arrowDrawable = ContextCompat.getDrawable(context, Drawable2.arrow);
        if (arrowDrawable != null) {
            // mutate gives this spinner its own drawable state, so changing its level does not
            // affect other views that use the same resource.
            arrowDrawable = arrowDrawable.mutate();
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    public static boolean isArrowHidden(NiceSpinner spinner) {
        return spinner.isArrowHidden;
    }

    public static int getSelectedIndex(NiceSpinner spinner) {
        return spinner.selectedIndex;
    }

    public static void setSelectedIndex(NiceSpinner spinner, int index) {
        spinner.selectedIndex = index;
    }

    public static BaseSpinnerAdapter getDropDownAdapter(NiceSpinner spinner) {
        return spinner.adapter;
    }

    public static AdapterView.OnItemClickListener getOnItemClickListener(NiceSpinner spinner) {
        return spinner.onItemClickListener;
    }

    public static AdapterView.OnItemSelectedListener getOnItemSelectedListener(NiceSpinner spinner) {
        return spinner.onItemSelectedListener;
    }

    // Turns the arrow upside down while the list is open (the arrow drawable rotates by its level).
    public static void animateArrow(NiceSpinner spinner, boolean shouldRotateUp) {
        if (spinner.arrowDrawable == null) {
            return;
        }
        // Drawable levels run from 0 to 10000. Opening animates 0 to 10000 and closing does the
        // reverse, always from an end point rather than the current level.
        int start = shouldRotateUp ? 0 : 10000;
        int end = shouldRotateUp ? 10000 : 0;
        ObjectAnimator.ofInt(spinner.arrowDrawable, "level", start, end).start();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public <T> void attachDataSource(List<T> list) {
        // Each item's toString is shown through the platform's single-line list row layout.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setAdapter(ListAdapter listAdapter) {
        adapter = new HiddenItemAdapter(getContext(), listAdapter, textColor, Drawable2.selector, new DefaultSpannableFactory());
        // Every new adapter resets the choice to the first item and hides that item from the list.
        selectedIndex = 0;
        adapter.setHiddenPosition(0);
        listView.setAdapter(adapter);
        if (listAdapter.getCount() > 0) {
            // An empty adapter leaves the previous text in place.
            setText(adapter.getRawItem(0).toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggling on release rather than on down, while still calling super, keeps normal click
        // handling and the pressed state working.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    public void showDropDown() {
        // Nothing opens before an adapter has been set.
        if (adapter == null) {
            return;
        }
        if (!isArrowHidden) {
            animateArrow(this, true);
        }
        // The width is known only after layout, so the size is set once the view has been measured.
        post(new SpinnerUpdateRunnable(this));
        popupWindow.showAsDropDown(this);
    }

    public void dismissDropDown() {
        if (!isArrowHidden) {
            animateArrow(this, false);
        }
        popupWindow.dismiss();
    }

    public void update() {
        // Sets the popup's width to the spinner's and lets its height wrap the list. This needs
        // the spinner to be laid out, since getWidth is 0 before that.
        popupWindow.update(this, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
