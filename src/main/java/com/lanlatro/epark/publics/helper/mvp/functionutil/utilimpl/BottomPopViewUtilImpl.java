/*
 * Shows a bottom-anchored popup list of strings over an Activity and reports which row was tapped.
 * The popup, list, adapter and root view are built lazily on the first showBottomPop call and
 * reused afterwards. setTxPs and hideBottomPop read those views, so they should only be called
 * after the first show. A row tap passes the CallBack the tag from the latest showBottomPop call
 * plus the row position, and tapping the empty area view closes the popup.
 */
package com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.BottomPopViewAdpater;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.view.PopupBasic;

import java.util.List;

/**
 * 底部显示PopuWindows的工具
 */
public class BottomPopViewUtilImpl implements BottomPopViewUtil, View.OnClickListener {
    private PopupBasic popupBasic;
    private ListView listViewPop;
    private View parentView;
    private Object tag;
    private TextView txPs;
    private View viewParentPs;
    private BottomPopViewAdpater adpater;
    private CallBack callBack;
    private List<String> listContents;
    /**
     * Used only to inflate and build the popup; it is set to null once building is done, so this
     * helper does not keep the Activity afterwards.
     */
    private Activity context;

    /**
     * @param listContents 构造函数传入所需要的显示数据
     */
    public BottomPopViewUtilImpl(Activity context, List<String> listContents) {
        this.context = context;
        this.listContents = listContents;
    }

    public BottomPopViewUtilImpl(Activity context) {
        this.context = context;
    }

    /**
     * 显示底部PopuWindows
     */
    @Override
    public void showBottomPop(Object tag) {
        this.tag = tag;
        // Building happens once: after the Activity reference is dropped below, later calls rely
        // on popupBasic already being non-null.
        if (popupBasic == null) {
            //初始化PopuWindow
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            parentView = inflater.inflate(R.layout.pop_bottom_view, null);
            popupBasic = new PopupBasic(context.getWindow(), parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listViewPop = (ListView) parentView.findViewById(R.id.list_plate_number);
            parentView.findViewById(R.id.pop_bottom_empty).setOnClickListener(this);
            adpater = new BottomPopViewAdpater(context, listContents);
            listViewPop.setOnItemClickListener(new PlateItemListener());
            popupBasic.setClickOutsideClose(true);
            popupBasic.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            context = null;
        }

        // Opens only when hidden. Re-attaching the adapter on each opening makes the list read
        // listContents again, so changes to that list appear the next time it opens.
        if (!popupBasic.isShowing()) {
            popupBasic.show(parentView.findViewById(R.id.pop_plate_parent), Gravity.BOTTOM, 0, 0, 0.6f);
            listViewPop.setAdapter(adpater);
        }
    }

    @Override
    public void showBottomPop() {
        showBottomPop(null);
    }

    /**
     * 默认不给提示文字不显示，如果需要请传入提示文字
     * 设置提示文字
     *
     * @param txPs 文字提示
     */
    @Override
    public void setTxPs(String txPs) {
        // Empty or null text is ignored, so a hint already shown cannot be cleared here. The hint
        // views are looked up and made visible once; after that only the text changes.
        if (!TextUtils.isEmpty(txPs)) {
            if (this.txPs == null) {
                this.txPs = (TextView) parentView.findViewById(R.id.pop_tx_ps);
                viewParentPs = parentView.findViewById(R.id.pop_ps_parent);
                viewParentPs.setVisibility(View.VISIBLE);
            }
            this.txPs.setText(txPs);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bottom_empty:
                popupBasic.hide();
                break;
        }
    }

    /**
     * 手动隐藏
     */
    @Override
    public void hideBottomPop() {
        popupBasic.hide();
    }

    @Override
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private class PlateItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no CallBack set, a row tap neither reports nor closes the popup.
            if (callBack != null) {
                callBack.onClickItem(tag, position);
                popupBasic.hide();
            }
        }
    }
}
