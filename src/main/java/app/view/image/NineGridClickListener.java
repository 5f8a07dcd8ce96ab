/*
 * Click listener for one grid cell. It hands the clicked view, the cell position fixed at
 * construction and the grid's whole image list to the grid's adapter.
 */
package app.view.image;

import android.view.View;
import android.widget.ImageView;

import foundation.widget.imageview.NineGridView;

public class NineGridClickListener implements View.OnClickListener {
    public final NineGridView gridView;
    public final int index;

    public NineGridClickListener(NineGridView gridView, int index) {
        this.gridView = gridView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The cast requires this listener to be set only on ImageView cells.
        NineGridView.getAdapter(gridView).loadImages(gridView.getContext(), (ImageView) v, index, NineGridView.getImageList(gridView));
    }
}
