/*
 * Runs the parking-lot monthly-card application: the user picks a card type, a plate and a month
 * count, and submit asks MothlyApplyPresenter for a fee quote that opens the confirmation screen.
 * Requests chain through callbacks: initView asks for card types, and onCardTypeData then asks for
 * the user's bound cars, which onBindPlateData receives. When a MothlyBean extra is present the
 * screen is in renewal mode. In that mode the card's plate is fixed, its type is preselected, and
 * the request carries the card id.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.monthly.entity.CardTypeInfo;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.entity.MothlySubmitInfo;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.lanlatro.epark.monthly.interfaces.MothlyApplyContract;
import com.lanlatro.epark.monthly.model.MothlyApplyModel;
import com.lanlatro.epark.monthly.presenter.MothlyApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场包月申请：选卡类型、车牌和月数，查询到费用明细后进入确认页（MonthlyApplyDetail）。
 * 带着已有的包月卡进入时为续费，车牌和卡类型沿用原卡
 */
public class MothlyApplyActivity extends BasisActivity<MothlyApplyPresenter> implements MothlyApplyContract.IViewSub, View.OnClickListener {

    /**
     * This field is required; initView closes the screen if it is missing, because the park id for
     * every request comes from here.
     */
    private PloNameInfo ploNameInfo;
    /**
     * A non-null value switches the whole screen to renewal: the title, plate locking, opType and
     * cardId all depend on it.
     */
    private MothlyBean renewCard;
    /**
     * Both lists are replaced wholesale by the presenter callbacks, and the picker dialogs index
     * straight into them.
     */
    private List<CardTypeInfo> cardTypes = new ArrayList<>();
    private List<BindCarInfo> plates = new ArrayList<>();
    /**
     * These two values are exactly what submit sends; null means the user has not chosen yet.
     */
    private CardTypeInfo selectType;
    private String selectPlate;

    private TextView txType;
    private TextView txPlate;
    private EditText etNum;

    /**
     * @param renewCard 续费的包月卡，新申请时为null
     */
    public static void to(Activity context, PloNameInfo ploNameInfo, MothlyBean renewCard) {
        Intent intent = new Intent(context, MothlyApplyActivity.class);
        intent.putExtra("ploname", ploNameInfo);
        intent.putExtra("card", renewCard);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mothly_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MothlyApplyPresenter(this, this, new MothlyApplyModel());
    }

    @Override
    protected void initData() {
        ploNameInfo = (PloNameInfo) getIntent().getSerializableExtra("ploname");
        renewCard = (MothlyBean) getIntent().getSerializableExtra("card");
        if (renewCard != null) {
            // The plate is set before initView runs, so it is shown at once and onBindPlateData
            // will not replace it.
            selectPlate = renewCard.getCarplate();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(renewCard != null ? "包月续费" : "包月申请", this, true, null);
        // Every later step reads ploNameInfo, so without it the screen shows a message and
        // finishes before wiring any views.
        if (ploNameInfo == null) {
            showMsg("数据错误");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tx_mothly_apply_park)).setText(ploNameInfo.name != null ? ploNameInfo.name : "");
        txType = (TextView) findViewById(R.id.tx_mothly_apply_type);
        txPlate = (TextView) findViewById(R.id.tx_mothly_apply_plate);
        etNum = (EditText) findViewById(R.id.et_mothly_apply_num);
        txType.setOnClickListener(this);
        // For a new application the plate stays blank until onBindPlateData supplies a default or
        // the user picks one.
        txPlate.setText(selectPlate != null ? selectPlate : "");
        // 续费沿用原卡的车牌
        if (renewCard == null) {
            txPlate.setOnClickListener(this);
        }
        findViewById(R.id.btn_mothly_apply_submit).setOnClickListener(this);
        // Starts the callback chain; card types arrive in onCardTypeData.
        mPresenter.getCardTypeList(ploNameInfo.parkComid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_mothly_apply_type:
                chooseType();
                break;
            case R.id.tx_mothly_apply_plate:
                choosePlate();
                break;
            case R.id.btn_mothly_apply_submit:
                submit();
                break;
        }
    }

    private void chooseType() {
        if (cardTypes.isEmpty()) {
            showMsg("该车场暂无包月类型");
            return;
        }
        // The labels follow the order of cardTypes, so the dialog's which index maps directly back
        // to a list entry.
        String[] items = new String[cardTypes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = cardTypes.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(this).setTitle("包月类型").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectType(cardTypes.get(which));
            }
        }).show();
    }

    private void selectType(CardTypeInfo type) {
        selectType = type;
        txType.setText(type.getPickerViewText());
    }

    private void choosePlate() {
        if (plates.isEmpty()) {
            showMsg("请先绑定车辆");
            return;
        }
        // The array is final because the click listener reads the chosen plate from it by index.
        final String[] items = new String[plates.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = plates.get(i).carnumber;
        }
        new AlertDialog.Builder(this).setTitle("选择车牌").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectPlate = items[which];
                txPlate.setText(selectPlate);
            }
        }).show();
    }

    private void submit() {
        String num = etNum.getText().toString().trim();
        if (selectType == null) {
            showMsg("请选择包月类型");
        } else if (TextUtils.isEmpty(selectPlate)) {
            showMsg("请选择车牌");
        } else if (TextUtils.isEmpty(num) || !TextUtils.isDigitsOnly(num) || Integer.parseInt(num) <= 0) {
            showMsg("请输入包月月数");
        } else {
            MothlySubmitInfo info = new MothlySubmitInfo();
            // Renewal sends "readd" together with the old card's id, while a new application sends
            // "add" and no cardId.
            info.opType = renewCard != null ? "readd" : "add";
            info.carplate = selectPlate;
            // The month count is sent as the trimmed text the user typed, not as a reparsed
            // number, so "03" stays "03".
            info.cardnum = num;
            info.typeId = selectType.getId();
            info.ploname = ploNameInfo.name;
            info.parkComid = ploNameInfo.parkComid;
            if (renewCard != null) {
                info.cardId = renewCard.id;
            }
            // The quote comes back in ongetApplyDetail.
            mPresenter.getParkMonthCardDetail(info);
        }
    }

    @Override
    public void onCardTypeData(List<CardTypeInfo> list) {
        cardTypes.clear();
        if (list != null) {
            cardTypes.addAll(list);
        }
        // 续费默认选中原卡的类型，新申请默认第一种
        for (CardTypeInfo type : cardTypes) {
            // Ids are compared as strings. If several types share the renewed card's type id, the
            // last match in the list ends up selected.
            if (renewCard != null && type.getId() != null && type.getId().equals(renewCard.typeid)) {
                selectType(type);
            }
        }
        // The first type is the fallback when no renewal match was found. A type already chosen on
        // an earlier callback is kept.
        if (selectType == null && !cardTypes.isEmpty()) {
            selectType(cardTypes.get(0));
        }
        // Bound cars are requested only after the types have arrived, and never for renewals,
        // whose plate is fixed.
        if (renewCard == null) {
            mPresenter.reqBindCarList();
        }
    }

    @Override
    public void ongetApplyDetail(MothlyApplyDetail newApplyDetail) {
        // Opens the confirmation screen without finishing this one, so back returns here with the
        // choices still filled in.
        MonthlyApplyDetail.to(this, newApplyDetail);
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> list) {
        plates.clear();
        if (list != null) {
            plates.addAll(list);
        }
        // A default is filled in only when nothing is chosen yet, using the first bound car's
        // plate.
        if (selectPlate == null && !plates.isEmpty()) {
            selectPlate = plates.get(0).carnumber;
            txPlate.setText(selectPlate);
        }
    }
}
