/*
 * Minimal RecyclerView holder that adds a typed view lookup within its row and an overridable
 * setData hook.
 */
package foundation.widget.recyclerView.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that finds its views in the row and is handed its row's item through setData.
 */
public class RecycleviewViewHolder extends RecyclerView.ViewHolder {

    public RecycleviewViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        // The return type is inferred by the caller, so a mismatched view type fails with a
        // ClassCastException at the call site. An absent id gives null.
        return itemView.findViewById(id);
    }

    /**
     * Holders that show data override this; the base shows nothing.
     */
    public void setData(Object data) {
    }
}
