package app.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Clickable text that fetches the user agreement address and draws in the red accent colour
 * without underline.
 */
public class AgreementSpan extends ClickableSpan {

    public final LoginActivity activity;

    public AgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // A new UserModel is stored on the activity before the request, so the callback and
        // activity share this instance.
        activity.userModel = new UserModel(new LoginUserProtocolCallback(this));
        activity.userModel.getAgreementAddressByType(activity.context, "userprotocol");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.color_ED2D32));
        // Removes the default link underline that super.updateDrawState applies.
        ds.setUnderlineText(false);
    }
}
