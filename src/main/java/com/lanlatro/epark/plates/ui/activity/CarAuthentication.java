/*
 * Shows the user's real name, ID number and plate from the launching Intent, collects an engine
 * number and a vehicle identification number, and submits them through BindCarPresenter. initData
 * builds a CarSubmitInfo from the passed UserAuthInfo and plate, and initView displays those
 * values. A shared TextWatcher enables the commit button only when both inputs are non-empty. The
 * commit click copies the two inputs into CarSubmitInfo before calling bindInfoCheck.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.parking.ui.dialog.DzShowImageDialog;
import com.lanlatro.epark.plates.entity.CarSubmitInfo;
import com.lanlatro.epark.plates.interfaces.BindCheckContract;
import com.lanlatro.epark.plates.model.BindCarModel;
import com.lanlatro.epark.plates.presenter.BindCarPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ClearEditText;

public class CarAuthentication extends BasisActivity<BindCarPresenter> implements BindCheckContract.IViewSub{

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idnum)
    TextView idnum;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.enginenum)
    ClearEditText enginenum;
    @BindView(R.id.caridentitynum)
    ClearEditText caridentitynum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private UserAuthInfo info;
    private String plateNumber;
    private CarSubmitInfo carSubmitInfo;

    /**
     * Passes no extras, while initData reads the info extra and dereferences it; the
     * three-argument overload supplies both extras.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, CarAuthentication.class);
        context.startActivity(intent);
    }

    public static void to(Context context,UserAuthInfo info,String carnum){
        Intent intent = new Intent(context, CarAuthentication.class);
        intent.putExtra("info",info);
        intent.putExtra("carnum",carnum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_authentication;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindCarPresenter(this,this,new BindCarModel());
        // Both inputs share one watcher, so an edit in either field re-evaluates the button.
        enginenum.addTextChangedListener(textWatcher);
        caridentitynum.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        carSubmitInfo = new CarSubmitInfo();
        info = (UserAuthInfo)getIntent().getSerializableExtra("info");
        plateNumber = getIntent().getStringExtra("carnum");
        // bizType is "1" for an owner and "0" otherwise.
        if (info.owner) {
            carSubmitInfo.setBizType("1");
        }else{
            carSubmitInfo.setBizType("0");
        }
        // carnumtype is "1" only for an 8-character plate; a 7-character plate gives "0", and so
        // does a null plate.
        if(plateNumber != null && plateNumber.length()==8){
            carSubmitInfo.setCarnumtype("1");
        }else{
            carSubmitInfo.setCarnumtype("0");
        }
        carSubmitInfo.setPlateNumber(plateNumber);
        carSubmitInfo.setName(info.realname);
        carSubmitInfo.setCertNo(info.identitynum);
        // The user's image from UserAuthInfo is sent as image01.
        carSubmitInfo.setImage01(info.userimage);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车牌认证", this, null);
        name.setText(info.realname);
        idnum.setText(info.identitynum);
        carnum.setText(plateNumber);
    }

    @Override
    public void onBindSuccess(String message) {
        //跳转到车牌界面
        Intent intent = new Intent(this,BindPlatesActivitySub.class);
        // CLEAR_TOP removes every activity above an existing BindPlatesActivitySub in the task,
        // which includes this screen when it sits there. This screen never calls finish itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubBtnBg();
        }
    };

    private void setSubBtnBg(){
        // The button is disabled first and re-enabled only when both texts are non-empty;
        // whitespace alone counts as non-empty.
        AppUiUtil.setBtnEnableBg(btnCommit, false);
        if(!enginenum.getText().toString().equals("") && !caridentitynum.getText().toString().equals("")){
            AppUiUtil.setBtnEnableBg(btnCommit, true);
        }
    }

    @OnClick({R.id.btn_commit, R.id.showinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The two inputs are read only at submit time; all other fields were set in
                // initData.
                carSubmitInfo.setEnginenum(enginenum.getText().toString());
                carSubmitInfo.setCaridentitynum(caridentitynum.getText().toString());
                mPresenter.bindInfoCheck(carSubmitInfo);
                break;
            case R.id.showinfo:
                // A new dialog is built on each tap.
                DzShowImageDialog dzShowImageDialog = new DzShowImageDialog(this);
                dzShowImageDialog.show();
                break;
        }
    }
}
