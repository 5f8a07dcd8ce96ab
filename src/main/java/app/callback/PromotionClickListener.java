/*
 * Opens the promotion detail screen for a tapped promotion item, passing the item's model in a
 * Bundle under the key PromotionsModel.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ActivityDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.YhhdActivity;
import com.lanlatro.epark.pub.nanjing.model.PromotionsModel;

import app.widget.recycler.adapter.RecyclerAdapter;

public class PromotionClickListener implements RecyclerAdapter.OnItemClickListener{
    public final YhhdActivity parent;

    public PromotionClickListener(YhhdActivity parent){
        this.parent=parent;
    }
    @Override
    public void onItemClick(View view, int position, Object data) {
        // The adapter's data object must be a PromotionsModel, or the cast throws
        // ClassCastException.
        PromotionsModel promotionsModel = (PromotionsModel)data;
        Bundle bundle=new Bundle();
        // The detail screen must read the model back with this same key, and putSerializable
        // requires the model to be Serializable.
        bundle.putSerializable("PromotionsModel",promotionsModel);
        parent.readyGo(ActivityDetailActivity.class,bundle);
    }
}
