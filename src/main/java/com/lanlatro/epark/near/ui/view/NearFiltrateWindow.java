/*
 * Shows a drop-down list of map filter types and reports the user's choice. The constructor
 * inflates the window content and fills the list once. The list holds a fixed "全部" entry of type
 * 0, then one entry per configured item, or three default entries when the configurator has no
 * item list. The adapter exposes only entries whose show flag is set, and showToBottom opens the
 * popup only when that visible list offers a real choice. Tapping an open entry passes the popup
 * helper and the entry's type to the registered listener; tapping a closed one may show a
 * not-opened toast, and tapping the outer layout dismisses the popup.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.TagUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearFiltrateWindow implements View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener {
    private View mView;
    private BeanCommonAdapter mAdapter;
    private Activity mActivity;
    private PopupWindowHelper mHelper;

    private onSelectedChangedListener mSelectedChangedListener;

    /**
     * One filter entry: type is the value handed to the listener, show decides whether the adapter
     * lists it, and open decides whether tapping it selects the entry or only prompts.
     */
    public class Bean {
        public int type;
        public String name;
        public boolean show;
        public boolean open;

        /**
         * Shorthand for an entry that is both shown and open, used for the "全部" entry.
         */
        public Bean(int type, String name) {
            this(type, name, true, true);
        }

        public Bean(int type, String name, boolean show, boolean open) {
            this.type = type;
            this.name = name;
            this.show = show;
            this.open = open;
        }
    }

    public NearFiltrateWindow(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.window_near_filtrate, null);
        // The outer layout acts as the backdrop; clicks on it reach onClick and dismiss the popup.
        mView.findViewById(R.id.window_near_filtrate_layout).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.window_near_filtrate_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.divider_vertical_01));
        recyclerView.addItemDecoration(dividerItemDecoration);
        List<Bean> list = new ArrayList<>();
        initData(list);
        mAdapter = new BeanCommonAdapter(activity, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Does nothing unless isShow is true. The helper is created on the first call as a
     * non-focusable window with a transparent background and a fade animation, and is reused
     * afterwards.
     */
    public void showToBottom(View parent) {
        if (mAdapter != null && mAdapter.isShow()) {
            if (mHelper == null) {
                mHelper = new PopupWindowHelper(mActivity);
                mHelper.setFocusableTouch(false, false);
                mHelper.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mHelper.setAnimationStyle(R.style.AnimFade);
            }
            // Guards against showing the same popup twice while it is already open.
            if (!mHelper.isShowing())
                mHelper.showAsDropDown(mView, parent, 1);
        }
    }

    private class BeanCommonAdapter extends CommonAdapter<Bean> {
        public BeanCommonAdapter(Context context, List<Bean> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.window_near_filtrate_item;
        }

        @Override
        protected void convert(ViewHolder holder, Bean bean, int position) {
            holder.setText(R.id.window_near_filtrate_tx, bean.name);
        }

        /**
         * Fewer than two visible entries means there is nothing to choose. With exactly two, if
         * either is type 0 the only real option is the other one, so the popup stays hidden. For
         * example, "全部" plus "停车场" returns false, while those two plus "充电桩" returns true.
         */
        public boolean isShow() {
            int size = getListCount();
            if (size > 1) {
                if (size == 2) {
                    for (int i = 0; i < size; i++) {
                        Bean bean = getListItem(i);
                        if (bean.type == 0) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int getListCount() {
            int count = 0;
            if (mList != null) {
                for (Bean item : mList) {
                    if (item.show) {
                        count++;
                    }
                }
            }
            return count;
        }

        @Override
        public Bean getListItem(int position) {
            if (mList != null) {
                int count = 0;
                for (Bean item : mList) {
                    if (item.show) {
                        if (count == position) {
                            return item;
                        }
                        count++;
                    }
                }
            }
            return super.getListItem(position);
        }
    }

    private void initData(List<Bean> list) {
        list.clear();
        list.add(new Bean(0, "全部"));
        // Recognised flags map to the fixed types 1 to 3 and their names; any other item is kept
        // only when its getWhat is not -1, using its own code and name.
        List<ItemConfigure> itemlist = Configurator.trinity().getList();
        if (itemlist != null && !itemlist.isEmpty()) {
            for (ItemConfigure item : itemlist) {
                String flag = item.getFlag();
                if ("TYPE_PARK_ROAD".equals(flag)) {
                    list.add(new Bean(1, "路边停车", item.isShow(), item.isOpen()));
                } else if ("TYPE_PARKING_LOT".equals(flag)) {
                    list.add(new Bean(2, "停车场", item.isShow(), item.isOpen()));
                } else if ("TYPE_PARK_CHARGE".equals(flag)) {
                    list.add(new Bean(3, "充电桩", item.isShow(), item.isOpen()));
                } else if (item.getWhat() != -1) {
                    list.add(new Bean(item.getWhat(), item.getName(), item.isShow(), item.isOpen()));
                }
            }
        } else {
            // With no configured item list, the three defaults take their show and open flags from
            // the configurator's support and open switches.
            list.add(new Bean(1, "路边停车", Configurator.trinity().isSupportRoadParking(), Configurator.trinity().isOpenRoadParking()));
            list.add(new Bean(2, "停车场", Configurator.trinity().isSupportParkingLot(), Configurator.trinity().isOpenParkingLot()));
            list.add(new Bean(3, "充电桩", Configurator.trinity().isSupportCharging(), Configurator.trinity().isOpenCharging()));
        }
    }

    public boolean dismiss() {
        // Returns true only when a popup was actually open and has been closed.
        if ((mHelper != null) && mHelper.isShowing()) {
            mHelper.dismissPopupWindow();
            return true;
        }
        return false;
    }

    public interface onSelectedChangedListener {
        void onSelectedChanged(PopupWindowHelper helper, int type);
    }

    public void setSelectedChangedListener(onSelectedChangedListener listener) {
        this.mSelectedChangedListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_near_filtrate_layout:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Clicks are ignored until a listener is registered.
        if ((mAdapter != null) && (mSelectedChangedListener != null)) {
            Bean bean = mAdapter.getListItem(position);
            if (bean != null) {
                // A closed entry never reaches the listener; the toast appears only when the
                // configurator asks for a not-opened prompt.
                if (bean.open) {
                    mSelectedChangedListener.onSelectedChanged(mHelper, bean.type);
                } else if (Configurator.trinity().isShowNotOpenPrompt()) {
                    TagUtil.showToast(mActivity, mActivity.getString(R.string.tips_not_opened));
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
