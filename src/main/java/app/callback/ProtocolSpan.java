/*
 * A clickable span for the user-protocol link on the welcome screen. A click asks the server for
 * the agreement address of type "userprotocol". WelcomeUserProtocolCallback handles the reply.
 */
package app.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public  class ProtocolSpan extends ClickableSpan {
    public final WelcomeActivity activity;

    public ProtocolSpan(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The new UserModel is stored on the activity, replacing any earlier one, before the
        // request is sent.
        activity.userModel = new UserModel(new WelcomeUserProtocolCallback(this));
        activity.userModel.getAgreementAddressByType(activity.context, "userprotocol");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The link is drawn in the activity's color_ED2D32 color resource and without the default
        // underline.
        ds.setColor(activity.getResources().getColor(R.color.color_ED2D32));
        ds.setUnderlineText(false);
    }
}
