/*
 * Web page screen built on WebViewActivity. to opens it only for a non-empty URL, with back and
 * close enabled, and payment-host links are loaded with a Referer header.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.util.StringsUtil;

import java.util.HashMap;
import java.util.Map;

public class CEBWebActivity extends WebViewActivity {

    public static void to(Context context, String url) {

        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(context, CEBWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("hasBack", true);
            intent.putExtra("hasClose", true);
            context.startActivity(intent);
        }
    }


    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The Referer comes from the URL-decoded redirect_url parameter, or a fixed default when
        // that is null or empty; returning true stops the WebView's own load of the same URL.
        if (url.startsWith("https://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            String redirect_url = StringsUtil.getUrlParam(url, "redirect_url");
            String decodedStr = StringsUtil.getDecodedStr(redirect_url);
            String referer = decodedStr == null || decodedStr.isEmpty() ? "https://mp.weixin.qq.com" : decodedStr;
            extraHeaders.put("Referer", referer);
            view.loadUrl(url, extraHeaders);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}
