/*
 * Screen for sending a complaint. It loads complaint types into a drop-down popup, lets the user
 * pick one and type text, and sends both through the complaint presenter. complaintTypePresenter
 * fetches the types in initData and they are filled in by onLoadComplaintTypeSuccess, which also
 * resizes the popup; tapping the spinner before any types arrive retries that fetch. A text
 * watcher blocks emoji input and enables the submit button only while text is present. The button
 * is disabled during a submit until complaintSuccess turns it back on, and leaving with unsent
 * text asks for confirmation first.
 */
package com.lanlatro.epark.complaint.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.complaint.adapter.SpinnerAdapter;
import com.lanlatro.epark.complaint.entity.ComplaintTypeEntity;
import com.lanlatro.epark.complaint.interfaces.ComplaintTypeContract;
import com.lanlatro.epark.complaint.model.ComplaintTypeModel;
import com.lanlatro.epark.complaint.presenter.ComplaintTypePresenter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.mine.presenter.ComplaintPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivitySub extends BasisActivity<ComplaintPresenter> implements ComplaintContract.IViewSub , ComplaintTypeContract.ISubView, View.OnClickListener {
    private EditText edit_complaint;
    private Button commit_btn;
    private PopupWindow popupWindow;
    ListView listView;
    private SpinnerAdapter adapter;
    /**
     * Complaint types shown by the popup's adapter; it is cleared and refilled in place, not
     * replaced, on each successful load.
     */
    private List<ComplaintTypeEntity> list = new ArrayList<>();

    /**
     * Shows the chosen type's name, and its text is the selected value: onClick compares it with
     * the placeholder prompt and reqSubmitComplaints sends it as the complaint type.
     */
    @BindView(R.id.spinner)
    TextView spinner;
    /**
     * time1 is set when the popup is dismissed and time2 when the spinner is tapped; their
     * difference decides whether a tap may reopen the popup.
     */
    long time1;
    long time2;
    private ComplaintTypePresenter complaintTypePresenter;

    public static void to(Context context) {
        to(context,"意见反馈");
    }

    /**
     * The title travels in the "title" extra, which initView reads back; the target class comes
     * from Subclass.getClass, not this class directly.
     */
    public static void to(Context context,String title){
        Intent intent = new Intent(context,Subclass.getClass(BasisActivity.class,ComplaintActivitySub.class));
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initPresenter() {
        // mPresenter submits complaints and complaintTypePresenter loads the types; the second one
        // is registered through addOtherPs.
        mPresenter = new ComplaintPresenter(this,this,new ComplaintModel());
        complaintTypePresenter = new ComplaintTypePresenter(this, this, new ComplaintTypeModel());
        addOtherPs(complaintTypePresenter);
    }

    @Override
    protected void initData() {

        // The result arrives in onLoadComplaintTypeSuccess, or in onLoadComplaintTypeFail on
        // failure.
        complaintTypePresenter.getComplaintType();

    }

    @Override
    public void initView() {
        edit_complaint = (EditText) findViewById(R.id.edit_complaint);
        // The popup is built while the type list is still empty, so its height is recomputed once
        // types arrive.
        initPopuwindow();
        String title = getIntent().getStringExtra("title");
        if(title == null)
            title = "意见反馈";
        AppUiUtil.initTitleLayout(title, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsent text brings up a confirmation dialog instead of closing at once; onKeyUp
                // applies the same rule to the back key.
                if(!"".equals(edit_complaint.getText().toString()))
                    showQuitDialog();
                else
                    finish();
            }
        });

        commit_btn = (Button) findViewById(R.id.complain_btn);
        // Starts disabled because the field is empty; onTextChanged switches it with the text
        // length.
        commit_btn.setEnabled(false);
        commit_btn.setOnClickListener(this);
        edit_complaint.addTextChangedListener(new TextWatcher() {
            private int cursorPos;
            private String tmp;
            // Set while the field is restored after rejected emoji, so the callbacks fired by that
            // restore neither overwrite the tmp snapshot nor run the check again.
            private boolean resetText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }
                if (!resetText) {
                    if (count >= 2) {//表情符号的字符长度最小为2
                        CharSequence input;
                        try {
                            // The inserted span starts at the change start.
                            input = s.subSequence(start, start + count);
                        } catch (Exception e) {
                            return;
                        }

                        // On emoji the whole field goes back to the snapshot from
                        // beforeTextChanged, with the cursor at its end. For example, pasting an
                        // emoji after "abc" brings back "abc". resetText stays true until the
                        // onTextChanged fired by this setText clears it.
                        if (StringsUtil.containsEmoji(input.toString())) {
                            resetText = true;
                            edit_complaint.setText(tmp);
                            edit_complaint.invalidate();
                            edit_complaint.setSelection(tmp.length());//设置光标在最后
                            showMsg("不支持表情输入");
                        }
                    }
                } else {
                    // Second pass, raised by the restoring setText itself: clearing the flag lets
                    // the next real edit be checked again.
                    resetText = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Snapshots the text before each user edit so it can be restored; this is skipped
                // during a restore so the pre-emoji text is kept.
                if (!resetText) {
                    cursorPos = edit_complaint.getSelectionEnd();
                    // 这里用s.toString()而不直接用s
                    // 如果不这样，内存会跟着s的变化而变化
                    tmp = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_btn:
                // The spinner keeps its placeholder until an item is picked in the popup, so this
                // rejects a submit with no type chosen.
                if (spinner.getText().toString().equals("请选择反馈类型")) {
                    showMsg("请选择反馈类型");
                } else if (edit_complaint.getText().toString().trim().isEmpty()) {
                    showMsg("请输入投诉内容");
                } else {
                    SettingPreferences sf= SettingPreferences.getInstance();
                    // Disabled to block repeat submits while the request runs; complaintSuccess
                    // enables it again.
                    commit_btn.setEnabled(false);
                    reqSubmitComplaints(edit_complaint.getText().toString().trim(),sf.getParkNo());
                }
                break;
        }
    }


    /**
     * 提交用户投诉信息
     */
    private void reqSubmitComplaints(String comcontent ,String mebuserid){
        // Tabs and line breaks are removed, not replaced, so "a\nb" becomes "ab"; onClick has
        // already trimmed the content.
        comcontent = comcontent.replaceAll("[\\t\\n\\r]", "");
        mPresenter.reqComplaint(comcontent, spinner.getText().toString());

    }

    private void initPopuwindow() {
        popupWindow = new PopupWindow();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.zs_popuwindowlayout, null, false);
        listView = (ListView) contentView.findViewById(R.id.listview);
        adapter = new SpinnerAdapter(list, mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Clears every selection flag before marking the tapped row, so only one type is
                // marked at a time.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                list.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                spinner.setText(list.get(position).name);
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.billpopwindow_anim_style);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_corner_04_selector));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With more than five types, the popup height is capped at five rows, measured from the
        // first row. For example, a 48-pixel row gives 240 pixels and the rest scroll. Otherwise
        // the popup wraps its content.
        if(list .size()>5) {
            View itemView = adapter.getView(0, null, listView);
            itemView.measure(0, 0);
            popupWindow.setHeight(itemView.getMeasuredHeight() * 5);

        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_corner_04_selector));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dismiss time feeds the 500 ms check in the spinner click handler, and the
                // arrow icon goes back to its down state.
                time1 = System.currentTimeMillis();
                Drawable drawable = getResources().getDrawable(R.drawable.invoice_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                spinner.setCompoundDrawables(null, null, drawable, null);
            }
        });
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                if (list.size() == 0) {
                    // An empty list means the types have not loaded, so a tap retries the fetch
                    // instead of opening an empty popup.
                    complaintTypePresenter.getComplaintType();
                } else {
                    time2 = System.currentTimeMillis();
                    //popuwindow显示时间的判断,因为当popuwindow显示时会被判断为失去焦点，然后关闭
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();//所以手动关闭
                    } else if (time2 - time1 > 500) {
                        Drawable drawable = getResources().getDrawable(R.drawable.invoice_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        spinner.setCompoundDrawables(null, null, drawable, null);
                        // Opens 10 pixels below the spinner after the arrow icon switches to its
                        // up state.
                        popupWindow.showAsDropDown(spinner, 0, 10);
                    }
                }

            }
        });
    }






    private void showQuitDialog()
    {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(this);
        promptdialog.setProgressIMG(R.drawable.doubt);//设置图片
        Button dialogCal = (Button)promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button)promptdialog.findViewById(R.id.prompt_sub);
        // Confirm closes both the dialog and the screen, dropping the typed text; cancel only
        // closes the dialog.
        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                finish();
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        TextView message = (TextView)promptdialog.findViewById(R.id.prompt_text);
        message.setText("是否要放弃此次投诉？");
    }
    /**
     * 拦截系统返回按钮
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!"".equals(edit_complaint.getText().toString()))
                showQuitDialog();
            else
                finish();
            // Returning true consumes the back key, so the default finish does not run alongside
            // the dialog.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void complaintSuccess() {
        commit_btn.setEnabled(true);
    }

    @Override
    public void onLoadComplaintTypeSuccess(List<String> entityResBaseList) {
        // Earlier types are dropped, so a retry from the spinner does not duplicate entries.
        list.clear();
        for (int i = 0; i < entityResBaseList.size(); i++) {
            ComplaintTypeEntity complaintTypeEntity = new ComplaintTypeEntity();
            complaintTypeEntity.name = entityResBaseList.get(i);
            list.add(complaintTypeEntity);
        }

        if (!list.isEmpty()) {
            // Marks the first type in the adapter only; the spinner text is left alone, so the
            // user must still pick a type.
            list.get(0).isSelect = true;
        }
        adapter.notifyDataSetChanged();
        if (list.size() > 5) {
            View itemView = adapter.getView(0, null, listView);
            itemView.measure(0, 0);
            popupWindow.setHeight(itemView.getMeasuredHeight() * 5);

        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onLoadComplaintTypeFail() {
    }

}
