/*
 * Lists bound cars in a RecyclerView and sends each row's two buttons, unbind and auth, to
 * listeners set from outside. setItems keeps the list both in the base adapter and in carModels.
 * Every bind builds new click listeners that carry the row's position; on click they look up the
 * car in carModels and call the listener if one is set. Because the listeners are read on click,
 * they may be set before or after binding.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.home.ui.BindCarViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

/**
 * 车辆列表的适配器
 * 1、解绑
 * 2、绑定认证
 */
public class CarListAdapter extends RecyclerAdapter {
    /**
     * Null until setUnbindListener is called; while it is null, unbind clicks do nothing.
     */
    public UnbindListener unbindListener;
    /**
     * Null until setAuthListener is called; while it is null, auth clicks do nothing.
     */
    public AuthListener authListener;
    /**
     * Set only by setItems. The click listeners index into this list with the position they were
     * bound with.
     */
    public List<CarModel> carModels;

    public CarListAdapter(Context context) {
        super(context);
    }

    /**
     * Static accessors for code that holds only an adapter reference, such as the click listeners
     * built in onBindViewHolder.
     */
    public static UnbindListener getUnbindListener(CarListAdapter adapter) {
        return adapter.unbindListener;
    }

    public static List getCarModels(CarListAdapter adapter) {
        return adapter.carModels;
    }

    public static AuthListener getAuthListener(CarListAdapter adapter) {
        return adapter.authListener;
    }

    public void setUnbindListener(UnbindListener listener) {
        this.unbindListener = listener;
    }

    /**
     * carModels mirrors the list given to the base adapter, so the accessors see the same list
     * that is bound.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
        carModels = items;
    }

    public void setAuthListener(AuthListener listener) {
        // 绑定认证的监听
        this.authListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params declared on the root of item_car_list are not
        // applied.
        return new BindCarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, null), context);
    }

    /**
     * Receives the row's item and lets the holder show it. The cast depends on onCreateViewHolder
     * always creating a BindCarViewHolder.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int type, Object item) {
        ((BindCarViewHolder) holder).bind(item);
    }

    /**
     * The click listeners are rebuilt on every bind with the current position, because a recycled
     * holder may now show a different row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 解绑
        ((BindCarViewHolder) holder).itemView.findViewById(R.id.rlUnBindCar).setOnClickListener(new CarUnbindClickListener(this, position));
        // 绑定认证
        ((BindCarViewHolder) holder).itemView.findViewById(R.id.btBindCarAuth).setOnClickListener(new CarAuthButtonListener(this, position));
    }

    public interface UnbindListener {
        // 解绑
        public void showUnbindDialog(CarModel model, int position);
    }

    public interface AuthListener {
        // 绑定认证
        public void checkCarAuth(CarModel model);
    }
}
