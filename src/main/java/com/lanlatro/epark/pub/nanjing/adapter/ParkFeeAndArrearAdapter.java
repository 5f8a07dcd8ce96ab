/*
 * Binds a list of HomeModel items to a RecyclerView with two row kinds, a fee row and an arrear
 * row, and hands each row the car number given to the constructor. getItemViewType reads each
 * item's getModelTypeAndroid value and maps it through hashMap, so only 0 or 1 reaches
 * onCreateViewHolder. Any other value falls back to the fee layout. setUpData then passes the item
 * and carnum to whichever holder type was created.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;
import com.lanlatro.epark.pub.nanjing.viewHolder.ArrearHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.ParkFeeHolder;

import foundation.widget.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkFeeAndArrearAdapter extends BaseRecyclerViewAdapter {
    private final int PARK_FEE = 0;
    private final int PARK_ARREAR = 1;
    private Map hashMap = new HashMap();
    private List<HomeModel> list;
    private Context context;
    private String carnum;
    private OnItemClickListener clickListener;

    public ParkFeeAndArrearAdapter(Context context,String carnum) {
        super(context);
        this.context = context;
        this.carnum = carnum;
        setHashMap();
    }

    /**
     * Maps each of the two supported type codes to itself. setItemViewType treats any key missing
     * from this map as unknown.
     */
    private void setHashMap() {
        hashMap.put(PARK_FEE, PARK_FEE);
        hashMap.put(PARK_ARREAR, PARK_ARREAR);
    }

    @Override
    public void setDatas(List data) {
        // Keeps a typed reference in list next to the base class data, but getItemViewType reads
        // through getData(), not list.
        super.setDatas(data);
        this.list = data;
    }

    @Override
    public int getItemViewType(int position) {
        HomeModel bean = (HomeModel) getData().get(position);
        int viewType = bean.getModelTypeAndroid();
        return setItemViewType(viewType);
    }

    /**
     * Example: a model type of 1 returns 1 and gives an arrear row. A type of 5 finds no Integer
     * in the map and returns 0, so an unexpected type still gets a fee row rather than no holder.
     */
    private int setItemViewType(int viewType) {
        if (hashMap.get(viewType) instanceof Integer) {
            return (int) hashMap.get(viewType);
        }
        return PARK_FEE;
    }


    @Override
    public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        if (holder instanceof ParkFeeHolder) {
            ParkFeeHolder bus = (ParkFeeHolder) holder;
            bus.setData(data,carnum);
        } else if (holder instanceof ArrearHolder) {
            ArrearHolder tag1 = (ArrearHolder) holder;
            tag1.setData(data,carnum);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = getView(parent, viewType);
        return holder;
    }

    private RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case PARK_FEE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_park_fee, null);
                return new ParkFeeHolder(view, mContext);
            case PARK_ARREAR:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_arrears, null);
                return new ArrearHolder(view, mContext);
            // Not reached from getItemViewType, which only yields 0 or 1.
            default:
                break;
        }
        return null;
    }
}
