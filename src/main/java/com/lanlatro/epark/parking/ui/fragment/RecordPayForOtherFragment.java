/*
 * Lets the user look up orders paid on behalf of other plates: the user types a plate number and
 * presses Enter, the results are listed in a RecyclerView, and tapping an order opens its detail
 * screen. initPresenter hides the list and links PtrViewHelper, PullToRefreshPresenter and
 * PayOtherRecordModel. initData builds the adapter over listData, and initView installs the result
 * callback and the search box listeners. A search stores the uppercased plate in ptrParamInfo,
 * which the reload in onResume reuses. Pull-to-refresh stays disabled while the box holds fewer
 * than seven characters.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherAdapterForRv;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.model.PayOtherRecordModel;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录-代人缴费记录Fragment
 */
public class RecordPayForOtherFragment extends BasisFragment<PullToRefreshPresenter> implements IView {
    @BindView(R.id.pay_other_ptr_listview)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.pay_other_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.et_pay_other_plate_search)
    EditText etPlate;
    @BindView(R.id.btn_clear_search_text)
    View btnClear;
    @BindView(R.id.tx_pay_other_search_tips)
    TextView txSearchTips;

    private PayOtherRecordModel model;
    private PtrViewHelper ptrViewHelper;
    private String searchContext;//搜索框内容
    private MultiItemTypeAdapter adapterForRv;
    private List<ResOrderInfo> listData;
    private PtrParamInfo ptrParamInfo;
    /**
     * Stays true until the first onResume, which only clears it, so reloads in onResume start from
     * the second resume.
     */
    private boolean isLoadData = true;
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle=getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payother_record;
    }

    /**
     * 在这里实例化Presenter
     */
    @Override
    public void initPresenter() {
        // Both start hidden; search makes the list visible.
        emptyView.setVisibility(View.GONE);
        ptrListViewPayOther.setVisibility(View.GONE);

        ptrViewHelper = new PtrViewHelper<>(ptrListViewPayOther, this, emptyView);
        model = new PayOtherRecordModel();
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);
        // initView calls setiRefreshAction on this helper, so initPresenter must run before
        // initView.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    /**
     * 在这里实例化数据
     */
    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new PayOtherAdapterForRv(getActivity(), listData);

        RecyclerView refreshableView = ptrListViewPayOther.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshableView.setItemAnimator(new DefaultItemAnimator());
        refreshableView.addItemDecoration(new SpacingItemDecoration(9, 2, false,true));

        initItemClick();
        refreshableView.setAdapter(adapterForRv);
    }

    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Ignores positions outside listData (with 3 orders loaded, position 3 is
                // rejected) and orders without an id.
                if (listData == null || listData.isEmpty() || position < 0 || position >= listData.size())
                    return;
                String orderId = listData.get(position).orderid;
                if (orderId == null || orderId.isEmpty()) {
                    return;
                }
                ScanParkDetailActivity.to(mContext, orderId, "代人缴费", 5);
            }
        });
    }

    @Override
    public void initView(View v) {
        // Records an analytics event for opening the page.
        UMAnalyzer.onEvent(mContext, "onbehalf_page");
        btnClear.setVisibility(View.INVISIBLE);
        // Pulling starts disabled; afterTextChanged enables it once the plate text is long enough.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);

        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResOrderInfo>() {
            @Override
            public void refreshData(List<ResOrderInfo> datas) {
                // listData is refilled in place, so the adapter keeps the same list, and the
                // analytics event fires only when the search returned orders.
                listData.clear();
                listData.addAll(datas);
                if (!listData.isEmpty()) {
                    UMAnalyzer.onEvent(mContext, "onbehalf_list");
                }
                adapterForRv.notifyDataSetChanged();
            }
        });

        etPlate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear button shows for any text. INVISIBLE, unlike GONE, keeps its space in
                // the layout.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable edit) {
                super.afterTextChanged(edit);
                // Checks the untrimmed text: "AB1234" (6 characters) disables pulling, while
                // "AB12345" (7) allows pulling from the start only.
                if (etPlate.getText().toString().length() < 7) {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });

        etPlate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ishandeled = false;
                // Only an Enter key-down is consumed. Other keys and the Enter key-up return
                // false, so the EditText handles them as usual.
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ishandeled = true;
                        // Below seven untrimmed characters, the Enter is consumed with an error
                        // message and no search runs.
                        if (etPlate.getText().toString().length() < 7) {
                            showMsg("请输入正确的车牌号");
                            return ishandeled;
                        }
                        AppUiUtil.hideKeyBoard(mContext);
                        search();
                    }
                return ishandeled;
            }
        });

        etPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMAnalyzer.onEvent(mContext, "onbehalf_input");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPlate.setText("");
            }
        });
    }

    private void search() {
        searchContext = etPlate.getText().toString().trim();
        // Input is trimmed here, so text padded with spaces can pass the seven-character check on
        // Enter and still fail: "  AB1  " is 7 long but trims to 3 and is rejected.
        if (TextUtils.isEmpty(searchContext) || searchContext.length() < 4) {
            showMsg("请输入正确的车牌号");
            return;
        }
        // The plate is uppercased ("ab12345" becomes "AB12345") and requested with type 1; the
        // hint then hides and the list becomes visible.
        ptrParamInfo.carPlate = searchContext.toUpperCase();
        ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 1);
        txSearchTips.setVisibility(View.GONE);
        ptrListViewPayOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadData) {
            isLoadData = false;
            return;
        }
        // Later resumes re-request with type 2 after a 500 ms delay, using the last searched
        // plate. The request is skipped if the activity is gone or finishing, or if no plate of at
        // least seven characters has been searched.
        ptrListViewPayOther.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext == null
                        || mContext.isFinishing() || TextUtils.isEmpty(ptrParamInfo.carPlate)
                        || ptrParamInfo.carPlate.length() <= 6)
                    return;
                ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 2);
            }
        }, 500);
    }
}
