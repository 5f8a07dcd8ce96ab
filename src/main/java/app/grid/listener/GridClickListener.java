/*
 * Click handler for one grid cell that passes the tap to the grid's adapter, along with the grid's
 * context, the grid itself, the fixed cell position and the adapter's image info.
 */
package app.grid.listener;

import android.view.View;

import foundation.widget.nigegrid.NineGridView;

public class GridClickListener implements View.OnClickListener {
    public final NineGridView gridView;
    public final int position;

    public GridClickListener(NineGridView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NineGridView.adapterOf(gridView).onImageItemClick(gridView.getContext(), gridView, position, NineGridView.adapterOf(gridView).getImageInfo());
    }
}
