/*
 * Runs a feedback/complaint screen. The submit button is enabled only while the box holds any
 * text. A TextWatcher undoes multi-character insertions that contain emoji. Submitting trims the
 * text, strips tabs and line breaks, disables the button and hands the text to ComplaintPresenter;
 * complaintSuccess enables the button again. Leaving through the title back button or the hardware
 * back key asks for confirmation when text has been typed.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.mine.presenter.ComplaintPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.PromptDialog;

public class ComplaintActivity extends BasisActivity<ComplaintPresenter> implements ComplaintContract.IViewSub, View.OnClickListener {

    private Button commit_btn;
    private EditText edit_complaint;

    public static void to(Context context) {
        // Same title that initView falls back to when none is passed.
        to(context, "意见反馈");
    }

    public static void to(Context context, String title) {
        // The activity class to launch comes from Subclass.getClass, given BasisActivity and this
        // class.
        Intent intent = new Intent(context, Subclass.getClass(BasisActivity.class, ComplaintActivity.class));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ComplaintPresenter(this, this, new ComplaintModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {

        // edittext
        edit_complaint = (EditText) findViewById(R.id.edit_complaint);

        //标题
        String mTitle = getIntent().getStringExtra("title");
        // A missing extra falls back to the default title.
        if (mTitle == null) mTitle = "意见反馈";
        AppUiUtil.initTitleLayout(mTitle, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any non-empty text, even spaces alone, brings up the quit dialog.
                if (!"".equals(edit_complaint.getText().toString())){
                    showQuitDialog();
                }else{
                    finish();
                }
            }
        });

        // 按钮
        commit_btn = (Button) findViewById(R.id.complain_btn);
        // Starts disabled because the box starts empty.
        commit_btn.setEnabled(false);
        commit_btn.setOnClickListener(this);
        edit_complaint.addTextChangedListener(new TextWatcher(){
            // tmp snapshots the text before each edit so an emoji insertion can be undone.
            private String tmp;
            // Set while the watcher restores tmp. setText fires the watcher again, and the flag
            // makes that nested pass skip the snapshot and the emoji check, then clears itself.
            private boolean resetText;
            private int cursorPos;
            @Override
            public void afterTextChanged(Editable s){
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                if (!resetText){
                    cursorPos = edit_complaint.getSelectionEnd();
                    tmp = s.toString();
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Enabled by raw length, whitespace included; onClick checks the trimmed text
                // again before sending.
                if (s.length() > 0) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }

                // 一次新增多个字符时检查新增内容是否含表情，含则恢复为修改前的文本
                if (!resetText){
                    // Only insertions of two or more characters are checked, so a single typed
                    // character is never reverted.
                    if (count >= 2){
                        CharSequence input;
                        try{
                            // Reads the inserted run from the change start; for example, start 3
                            // with 2 new chars gives positions 3 to 5.
                            input = s.subSequence(start,start + count);
                        }catch (Exception e){
                            // If the range cannot be read, the new text is kept unchecked.
                            return;
                        }
                        if (StringsUtil.containsEmoji(input.toString())){
                            resetText = true;
                            // Restores the snapshot and puts the cursor at its end, not at the
                            // position saved earlier.
                            edit_complaint.setText(tmp);
                            edit_complaint.invalidate();
                            edit_complaint.setSelection(tmp.length());
                            showMsg("不支持表情输入");
                        }
                    }
                } else{
                    resetText = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_btn:
                // Whitespace-only input shows a message and sends no request, leaving the button
                // enabled.
                if (edit_complaint.getText().toString().trim().isEmpty()) {
                    showMsg("请输入投诉内容");
                    return;
                }
                SettingPreferences sf = SettingPreferences.getInstance();
                // 禁用按钮
                commit_btn.setEnabled(false);
                // 发起请求
                reqSubmitComplaints(edit_complaint.getText().toString().trim(), sf.getParkNo());
                break;
        }
    }

    /**
     * 提交投诉的方法
     *
     * @param comcontent 　投诉的内容
     * @param tenantid   　车场id
     */
    private void reqSubmitComplaints(String comcontent, String tenantid) {
        // 去掉换行
        comcontent = comcontent.replaceAll("[\\t\\n\\r]", "");
        // For example, " a\nb " is trimmed to "a\nb" and sent as "ab".
        mPresenter.reqComplaint(comcontent);
    }

    private void showQuitDialog() {
        // Confirm dismisses the dialog and finishes the activity; cancel only dismisses it,
        // leaving the text intact.
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(this);
        promptdialog.setProgressIMG(R.drawable.doubt);
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        dialogbut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                finish();
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                promptdialog.dismiss();
            }
        });
        TextView title = (TextView) promptdialog.findViewById(R.id.prompt_text);
        title.setText("是否要放弃此次投诉？");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, so the default back handling never runs;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (!"".equals(edit_complaint.getText().toString())){
                showQuitDialog();
            }else{
                finish();
            }
            return true;
        } else{
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void complaintSuccess() {
        // Enables the button again so another complaint can be sent.
        commit_btn.setEnabled(true);
    }
}
