/*
 * A registration screen that swaps in RegisterPresenterSub and RegisterModelSub and accepts
 * identity data returned for request code REQUEST_CODE_AUTH_IDENTITY. That data is forwarded to
 * the presenter with setAuthInfo. If the identity request comes back cancelled, empty or with the
 * wrong type, the screen closes. The hardware back key is routed through onBackPressed.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.login.model.RegisterModelSub;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.presenter.RegisterPresenterSub;

import java.io.Serializable;

public final class RegisterActivitySub extends RegisterActivity {
    private static final int REQUEST_CODE_AUTH_IDENTITY = 2342;
    private RegisterPresenterSub mRegisterPresenterSub;
    private UserAuthInfo mUserAuthInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RegisterPresenter getRegisterPresenter() {
        // The subclass-typed reference is kept so onActivityResult can call setAuthInfo. The
        // parent's initPresenter calls this and stores the same object in mPresenter.
        return mRegisterPresenterSub = new RegisterPresenterSub(this, this, new RegisterModelSub());
    }

    @OnClick(R.id.park_privacy_policy)
    public void onClickSub(View view) {
        reqHtmlAddress("privacypolicy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_AUTH_IDENTITY) {
            // Only RESULT_OK with a UserAuthInfo under the "data" extra is accepted, and every
            // other outcome for this request finishes the activity.
            if (Activity.RESULT_OK == resultCode && null != data) {
                Serializable serializable = data.getSerializableExtra("data");
                if (serializable instanceof UserAuthInfo) {
                    UserAuthInfo info = (UserAuthInfo) serializable;
                    mUserAuthInfo = info;
                    mRegisterPresenterSub.setAuthInfo(info.realname, info.identitynum, info.userimage);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // Results for other request codes follow the parent's handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean finished;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and returns true, so the parent's onKeyDown never sees
            // it.
            onBackPressed();
            finished = true;
        } else {
            finished = super.onKeyDown(keyCode, event);
        }
        return finished;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
