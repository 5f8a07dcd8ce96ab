/*
 * A drop-down history list shown as a PopupWindow under an anchor view. Each time it is opened it
 * asks the presenter for fresh entries, and results come back through the contract callbacks into
 * onDatachanged. onDatachanged refills the shared list, clears the filter and resizes the window.
 * Picking a row closes the window, copies the row text into an optional EditText and forwards the
 * click. Deleting a row goes through the presenter, and success triggers a new list request.
 * Loading and error display are delegated to the hosting activity.
 */
package com.lanlatro.epark.payment.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanlatro.epark.R;
import com.lanlatro.epark.payment.adapter.PopuAdapter;
import com.lanlatro.epark.payment.interfaces.PopuWindowHistoryContract;
import com.lanlatro.epark.payment.persenter.PopuWindowHistoryPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;

import java.util.List;

public class PopuWindowHistoryDialog<T> extends PopupWindow implements PopuWindowHistoryContract.IViewSub {
    private Context mContext;
    private ListView listView;
    private PopuAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private EditText editText;
    private List<T> mList;
    private PopuWindowHistoryPresenter mPresenter;

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The presenter is created with this view before initview so the delete handler has it. The
     * caller's list is kept by reference and is later cleared and refilled in place.
     */
    public PopuWindowHistoryDialog(List<T> list, Context context) {
        super(context);
        mContext = context;
        mList = list;
        mPresenter = new PopuWindowHistoryPresenter(this);
        initview();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public List<T> getmList() {
        return mList;
    }

    public void setmList(List<T> list) {
        this.mList = list;
    }
    long time;
    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nj_popuwindowlayout, null, false);
        listView = (ListView) view.findViewById(R.id.listview);
        setContentView(view);

        setAnimationStyle(R.style.billpopwindow_anim_style);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_corner_04_selector));
        adapter = new PopuAdapter(mList, mContext);
        changeHeight();

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        // Order matters: the window closes first, then the bound EditText gets the row text, then
        // the external listener runs. position indexes the adapter's current, possibly filtered,
        // rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopuWindowHistoryDialog.this.dismiss();
                if (editText != null) {
                    editText.setText(adapter.getItem(position).toString());
                }
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(parent, view, position, id);
            }

        });
        // Deletion is not applied locally; the list only changes when onGetSearchDelteSuccess
        // re-requests it.
        adapter.setOnDeleteClickListener(new PopuAdapter.OnDeleteClickListener() {
            @Override
            public void ondelteclick(String  carnum) {
                mPresenter.deleteCar(carnum);
            }
        });
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);

    }

    //用新数据替换列表内容并刷新
    public void onDatachanged(List<T> list) {
        // clear and addAll mutate the same list object handed to the adapter in initview. The
        // filter is then reset so every new row shows, and the height is recomputed before the
        // adapter is notified.
        mList.clear();
        mList.addAll(list);
        setFilterText("");
        changeHeight();
        adapter.notifyDataSetChanged();
    }

    //    超过5条时按单项高度把弹窗限制为5条的高度，否则自适应
    public void changeHeight() {
        // Counts the full list, not the filtered rows. With 8 entries and a first row measuring 96
        // px, the height becomes 480 px; with 3 entries it wraps its content.
        if (mList.size() > 5) {
            View listViewItem = adapter.getView(0, null, listView);
            listViewItem.measure(0, 0);
            this.setHeight(listViewItem.getMeasuredHeight() * 5);
        } else {
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // setHeight alone does not resize a window already on screen, so update applies the new
        // size.
        if (isShowing()) {
            update(getWidth(), getHeight());
        }
    }

    //设置过滤
    public void setFilterText(String texts) {
        // Null and "" both take the second branch, which clears the filter.
        if (!"".equals(texts) && texts != null) {
            adapter.getFilter().filter(texts);
        } else {
            adapter.getFilter().filter("");
        }
    }
    @Override
    public void onGetSearchListSuccess(List list) {
        onDatachanged(list);
        if (!list.isEmpty()) {
            Log.e("onGetSearch ", list.get(0).toString());
        }
    }

    /**
     * These callbacks cast the context, so the dialog must be built with a BasisActivity or they
     * throw ClassCastException.
     */
    @Override
    public void showLoading() {
        ((BasisActivity) mContext).showLoading();
    }

    @Override
    public void dismissLoading() {
        ((BasisActivity) mContext).dismissLoading();
    }

    @Override
    public void onGetSearchListFail(String msg) {
        ((BasisActivity)mContext).showMsg(msg);
    }

    @Override
    public void onGetSearchDelteSuccess() {
            mPresenter.reqSearchList();
    }

    //下拉框显示的时候，请求接口，更新列表
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // While the window is already visible, repeated calls neither re-request nor re-show. Each
        // fresh opening fires a request whose result arrives later through onGetSearchListSuccess.
        if(!isShowing()) {
            mPresenter.reqSearchList();
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

}
