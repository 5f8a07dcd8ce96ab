/*
 * Builds the home screen's sections in a RecyclerView and picks a layout and view holder from each
 * HomeModel's Android type code. getItemViewType maps that code through hashMap to one of five
 * view types. onCreateViewHolder inflates the layout and holder for that type, and setUpData
 * passes the bound data to whichever holder class it receives. The backing list, mContext and
 * getData come from BaseRecyclerViewAdapter.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeActivityViewHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeAdvViewHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeClassifyTempViewHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeMyCarViewHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeNewsViewHolder;
import com.lanlatro.epark.pub.nanjing.viewHolder.HomeParkViewHolder;

import foundation.widget.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type constants. Each value equals the type code that setHashMap maps to it.
     */
    private final int HOME_MYCAR = 0;
    private final int HOME_CLASSIFY = 1;
    private final int HOME_ACTIVITY = 2;
    private final int HOME_PARK = 3;
    private final int HOME_NEWS = 4;
    private FragmentManager childFragmentManager;
    /**
     * Raw map from type code to view type. Only keys 0 to 4 are filled, so looking up any other
     * code returns null.
     */
    private Map hashMap = new HashMap();
    private Context context;
    private OnItemClickListener clickListener;

    public HomeAdapter(Context context, ArrayList<HomeModel> mList, FragmentManager childFragmentManager) {
        super(context, mList);
        this.context = context;
        this.childFragmentManager = childFragmentManager;
        // Filled in the constructor, before any view type can be requested, because
        // getItemViewType depends on it.
        setHashMap();
    }

    private void setHashMap() {
        hashMap.put(0, HOME_MYCAR);
        hashMap.put(1, HOME_CLASSIFY);
        hashMap.put(2, HOME_ACTIVITY);
        hashMap.put(3, HOME_PARK);
        hashMap.put(4, HOME_NEWS);
    }

    @Override
    public int getItemViewType(int position) {
        // Each list element is cast to HomeModel, which the constructor's parameter type
        // guarantees.
        HomeModel model = (HomeModel) getData().get(position);
        int type = setItemViewType(model.getModelTypeAndroid());
        return type;
    }

    /**
     * Unknown codes fall back to HOME_MYCAR. For a code of 7 there is no entry, get returns null,
     * the instanceof check fails and the result is 0. Despite its name, this method only reads the
     * map.
     */
    private int setItemViewType(int homeTypeCode) {
        return hashMap.get(homeTypeCode) instanceof Integer ? (Integer) hashMap.get(homeTypeCode) :
                0;
    }

    @Override
    public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        // Dispatches on the holder's class. A holder of any other class, such as
        // HomeAdvViewHolder, receives no data here.
        if (holder instanceof HomeMyCarViewHolder) {
            ((HomeMyCarViewHolder) holder).setData(data);
        } else if (holder instanceof HomeClassifyTempViewHolder) {
            ((HomeClassifyTempViewHolder) holder).setData(data);
        } else if (holder instanceof HomeActivityViewHolder) {
            ((HomeActivityViewHolder) holder).setData(data);
        } else if (holder instanceof HomeParkViewHolder) {
            ((HomeParkViewHolder) holder).setData(data);
        } else if (holder instanceof HomeNewsViewHolder) {
            ((HomeNewsViewHolder) holder).setData(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getView(parent, viewType);
    }

    private RecyclerView.ViewHolder getView(ViewGroup parent, int viewtype) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewtype) {
            case HOME_MYCAR:
                // Most sections inflate with no parent, so their root layout params are not
                // applied. The classify section instead uses the base class's inflateItemView with
                // the parent.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_mycar
                        , null);
                holder = new HomeMyCarViewHolder(view, mContext);
                break;
            case HOME_CLASSIFY:
                view = inflateItemView(R.layout.fragment_homeclassify_temp, parent);
                holder = new HomeClassifyTempViewHolder(view, mContext);
                break;
            case HOME_ACTIVITY:
                view = LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.fragment_home_activity, null);
                holder = new HomeActivityViewHolder(view, mContext);
                break;
            case HOME_PARK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_park
                        , null);
                holder = new HomeParkViewHolder(view, mContext);
                break;
            case HOME_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .fragment_new_message,
                        null);
                holder = new HomeNewsViewHolder(view, mContext);
                break;
            // Any view type other than the five constants gets a HomeAdvViewHolder built on
            // fragment_home_adv.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_adv
                        , null);
                holder = new HomeAdvViewHolder(view, mContext);
        }
        return holder;
    }
}
