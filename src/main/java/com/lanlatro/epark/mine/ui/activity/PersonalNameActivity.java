/*
 * Lets the user edit their nickname. initData fills the edit box with the name stored in
 * SettingPreferences. Tapping the save text in the title bar runs checkName, then passes the box's
 * text to the presenter's changeName. checkName returns either the marker "Success" or a message
 * to show as a toast, so every call to changeName first passes that check.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.mine.presenter.PersonalNamePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditText;

public class PersonalNameActivity extends BasisActivity<PersonalNamePresenter> implements View.OnClickListener, PersonalNameContract.IViewSub {


    @BindView(R.id.name_change)
    ClearEditText mChangeName;

    @BindView(R.id.head_right_text)
    TextView txTitleRight;

    private static final String filterchars = "^[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？\"]*$";


    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }

    @Override
    public void initPresenter() {
        // The activity is both the context and the view contract for the presenter, which gets its
        // own new PersonalNameModel.
        mPresenter = new PersonalNamePresenter(this, this, new PersonalNameModel());
    }

    @Override
    public void initData() {

        // A null or empty stored name leaves the box blank instead of putting the stored value
        // into it.
        if (TextUtils.isEmpty(SettingPreferences.getInstance().getUserName())) {
            mChangeName.setText("");
        } else {
            mChangeName.setText(SettingPreferences.getInstance().getUserName());
        }

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("修改昵称", this, null);
        // The save label is shown and wired only when the bound view exists; without it there is
        // no way to trigger a save.
        if (txTitleRight != null) {
            txTitleRight.setText("保存");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }

        UMAnalyzer.onEvent(mContext, "Me_name");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_text:
                SubmitComplaints(mChangeName.getText().toString());
                break;
            default:
                break;
        }
    }


    private void SubmitComplaints(String comcontent) {
        comcontent.replaceAll("[\\t\\n\\r]", "");
        try {
            // On failure, checkName is called a second time to get the message for the toast.
            if ("Success".equals(checkName())) {
                // The untrimmed text is sent, while checkName tested the trimmed text. For
                // example, " Tom " is checked as "Tom" but submitted with its spaces.
                mPresenter.changeName(mChangeName.getText().toString());
            } else {
                TagUtil.showToast(checkName());
            }

        } catch (Exception e) {
            e.printStackTrace();
            TagUtil.showLogError(e.toString());
        }
    }


    /**
     * The checks run in order: empty after trim, same as the stored name, contains emoji. The
     * first match wins, so "" reports only the empty-name message.
     */
    private String checkName() {
        String name = mChangeName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            return "请输入要修改的名称";
        } else if (name.equals(SettingPreferences.getInstance().getUserName())) {
            return "修改后的不能和之前的一样";
        }  else if (EmojiTools.containsEmoji(name)) {
            return "不支持表情输入";
        }
        return  "Success" ;
    }
}
