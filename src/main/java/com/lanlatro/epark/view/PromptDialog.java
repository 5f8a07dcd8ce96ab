/*
 * A modal prompt dialog with a message, an optional result image, a top title, two Prompt_Button
 * buttons and a cancel icon. The layout is set in onCreate and the child views are looked up in
 * initView on every onStart, so setters that touch those fields work only after the dialog has
 * been shown; before that most of them throw, while setProgressMsg, setProgressMsg2 and
 * setContentGravity skip silently because they check tvMsg for null. The back key is consumed in
 * onKeyUp, so back does not dismiss it.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * 友情提示框
 */
public class PromptDialog extends Dialog {
    /**
     * Kept for AppUiUtil.setViewsWith in initView; other code uses getContext().
     */
    Context context;
    private Prompt_Button btnSub ,btnCal ;
    private TextView twoButtonView ,tvMsg ;
    private ImageView iv_result_img ;
    private View onlyOneView , ivPromoCancel;

    public PromptDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public PromptDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先加 布局，再初始化view
        setContentView(R.layout.dialog_prompt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are bound again on each start, so the fields point at the current content view
        // after show().
        initView();
    }
    /** 初始化view*/
    private void initView() {
        View promptView = findViewById(R.id.prompt_layout);
        // Passes the prompt layout and a 0.78 factor to AppUiUtil.setViewsWith.
        AppUiUtil.setViewsWith(context, 0.78, promptView);

        onlyOneView  = findViewById(R.id.only_one_button) ; // 默认标题隐藏 单个按钮容器
        twoButtonView = (TextView)findViewById(R.id.two_button_tv) ; // 取消提示标题
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        iv_result_img = (ImageView)findViewById(R.id.iv_result_img) ;
        ivPromoCancel = findViewById(R.id.iv_promo_cancel) ;
        initBtn();
    }

    private void initBtn() {
        btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
        btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
    
        btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
            @Override
            public void cancelGoneCallBack() {

            }
        });
    }

    /** 设置顶部提示标题是否显示，并隐藏单个按钮容器*/
    public void setTopTipsStyle(boolean isTwoBtn ){
        // Hides the single-button container in every case and centers the message.
        twoButtonView.setVisibility(isTwoBtn ? View.VISIBLE : View.GONE );
        onlyOneView.setVisibility(View.GONE);
        setContentGravity(Gravity.CENTER);
    }
    /** 设置提交结果图片的显示与状态 */
    public void setSubmitState(boolean isSubmit ,boolean isSubmitState){
        // isSubmit swaps the result image in for the title; the image's enabled flag then carries
        // isSubmitState.
        iv_result_img.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
        twoButtonView.setVisibility(isSubmit ? View.GONE : View.VISIBLE );
        if (isSubmit){
            iv_result_img.setEnabled(isSubmitState);
        }
    }

    /** 提醒设置*/
    public void setReminderVisi(boolean isCancel){
        twoButtonView.setVisibility(isCancel ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = tvMsg.getLayoutParams() ;
        ViewGroup.MarginLayoutParams params = null ;
        // The margin is adjusted only if the message's layout params support margins; the params
        // are set back either way so the view lays out again.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
              params = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        // With the title shown, the message sits flush under it and centered; without it, the
        // message gets a 25dp top margin and left alignment.
        if (isCancel){
            if (params!= null) {
                params.topMargin = 0;
            }
            setContentGravity(Gravity.CENTER);
        }else{
            if (params!= null) {
                params.topMargin = DataFormatUtil.setDip2px(getContext(), 25);
            }
            setContentGravity(Gravity.LEFT);
        }
        tvMsg.setLayoutParams(layoutParams);
    }
    /** 设置两个按钮点击事件*/
    public void setButtonOnClickListener(View.OnClickListener clickListener){
        // One listener for both buttons, so the callback tells them apart by the clicked view.
        btnSub.setOnClickListener(clickListener);
        btnCal.setOnClickListener(clickListener);
    }

    /** 设置按钮回调*/
    public void setBtnCallBack(android.view.View.OnClickListener subCallBack, android.view.View.OnClickListener calCallBack) {
        // Null callbacks keep the existing listeners; the cancel callback is also wired to the
        // cancel icon.
        if (subCallBack != null){
            btnSub.setOnClickListener(subCallBack);
        }
        if (calCallBack != null){
            btnCal.setOnClickListener(calCallBack);
            ivPromoCancel.setOnClickListener(calCallBack);
        }
    }
    /** 设置两个按钮显示名字*/
    public void setBtnName(String subName, String calName) {
        // Empty names keep the button's current text.
        if (!TextUtils.isEmpty(subName)){
            btnSub.setText(subName);
        }
        if (!TextUtils.isEmpty(calName)){
            btnCal.setText(calName);
        }
    }
    /** 设置提示消息*/
    public void setProgressMsg(Object strMessage) {
        // The message is made visible whenever tvMsg exists; objects that are neither Spanned nor
        // String set no text.
        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            if (strMessage instanceof Spanned){
                Spanned spanTips = (Spanned) strMessage;
                tvMsg.setText(spanTips);
            }else if (strMessage instanceof String){
                String msgTips = (String) strMessage;
                // Literal backslash-n pairs become line breaks, e.g. "a\\nb" shows as two lines.
                tvMsg.setText(msgTips.replace("\\n", "\n"));
            }else if (strMessage instanceof SpannableString){
                SpannableString msgTips = (SpannableString) strMessage;
                tvMsg.setText(msgTips);
                if (msgTips.toString().contains("\n")){
                    setContentGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        }
    }
    /** 设置提示消息*/
    public void setProgressMsg2(Object strMessage) {
        if (tvMsg != null && strMessage instanceof String) {
            // Parses the string as HTML, so tags such as <b> style the message; non-String input
            // is ignored.
            tvMsg.setText(Html.fromHtml((String)strMessage));
        }
    }

    public void showPromoIvCancel(){
        ivPromoCancel.setVisibility(View.VISIBLE);
    }
    /** 设置提示图片*/
    public void setProgressIMG(int id) {
        ImageView img = (ImageView) findViewById(R.id.prompt_img);
        // 只显示 R.drawable.right_icon
        if (id == R.drawable.right_icon){
            img.setImageResource(id);
        }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Consuming the back key on key-up stops Dialog's default back handling, so the back
        // button does not dismiss the dialog.
        case KeyEvent.KEYCODE_BACK:
            return true;
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

    /** 设置按钮显示隐藏*/
    public void setBtnVisible(boolean subVisible ,boolean calVisible){
        btnSub.setVisibility(subVisible ? View.VISIBLE : View.GONE);
        btnCal.setVisibility(calVisible ? View.VISIBLE : View.GONE);
    }

    /** 设置显示提示内容*/
    public void setMainTips(String topTips){
        // Text for the top title view that setTopTipsStyle, setSubmitState and setReminderVisi
        // show or hide.
        twoButtonView.setText(topTips);
    }
    /** 设置内容对齐方式*/
    public void setContentGravity(int gravity){
        if (tvMsg != null){
            tvMsg.setGravity(gravity);
        }
    }

}
