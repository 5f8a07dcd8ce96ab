/*
 * Extends the plate-binding screen with a prompt page that asks whether the car will be picked up
 * by the account holder or by someone else. A verified click on a list item, delivered by
 * BindPlatesAdapterSub, shows that page and stores the chosen car in mTargetInfo. The two prompt
 * buttons then do one of three things: run a real-name check through UserAuthPresenter, open
 * UserAuthActivity, or open BindInputActivity for a result. If the check returns data,
 * CarAuthentication opens; if it returns none, a dialog sends the user to the Mine tab.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.auth.ui.activity.UserAuthActivity;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.plates.ui.activity.BindInputActivity;
import com.lanlatro.epark.plates.ui.activity.CarAuthentication;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapter;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapterSub;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesItemViewNJ;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.List;

public final class BindPlatesActivitySub extends BindPlatesActivity implements BindPlatesItemViewNJ.OnVerifiedClickListener, UserAuthContract.IViewSub {

    /**
     * Request code for starting BindInputActivity; onActivityResult matches on it to decide
     * whether to finish or refresh.
     */
    public static final int REQUEST_CODE_BIND_INPUT = 0x11;

    @BindView(R.id.bind_car_add_view_new)
    View mLayoutBindPlatesNew;

    private UserAuthPresenter userAuthPresenter;
    /**
     * Car chosen through onVerifiedClick. notifyBindPlates resets it to null, so if the prompt
     * page is shown without a chosen car, both buttons take the BindInputActivity branch.
     */
    private BindCarInfo mTargetInfo;

    @Override
    public int getLayoutId() {
        return R.layout.nj_trinity_activity_bind_plates;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Handed to addOtherPs alongside the base presenter that super.initPresenter() sets up.
        userAuthPresenter = new UserAuthPresenter(this, this, new UserAuthModel());
        addOtherPs(userAuthPresenter);
    }

    @Override
    protected BindPlatesAdapter getBindPlatesAdapter(Context context, List<BindCarInfo> data) {
        // Uses the subclass adapter and points its verified-click callback at this activity, which
        // is what opens the self/not-self prompt page.
        BindPlatesAdapterSub bindPlatesAdapter = new BindPlatesAdapterSub(context, data);
        bindPlatesAdapter.setOnVerifiedClickListener(this);
        return bindPlatesAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_BIND_INPUT:
                    // The branch depends on the extra this activity was started with, not on the
                    // returned Intent; EXTRA_BIND_GO comes from the parent class.
                    final boolean isBindGo = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
                    if (isBindGo) { // 如果去绑定找车，则结束此页面。
                        finish();
                    } else { // 如果去绑车，则更新绑车列表。
                        onBindPlateSuccess(null);
                    }
                    break;
            }
        }
    }

    @Override
    public void notifyBindPlates(boolean show) {
        // Cleared on every call, so a caller that needs a target must assign it after calling
        // this, as onVerifiedClick does.
        mTargetInfo = null;
        mLayoutBindPlates.setVisibility(View.GONE);
        // With true, the list and the parent's add layout are hidden and only the prompt page
        // shows; with false, the prompt is hidden and the parent handles the rest.
        if (show) {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutBindPlatesNew.setVisibility(View.VISIBLE);
        } else {
            mLayoutBindPlatesNew.setVisibility(View.GONE);
            super.notifyBindPlates(false);
        }
    }

    @Override
    public boolean isShowBindPlatesPage() {
        // The prompt page's visibility is the only state that reports whether it is showing.
        return mLayoutBindPlatesNew.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onVerifiedClick(BindCarInfo info) {
        // Order matters: notifyBindPlates sets mTargetInfo to null, so the assignment must come
        // after it.
        notifyBindPlates(true);
        mTargetInfo = info;
    }

    @OnClick({R.id.bind_select_self, R.id.bind_select_not_self})
    public void onClick(View v) {
        switch (v.getId()) {
            // With a chosen car, a self pickup first asks for the real-name status, whose answer
            // arrives in onGetAuthCheckResult. Without one, BindInputActivity opens for a result
            // with the self flag set and the null target passed on.
            case R.id.bind_select_self:
                // 如果是确定本人提车，先查询此人是否实名认证。
                if (mTargetInfo != null) userAuthPresenter.getAuthCheck(true);
                else BindInputActivity.to(this, mTargetInfo, true, REQUEST_CODE_BIND_INPUT);
                break;
            // For another person's pickup with a chosen car, UserAuthActivity opens with mode 1,
            // the plate number and false. Otherwise BindInputActivity opens with the self flag
            // cleared.
            case R.id.bind_select_not_self:
                if (mTargetInfo != null) UserAuthActivity.to(this, 1, mTargetInfo.getCarnumber(), false);
                else BindInputActivity.to(this, mTargetInfo, false, REQUEST_CODE_BIND_INPUT);
                break;
        }
    }

    /**
     * Shown when the real-name check returns no data; confirming the dialog goes back to the main
     * screen on the TAB_MAIN_MINE tab.
     */
    public void showToMineDialog() {//显示dialog跳转到我页面
        showOnlyMsgDialog("您尚未完成实人认证，请您回到首页在“我的”页面顶部点击“去认证”完成认证后进行车牌绑定操作。",
                "", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.toBackMain(BindPlatesActivitySub.this, "TAB_MAIN_MINE");
                    }
                }, false);
    }


    // 实名认证结果：
    // 如果有返回数据，则说明已经认证了。
    // 如果未返回数据，则说明未认证，跳转到我。
    @Override
    public void onGetAuthCheckResult(UserAuthInfo data) {
        if (data != null) {
            nextStep(data);
        } else {
            showToMineDialog();
        }
    }

    private void nextStep(UserAuthInfo data) {
        // The check is only requested from the self button when mTargetInfo is non-null; this
        // method reads that car's plate number for CarAuthentication.
        CarAuthentication.to(this, data, mTargetInfo.getCarnumber());
    }

    /**
     * Left empty; this screen acts only on onGetAuthCheckResult.
     */
    @Override
    public void onReqAuthCheckResult(UserAuthInfo data) {
    }


}
