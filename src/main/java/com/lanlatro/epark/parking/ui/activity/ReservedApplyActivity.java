/*
 * Lets the user book one parking berth. The berth info and plate list arrive serialized in the
 * launching Intent under "data". The screen shows the location, berth code and an optional hint,
 * and lists the user's plates, or a prompt to bind one when there are none. Choosing a plate and a
 * vehicle size both feed resetBtnBg, which stores the chosen plate in carNum and styles the apply
 * button. Pressing the button sends carNum, the berth code and vehicletype to the presenter's
 * booking check, and plates bound in BindPlatesActivity come back through onActivityResult to
 * replace the list.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedApplyAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约车位
 */
public class ReservedApplyActivity extends BasisActivity<ReservedApplyPresenter> implements ReservedApplyContract.IViewSub, RadioGroup.OnCheckedChangeListener {
    /**
     * Passed to BindPlatesActivity.to when the bind prompt is tapped.
     */
    public static final int INTENT_FROM_APPLY_VIEW = 10;

    @BindView(R.id.rl_reserved_apply_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tx_reserved_berth_loc)
    TextView txBerthLoc;
    @BindView(R.id.tx_reserved_berth)
    TextView txBerthNum;
    @BindView(R.id.rg_reserved)
    RadioGroup radioGroup;
    @BindView(R.id.tx_car_bind)
    TextView txCarBind;
    @BindView(R.id.rv_reserved_apply)
    RecyclerView rvReservedApply;
    @BindView(R.id.btn_to_apply)
    Button btnToApply;
    @BindView(R.id.tx_has_pay_tip_title)
    TextView txTipTitle;
    @BindView(R.id.tx_has_pay_tip)
    TextView txTip;

    /**
     * Plates shown in the list; never null after initData, which falls back to an empty list.
     */
    private List<ResCarPlate> listCarDatas;
    private MultiItemTypeAdapter<ResCarPlate> adapterForRv;

    private ResReservedApplyInfo applyInfo;
    /**
     * vehicletype is "1" or "2" from the radio group and stays null until a size is checked;
     * carNum is the selected plate's number, refreshed by resetBtnBg.
     */
    private String vehicletype, carNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
    }

    @Override
    protected void initData() {
        // With exactly one plate it is preselected, so the user only has to choose the vehicle
        // size. A missing info object or plate list yields an empty list, so the size checks and
        // loops below still work.
        applyInfo = (ResReservedApplyInfo) getIntent().getSerializableExtra("data");
        if (applyInfo != null && applyInfo.carnumList != null) {
            listCarDatas = applyInfo.carnumList;
            if (listCarDatas.size() == 1) {
                listCarDatas.get(0).setSelected(true);
            }
        } else {
            listCarDatas = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, null);
        initTx();
        initRv();
        initVisi();
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化文本
     */
    private void initTx() {
        // Joins city, canname and sectionname with spaces; getNotEmptyStr is applied to the last
        // two, while cityname is passed as is.
        txBerthLoc.setText(String.format("%s %s %s", applyInfo.cityname, MajorEx.getNotEmptyStr(applyInfo.canname), MajorEx.getNotEmptyStr(applyInfo.sectionname)));
        String spaceCode = AppFunctionUtil.getSpaceStr(applyInfo.berthcode);
        txBerthNum.setText(String.format("泊位编号：%s", spaceCode));

        // The tip block shows only when the server sends a hint; otherwise the whole tip layout is
        // hidden.
        if(!TextUtils.isEmpty(applyInfo.hint)){
            txTip.setText(applyInfo.hint);
        }else{
            rlTips.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化试图状态
     */
    private void initVisi() {
        // Exactly one of the bind prompt and the plate list is visible: the prompt for an empty
        // list, the list otherwise.
        txCarBind.setVisibility(listCarDatas.isEmpty() ? View.VISIBLE : View.GONE);
        rvReservedApply.setVisibility(!listCarDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化RV
     */
    private void initRv() {
        // The first call builds the layout manager, adapter and click handler; later calls, such
        // as after new plates arrive, only refresh the existing adapter.
        if (adapterForRv == null) {
            rvReservedApply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            adapterForRv = new ReservedApplyAdapterForRv(mContext, listCarDatas);
            rvReservedApply.setAdapter(adapterForRv);
            adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    super.onItemClick(view, holder, position);
                    handleItemClick(position);
                }
            });
        } else {
            adapterForRv.notifyDataSetChanged();
        }
    }

    /**
     * 条目点击操作
     */
    private void handleItemClick(int position) {
        int size = listCarDatas.size();
        // The bound check ignores clicks on positions past the current list, e.g. position 3 in a
        // list of 3 plates.
        if (position < size) {
            ResCarPlate info = listCarDatas.get(position);
            // Reserved plates cannot be chosen. Selection is single: every flag is cleared before
            // the tapped one is set, so tapping position 1 among three free plates leaves only
            // plate 1 selected.
            if (!info.isReserved()) {//可以选中
                for (ResCarPlate data : listCarDatas) {
                    data.setSelected(false);
                }
                info.setSelected(true);
                adapterForRv.notifyDataSetChanged();
                //重置按钮颜色
                resetBtnBg();
            }
        }
    }

    @OnClick({R.id.tx_car_bind, R.id.btn_to_apply})
    public void click(View view) {
        if (view.getId() == R.id.tx_car_bind) {
            BindPlatesActivity.to(mContext, INTENT_FROM_APPLY_VIEW);
        } else if (view.getId() == R.id.btn_to_apply) {
            reqApplyCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Refills the list object handed to the adapter instead of assigning a new one; initRv
            // then only calls notifyDataSetChanged, since the adapter already exists.
            listCarDatas.clear();
            listCarDatas.addAll((List<ResCarPlate>) data.getSerializableExtra(BindPlatesActivity.EXTRA_PLATE_LIST));
            initVisi();
            initRv();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Large vehicles map to "2" and small to "1"; any other id leaves vehicletype
            // unchanged, and the button state is rechecked either way.
            case R.id.rb_big:
                vehicletype = "2";
                break;
            case R.id.rb_small:
                vehicletype = "1";
                break;
        }
        //重置按钮颜色
        resetBtnBg();
    }

    /**
     * 重置按钮颜色
     */
    private void resetBtnBg() {
        // The button is enabled only when a size is chosen and a selected plate has a non-empty
        // number. carNum is reset first so a deselected plate is not kept: with a size checked but
        // no plate selected, carNum becomes "" and the button gets the disabled style. While no
        // size is set, carNum is left as it was.
        boolean isEnable = false;
        if (!TextUtils.isEmpty(vehicletype)) {
            carNum = "";
            for (ResCarPlate data : listCarDatas) {
                if (data.isSelelct()) {
                    carNum = data.carnumber;
                    break;
                }
            }
            isEnable = !TextUtils.isEmpty(carNum);
        }
        AppUiUtil.setBtnEnableBg(btnToApply, isEnable);
    }

    /**
     * 预约泊位前校验
     */
    public void reqApplyCheck() {
        // Sends the plate, berth code and size as they currently stand in the fields.
        mPresenter.reqBerthBookChek(carNum, applyInfo.berthcode, vehicletype);
    }

    /**
     * Required by the view contract; this screen does nothing with the record result.
     */
    @Override
    public void setRecordSucc(ResReservedDetailInfo res) {
        //Nothing
    }
}
