/*
 * A variant of the profile screen with its own layout and an identity-verification row. A second
 * presenter queries the verification status on every resume, and the result sets the row's label,
 * icon and tap target. The layout must still contain every view the parent's initView looks up, or
 * those calls fail.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.auth.ui.activity.UserAuthActivity;
import com.lanlatro.epark.auth.ui.activity.UserAuthDetailActivity;
import com.lanlatro.epark.entity.UserAuthInfo;

public final class PersonalInfoActivitySub extends PersonalInfoActivity
        implements UserAuthContract.IViewSub {
    /**
     * Created in initPresenter after super.initPresenter, so the parent's presenter already
     * exists.
     */
    UserAuthPresenter mUserAuthPresenter;

    @BindView(R.id.user_auth_layout_nj)
    View mUserAuthLayout;
    @BindView(R.id.user_auth_nj)
    TextView mUserAuth;


    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_personal_info;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        mUserAuthPresenter = new UserAuthPresenter(this, this, new UserAuthModel());
        addOtherPs(mUserAuthPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume, so coming back from the verification screens refreshes the row.
        mUserAuthPresenter.getAuthCheck();
    }

    @Override
    public void onGetAuthCheckResult(final UserAuthInfo info) {
        // Any non-null info counts as verified. The listener is replaced on each result and
        // captures that info: a tap opens the detail screen when verified, or starts verification
        // when not.
        boolean isverifyflag = info != null;
        mUserAuth.setText(isverifyflag ? "已认证" : "未认证");
        mUserAuth.setCompoundDrawablesWithIntrinsicBounds(isverifyflag ? R.mipmap.nj_mine_authentication : R.mipmap.nj_mine_notcertified, 0, 0, 0);
        mUserAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null) {
                    UserAuthDetailActivity.to(PersonalInfoActivitySub.this, info);
                } else {
                    UserAuthActivity.to(PersonalInfoActivitySub.this);
                }
            }
        });

    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo info) {

    }
}
