/*
 * Holds one banner entry as a Serializable value. toWeb opens detailurl in ShareWebActivity,
 * passing the image, title, summary, the fixed value 2 and the banner itself, and returns true. A
 * null or empty detailurl opens nothing and returns false.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;

import java.io.Serializable;

public class BannerMapInfo implements Serializable {
    public String detailurl;
    public String id;
    public String title;
    public String shortcontent;
    public String outtime;
    public String imgurl;
    public String imgtype;

    public boolean toWeb(Context context) {
        boolean isJump = false;
        if (!TextUtils.isEmpty(detailurl)) {
            ShareWebActivity.to(context, detailurl, null, imgurl, title, shortcontent, 2, this);
            isJump = true;
        }
        return isJump;
    }
}
