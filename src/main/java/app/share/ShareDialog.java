/*
 * Shows a bottom sheet with two WeChat targets and a cancel button. On a choice, it sends the
 * stored page through WxShareUtils with the launcher icon as thumbnail. share must run before any
 * click, since it sets the url, title, text and popup that onClick reads.
 */
package app.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.tool.WxShareUtils;

import app.grid.dialog.BottomPopup;

/**
 * Bottom sheet that shares a web page to a WeChat chat or to the WeChat timeline.
 */
public class ShareDialog implements View.OnClickListener {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Used for resources and sharing in onClick; the sheet itself is shown on the activity passed
     * to share.
     */
    public final Activity activity;
    public BottomPopup popup;
    public String url;
    public String title;
    public String text;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the sheet for this page; imageUrl is not used, the app icon is the thumbnail.
     */
    public void share(Activity activity, String imageUrl, String url, String title, String text) {
        this.url = url;
        this.title = title;
        this.text = text;
        // A new sheet each time: BottomPopup puts its view into a new dialog on every show.
        popup = new BottomPopup(activity, R.style.BottomScheme, R.layout.dialog_share);
        popup.setAnimationStyle(R.style.AnimationBottomFade);
        popup.getContentView().findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        popup.getContentView().findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        popup.getContentView().findViewById(R.id.share_cancel).setOnClickListener(this);
        popup.showDialog(true);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first on every button, so cancel needs no branch of its own.
        popup.dismiss();
        int id = v.getId();
        if (id == R.id.share_wechat_friend) {
            // The launcher icon is decoded into a new bitmap on each tap.
            WxShareUtils.shareWeb(activity, WECHAT_APP_ID, url, title, text,
                    BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        } else if (id == R.id.share_wechat_moments) {
            WxShareUtils.shareWebTopyq(activity, WECHAT_APP_ID, url, title, text,
                    BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        }
    }
}
