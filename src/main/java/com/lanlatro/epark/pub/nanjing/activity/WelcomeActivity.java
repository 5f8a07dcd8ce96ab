/*
 * Opens with a first-use privacy dialog or goes straight to a scaled welcome animation, and
 * onCreate picks which one from the stored protocol flag. createContentView has to run first
 * because it assigns welcomeLayout, the view the animation scales. The dialog's two buttons write
 * that flag through AppContext. One closes the activity; the other starts the animation and
 * records an ACCEPT_PROTOCOL event, so on that path the animation and its WelcomeAnimationListener
 * run after the dialog.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.GrayModeModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.WelcomePrivacyPolicySpan;
import app.callback.ConfigCallback;
import app.callback.ProtocolSpan;
import app.callback.WelcomeAnimationListener;
import app.ui.listener2.StatusBarHelper;

import app.validation.DialogUtils;

import app.util2.ScreenUtils;

import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set in createContentView; showWelcomeAnimation dereferences it, so the layout must be
     * inflated before any animation starts.
     */
    public RelativeLayout welcomeLayout;
    /**
     * Built on first use and reused while it exists; both buttons reset it to null, so a later
     * showPolicyDialog call builds a fresh dialog.
     */
    public AlertDialog policyDialog;
    public UserModel userModel;

    @Override
    public View createContentView() {
        View root = inflateLayout(R.layout.activity_welcome);
        welcomeLayout = root.findViewById(R.id.iv_welcome);
        return root;
    }

    public final void showWelcomeAnimation() {
        // Grows from full size to 105% on both axes over 2000 ms, pivoting on the view's centre
        // (0.5 of its own width and height); fillAfter keeps the 105% scale once it ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(2000);
        welcomeLayout.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new WelcomeAnimationListener(WelcomeActivity.this));
    }

    public final void showPolicyDialog(){
        // Views, spans and listeners are set up only on the first call, or after a button has
        // cleared the field.
        if (policyDialog == null) {
            View view = inflateLayout(R.layout.dialog_firstuse_policy);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_agree = view.findViewById(R.id.tv_agree);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = "    感谢您对悦泊的支持!悦泊非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
            builder.append(text);
            String target0 = "《";
            int index0 = builder.toString().indexOf(target0);
            // The span starts at the first 《 and covers 1 + 5 = 6 characters, exactly the
            // bracketed title 《隐私政策》, so only that title is clickable.
            builder.setSpan(new WelcomePrivacyPolicySpan(WelcomeActivity.this), index0, index0 + target0.length() + 5, 0);

            String target1 = "《";
            // lastIndexOf finds the second 《, the start of 《用户协议》, which is also six characters
            // long, so this span cannot overlap the first one.
            int index1 = builder.toString().lastIndexOf(target1);
            builder.setSpan(new ProtocolSpan(WelcomeActivity.this), index1, index1 + target1.length() + 5, 0);
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // spans.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(builder, TextView.BufferType.SPANNABLE);

            // Declining stores true as the protocol flag, closes the dialog and finishes the
            // activity.
            tv_cancel.setOnClickListener(v -> {
                AppContext.getInstance().setAcceptProtocol(true);
                policyDialog.dismiss();
                policyDialog = null;
                finish();
            });
            // Agreeing stores false, closes the dialog, starts the animation and saves the
            // ACCEPT_PROTOCOL event.
            tv_agree.setOnClickListener(v -> {
                AppContext.getInstance().setAcceptProtocol(false);
                policyDialog.dismiss();
                policyDialog = null;
                showWelcomeAnimation();
                EventCenter.instance.save("ACCEPT_PROTOCOL");
            });
            policyDialog = DialogUtils.createAlertDialog(context, view);
            // With both switched off, back presses and outside taps cannot close the dialog; only
            // the two buttons can.
            policyDialog.setCanceledOnTouchOutside(false);
            policyDialog.setCancelable(false);
        }
        // Prevents showing the same dialog a second time when this is called while it is already
        // up.
        if(!policyDialog.isShowing()){
            policyDialog.show();
            // The width is the screen width minus 200 pixels, centred; for example, 1080 gives
            // 880.
            DialogUtils.setDialogCenteredWidth(policyDialog,context,ScreenUtils.getScreenWidth(context)-200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        new GrayModeModel(new ConfigCallback(WelcomeActivity.this)).blackCssConfig(context);
        // Until 同意 has stored accept_protocol as false (the flag the dialog's buttons write), the
        // policy dialog comes before the animation. Otherwise the animation starts directly.
        if(AppContext.getInstance().getPrefs().isProtocolAccepted()){
            showPolicyDialog();
        }else{
            showWelcomeAnimation();
        }
    }

}
