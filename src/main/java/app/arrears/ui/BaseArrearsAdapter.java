/*
 * Recycler adapter that shows a list of Type items, each in an item_base_arrears row wrapped by
 * ArrearsViewHolder. setDatas hands the list to RecyclerAdapter and also keeps the same reference
 * in types for direct access. onBind passes the bound object straight to the holder's bind.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.Type;

import java.util.List;

import app.home.ui.ArrearsViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

public class BaseArrearsAdapter extends RecyclerAdapter<Type> {

    public List<Type> types;

    public BaseArrearsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int state, Object o) {
        // The cast is valid because onCreateViewHolder builds only ArrearsViewHolder instances.
        ArrearsViewHolder arrearsViewHolder = (ArrearsViewHolder) holder;
        arrearsViewHolder.bind(o);
    }

    @Override
    public void setDatas(List<Type> types) {
        super.setDatas(types);
        this.types = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArrearsViewHolder(inflate(R.layout.item_base_arrears,parent),mContext);
    }
}
