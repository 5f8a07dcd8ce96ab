/*
 * Opens a web page whose address and optional title travel as intent extras under the keys "url"
 * and "title". start writes these extras into the intent, and onCreate reads them back into the
 * annotated fields.
 */
package foundation.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import inject.bind.core.IntentExtras;
import inject.bind.core.annotation.IntentExtra;

public class SimpleWebviewActivity extends WebViewActivity {
    @IntentExtra(key = "url")
    public String pageUrl;

    @IntentExtra(key = "title")
    public String pageTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        return pageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields must be filled before super.onCreate, because the parent's setup and its
        // later onResume read getUrl. A blank title leaves the default title in place.
        IntentExtras.inject(this);
        super.onCreate(savedInstanceState);
        setLeftButton();
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleText(pageTitle);
        }
    }


}
