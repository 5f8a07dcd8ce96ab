/*
 * Drives a RecyclerView of HomeModel items with two row kinds, parking fee and arrears.
 * getItemViewType maps each item's model type through viewTypeMap, and onCreateViewHolder inflates
 * the matching layout and holder. onBindItem then passes the item and the plate number to that
 * holder's load method. The constructor fills viewTypeMap, so lookups work from the first bind,
 * and setItems also keeps the list in homeModels.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;

import app.home.ui.ArrearsListViewHolder;
import app.home.ui.ParkFeeListViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListAdapter extends RecyclerAdapter {
    public String plateNo;
    public Context context;

    /**
     * These have constant initializers, so they are constant expressions and can serve as the case
     * labels in createViewHolderForType.
     */
    public final int typeParkFee = 0;
    public final int typeArrears = 1;

    /**
     * Raw map from a model's data type to a view type. initViewTypes fills it as an identity
     * mapping for 0 and 1.
     */
    public Map viewTypeMap = new HashMap();
    public List<HomeModel> homeModels;

    public HomeListAdapter(Context context, String plateNo) {
        super(context);
        this.context = context;
        this.plateNo = plateNo;
        initViewTypes();
    }

    /**
     * 根据数据类型获得用于区分RecyclerView item的类型标识
     */
    public final int getViewType(int dataType) {
        // Any data type missing from the map falls back to the park-fee type. For example, data
        // type 1 gives 1, while data type 7 gives 0.
        int viewType = typeParkFee;
        if (viewTypeMap.get(dataType) instanceof Integer) {
            viewType = (int) viewTypeMap.get(dataType);
        }
        return viewType;
    }

    public final void initViewTypes() {
        viewTypeMap.put(typeParkFee, typeParkFee);
        viewTypeMap.put(typeArrears, typeArrears);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item is taken to be a HomeModel; its Android model type picks the row kind.
        HomeModel tempModel = (HomeModel) getItems().get(position);
        return getViewType(tempModel.getModelTypeAndroid());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    /**
     * 根据ItemViewType创建相应的ViewHolder
     */
    public final RecyclerView.ViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        // This stays null only for a view type other than 0 or 1. getViewType yields only map
        // values or 0, so it never produces one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typeParkFee: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_park_fee, null);
                // Uses the base adapter's context field rather than this class's own.
                holder = new ParkFeeListViewHolder(view, super.context);
                break;
            }
            case typeArrears: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_arrears, null);
                holder = new ArrearsListViewHolder(view, super.context);
                break;
            }
            default:
                break;
        }
        return holder;
    }

    /**
     * 根据相应的ViewHolder绑定数据
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int type, Object item) {
        // Dispatch is by holder class, not by the type argument. A holder of any other class is
        // left unbound.
        if (holder instanceof ParkFeeListViewHolder) {
            ((ParkFeeListViewHolder) holder).loadPayment(item, plateNo);
        } else if (holder instanceof ArrearsListViewHolder) {
            ((ArrearsListViewHolder) holder).loadArrears(item, plateNo);
        }
    }


    @Override
    public void setItems(List items) {
        // The base adapter stores the list first; homeModels then refers to the same list object.
        super.setItems(items);
        homeModels = items;
    }

}
