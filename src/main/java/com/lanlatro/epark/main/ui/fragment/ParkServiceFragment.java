/*
 * Shows the service tab as a two-span grid of service entries loaded through PtrMvpHelper, with
 * pull-to-refresh turned off. On each successful load the server response supplies only the hint
 * text, kept in emptyTips. The list itself is replaced by a fixed local JSON list from
 * handleSucdata, and the final list is kept in listDatas for the click handler. Item clicks route
 * by position to CarWashActivity, CarIllegalActivity or CarInsuranceActivity. Position 1 opens a
 * list screen unless its entry's parastate is 0, in which case the hint is shown. Both header
 * controls open the car-life service page.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import app.util2.JsonUtils;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeAdapterForRv;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.model.ServiceListModel;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.ui.activity.zz.RefreshCarLifeOneListActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.serve.ui.activity.CarIllegalActivity;
import com.lanlatro.epark.serve.ui.activity.CarInsuranceActivity;
import com.lanlatro.epark.serve.ui.activity.CarWashActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ParkServiceFragment extends BasisFragment<PullToRefreshPresenter> implements View.OnClickListener {
    @BindView(R.id.head_right_search)
    View headSearch;
    @BindView(R.id.ptr_mcoupon)
    PullToRefreshRecyclerView ptrCoupon;
    private PtrMvpHelper<ResCarLifeListInfo> ptrMvpHelper;
    /**
     * Hint from the latest server response, shown when the entry at position 1 has parastate 0.
     */
    private String emptyTips;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    /**
     * Assigned by onPtrAllData; it stays null before the first load, and a position-1 tap then
     * does nothing.
     */
    private List<ResCarLifeListInfo> listDatas;
    @BindView(R.id.head_right_tv)
    TextView txHeadRigh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(View view) {
        ImmerseModeUtils.fitsStatusBarPadding(getActivity(), view.findViewById(R.id.ll_title));
        view.findViewById(R.id.back_btn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.head_title)).setText("服务");
        initTx();
        initPtr();
    }

    private void initTx() {
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same resource.
        Drawable d = getResources().getDrawable(R.drawable.service_ic_map);
        d.mutate().setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.MULTIPLY);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        txHeadRigh.setCompoundDrawables(d, null, null, null);
        // Empty text leaves only the icon visible in the header.
        txHeadRigh.setText("");

        txHeadRigh.setVisibility(View.VISIBLE);
    }


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo pinfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo info = new PtrParamInfo();

        // Mode.DISABLED offers no pull-down or pull-up refresh gesture on the grid.
        pinfo.IView(this).Context(mContext).ptrListView(ptrCoupon).emptyView(emptyView)
                .layoutType(2).spanCount(2)
                .ptrMode(PullToRefreshBase.Mode.DISABLED);

        // The helper subclass supplies the data model, the item adapter and a grid divider drawn
        // with rv_item_bg_2.
        ptrMvpHelper = new PtrMvpHelper<ResCarLifeListInfo>(pinfo, info) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ServiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeListInfo> getMultiItemAdapter(Activity act, List<ResCarLifeListInfo> data) {
                return new CarLifeAdapterForRv(act, data);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                Drawable drawable = ParkServiceFragment.this.mContext.getResources().getDrawable(R.drawable.rv_item_bg_2);
                return new DividerGridItemDecoration(drawable);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
                super.onItemClick(v, holder, pos);

                // Only position 1 consults listDatas and parastate; positions 0, 2 and 3 always
                // open their fixed screens. In the local list, position 1 has parastate 1, so
                // tapping it opens RefreshCarLifeOneListActivity. A null or empty list at position
                // 1 matches no branch, and the tap does nothing.
                if (listDatas != null && !listDatas.isEmpty() && pos == 1) {
                    ResCarLifeListInfo info = listDatas.get(pos);
                    if (info.parastate == 0) {
                        showMsg(emptyTips);
                    } else {
                        Bundle bundle = new Bundle();
                        // The entry travels as a Serializable under the key "entity".
                        bundle.putSerializable("entity", info);
                        AppFunctionUtil.openActivityWithBundle(mContext, RefreshCarLifeOneListActivity.class, bundle);
                    }
                } else if (pos == 0) {
                    startActivity(new Intent(getActivity(), CarWashActivity.class));
                } else if (pos == 2) {
                    startActivity(new Intent(getActivity(), CarIllegalActivity.class));
                } else if (pos == 3) {
                    startActivity(new Intent(getActivity(), CarInsuranceActivity.class));
                }
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList listData) {
                // The cast reads hint from the server response before that response is discarded,
                // so emptyTips reflects the server while the shown list is local.
                emptyTips = ((ResCarLifeListInfo) listData).hint;
                // 使用本地模拟数据替换返回的列表
                listData = handleSucdata();

                return super.onPtrSucEtrData(listData);
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // Keeps the complete list handed back by the helper for the item click handler.
                listDatas = listData;
            }
        });
    }

    /**
     * Parses a fixed JSON string of four entries into a new ResCarLifeListInfo on every call.
     * Entry order fixes what each grid position shows, while the click handler routes by position
     * alone.
     */
    private ResBaseList handleSucdata() {
        String data = "{\"data\":[{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525709888633819775749\",\"isvalid\":1,\"memo\":\"3\",\"paraname\":\"洗车服务\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"1\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525709424001636775923\",\"isvalid\":1,\"memo\":\"1\",\"paraname\":\"加油\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"3\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170817100621,\"creator\":\"\",\"id\":\"20170710172525710537403408615654\",\"isvalid\":1,\"memo\":\"10\",\"paraname\":\"违章查询\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"10\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525710552046062193442\",\"isvalid\":1,\"memo\":\"5\",\"paraname\":\"保险\",\"parastate\":0,\"paratype\":\"providertypeset\",\"paravalue\":\"4\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}],\"hint\":\"暂未开放，敬请期待\",\"message\":\"查询成功！\",\"ngis\":\"a423c324c5e50dbecf0045e85f8586f6\",\"runtime\":6,\"state\":1,\"ts\":1503022335656}";

        ResCarLifeListInfo info = JsonUtils.fromJson(data, ResCarLifeListInfo.class);
        return info;
    }


    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.head_right_search, R.id.head_right_tv})
    public void onViewClick(View view) {
        // Both ids share one branch by falling through, so the search icon and the right-hand text
        // open the same car-life service page.
        switch (view.getId()) {

            case R.id.head_right_tv:
            case R.id.head_right_search:
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE);
                break;
        }
    }
}
