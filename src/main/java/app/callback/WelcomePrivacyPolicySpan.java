/*
 * Link span on the welcome screen: a tap creates a UserModel that reports to a
 * WelcomePrivacyPolicyCallback and asks the server for the privacy-policy agreement address.
 * Drawing shows the link text in the app's red.
 */
package app.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Clickable privacy policy link on the welcome screen.
 */
public class WelcomePrivacyPolicySpan extends ClickableSpan {
    /**
     * Gives the click access to the activity's model field and context, and gives the draw step
     * access to the activity's resources.
     */
    public final WelcomeActivity activity;

    public WelcomePrivacyPolicySpan(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The model is saved on the activity before the request is made.
        activity.userModel = new UserModel(new WelcomePrivacyPolicyCallback(this));
        // "privacypolicy" picks which agreement address the server sends back.
        activity.userModel.getAgreementAddressByType(activity.context, "privacypolicy");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link colour and underline first, so the two settings
        // below override it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.color_ED2D32));
        // The link keeps the theme red but loses the default underline.
        ds.setUnderlineText(false);
    }
}
