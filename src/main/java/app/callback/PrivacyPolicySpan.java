/*
 * A clickable span on the login screen. When tapped, it requests the privacy policy address and
 * hands the result to LoginParamCallback. It draws in color_ED2D32 with no underline.
 */
package app.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        //隐私政策
        activity.userModel = new UserModel(new LoginParamCallback(this));
        activity.userModel.getAgreementAddressByType(activity.context, "privacypolicy");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, and then the color and underline are
        // overridden.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.color_ED2D32));
        ds.setUnderlineText(false);
    }
}
