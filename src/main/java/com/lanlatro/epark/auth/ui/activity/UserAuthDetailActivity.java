/*
 * Shows the name and ID number from a UserAuthInfo passed in the launch intent, and asks the
 * presenter for the authentication check again on every resume. onGetAuthCheckResult writes the
 * values into the two text views, and the submit-result callback is left empty.
 */
package com.lanlatro.epark.auth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.Serializable;

/**
 * 功    能：用户认证资料查看
 */

public class UserAuthDetailActivity extends BasisActivity<UserAuthPresenter> implements UserAuthContract.IViewSub {

    @BindView(R.id.user_auth_name_tx)
    TextView txName;
    @BindView(R.id.user_auth_idcard_tx)
    TextView txIDCard;

    /**
     * The info travels as a Serializable extra under the key data, which initView reads back.
     */
    public static void to(Context context, UserAuthInfo data) {
        Intent intent = new Intent(context, UserAuthDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_user_auth_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserAuthPresenter(this, this,new UserAuthModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("个人信息",this,null);

        Serializable data = this.getIntent().getSerializableExtra("data");
        // If the extra is missing or of another type, this check fails and the fields keep their
        // layout content.
        if (data instanceof UserAuthInfo) {
            onGetAuthCheckResult((UserAuthInfo) data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次返回都更新状态。
        mPresenter.getAuthCheck();
    }

    @Override
    public void onGetAuthCheckResult(UserAuthInfo data) {
        // A null info leaves the fields unchanged, and a null name or ID is shown as empty text.
        if (data != null) {
            txName.setText(data.realname != null ? data.realname : "");
            txIDCard.setText(data.identitynum != null ? data.identitynum : "");
        }
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo info) {

    }
}
