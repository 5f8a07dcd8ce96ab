/*
 * Shows a web page with a share button that opens a WeChat share dialog for a url, picture, title
 * and text given in the launch intent. Every static to overload passes through to2, which puts the
 * share data and the page flags into intent extras and starts the class returned by
 * Subclass.getClass; initData reads the extras back after the parent's initData. The share button
 * appears only when a WeChat app id is available, and the dialog is built on the first click. The
 * information type sends analytics events, and the home type sends off-site links to an external
 * browser.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.Serializable;

/**
 * 分享Web Activity
 */
public class ShareWebActivity extends WebViewActivity implements ShareDialog.ShareCallback{

    /**
     * Keys for the share extras written by to2 and read back in initData; the page keys such as
     * "url" and "title" are plain literals in to2.
     */
    public static final String EXTRA_SHARE_URL = "share_url";
    public static final String EXTRA_SHARE_PIC_URL = "share_pic_url";
    public static final String EXTRA_SHARE_TITLE = "share_title";
    public static final String EXTRA_SHARE_CONTENT = "share_content";
    public static final String EXTRA_SHARE_TYPE = "share_type";

    /**默认分享*/
    public static final int SHARE_TYPE_DEFAULT = 0;
    /**首页*/
    public static final int SHARE_TYPE_HOME = 1;
    /**资讯*/
    public static final int SHARE_TYPE_INFORMATION = 2;

    /**
     * Picks the extra behaviour: information sends analytics events, home sends outside links to a
     * browser, and default does neither.
     */
    protected int mShareType;
    protected String mShareUrl;
    protected String mSharePicUrl;
    protected String mShareTitle;
    protected String mShareContent;
    /**
     * Built on the first share click that has a WeChat app id, then reused for later clicks.
     */
    protected ShareDialog mShareDialog;

    /**
     * Shares the page url itself, uses the default type and turns off the back button, close
     * button and fixed title.
     */
    public static void to(Context context, String url, String title, String pic_url, String share_title, String share_content,
                          Serializable obj) {
        to(context, url, title, url, pic_url, share_title, share_content, SHARE_TYPE_DEFAULT,
                false, false,false, obj);
    }

    /**
     * Same as the first overload, but the caller picks the share type.
     */
    public static void to(Context context, String url, String title, String pic_url, String share_title, String share_content,
                          int share_type, Serializable obj) {
        to(context, url, title, url, pic_url, share_title, share_content, share_type,
                false, false,false, obj);
    }

    /**
     * Same as the first overload, but the caller sets the back and close flags.
     */
    public static void to(Context context, String url, String title, String pic_url, String share_title, String share_content,
                          boolean hasBack, boolean hasClose,Serializable obj) {
        to(context, url, title, url, pic_url, share_title, share_content, SHARE_TYPE_DEFAULT,
                hasBack, hasClose,false, obj);
    }

    /**
     * Full form, where the shared url can differ from the loaded page url.
     */
    public static void to(Context context, String url, String title, String share_url, String share_pic_url, String share_title, String share_content,
                          int share_type, boolean hasBack, boolean hasClose, boolean isFixedTitle,Serializable obj) {
        to2(context, url, title, share_url, share_pic_url, share_title, share_content, share_type,
                hasBack, hasClose, isFixedTitle, obj);
    }

    /**
     * obj is taken as Object so that either a Serializable or a Parcelable can go under "object".
     * Serializable is checked first, an object of any other type is left out, and null adds no
     * extra.
     */
    private static void to2(Context context, String url, String title, String share_url, String share_pic_url, String share_title, String share_content,
                            int share_type, boolean hasBack, boolean hasClose, boolean isFixedTitle, Object obj) {
        Intent intent = new Intent(context, Subclass.getClass(ShareWebActivity.class))
                .putExtra("url", url).putExtra("title", title).putExtra(EXTRA_SHARE_URL, share_url).putExtra(EXTRA_SHARE_PIC_URL, share_pic_url)
                .putExtra(EXTRA_SHARE_TITLE, share_title).putExtra(EXTRA_SHARE_CONTENT, share_content).putExtra(EXTRA_SHARE_TYPE, share_type)
                .putExtra("hasBack", hasBack).putExtra("hasClose", hasClose).putExtra("isFixedTitle",isFixedTitle);
        if(obj!=null) {
            if (obj instanceof Serializable) intent.putExtra("object", (Serializable) obj);
            else if (obj instanceof Parcelable) intent.putExtra("object", (Parcelable) obj);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Runs first because the url fallback below reads mUrl.
        super.initData();
        mShareType = getIntent().getIntExtra(EXTRA_SHARE_TYPE,SHARE_TYPE_DEFAULT);
        mShareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        // A missing share url falls back to the page url, and a missing page url falls back to the
        // share url. If both are missing, both stay null.
        if(mShareUrl==null)
            mShareUrl = mUrl;
        else if(mUrl==null)
            mUrl = mShareUrl;
        mSharePicUrl = getIntent().getStringExtra(EXTRA_SHARE_PIC_URL);
        mShareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
        mShareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT);
        // The information type logs a detail-view event each time initData runs.
        if(mShareType==SHARE_TYPE_INFORMATION)
            UMAnalyzer.onEvent(mContext,"info_detail");
    }

    @Override
    public void initView() {
        super.initView();
        // The view may be absent from the layout, so it is looked up and null-checked instead of
        // bound.
        View view = findViewById(R.id.head_right_share_black);
        if(view!=null) {
            String wx = HomePresenter.getWecahtAppId();
            // The button is shown only when the WeChat app id is non-empty. INVISIBLE still keeps
            // its space in the title bar.
            if (wx != null && !wx.isEmpty()) {
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.head_right_share_black)
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_share_black:
                showShareDialog();
                break;
        }
    }

    @Override
    public boolean onShareResult(SendMessageToWX.Req req, String action) {
        return false;
    }

    public void showShareDialog() {
        // When there is no app id, nothing is built and the method returns, so a later click
        // checks again.
        if(mShareDialog==null) {
            String wx = HomePresenter.getWecahtAppId();
            if (wx == null || wx.isEmpty())
                return;
            mShareDialog = new ShareDialog(this,wx,this);
            mShareDialog.setOnShareChannelListener(new ShareDialog.OnShareChannelListener() {
                @Override
                public void onShareChannel(int channel) {
                    // Channel events are logged only for the information type.
                    if(mShareType==SHARE_TYPE_INFORMATION){
                        // 0: WeChat friend, 1: WeChat moments
                        if(channel==0) {
                            UMAnalyzer.onEvent(mContext, "info_sharetowechat");
                        }else if(channel==1){
                            UMAnalyzer.onEvent(mContext,"info_sharetomoment");
                        }
                    }
                }
            });
        }
        if(mShareDialog!=null){
            // The dialog is dismissed before show is called again, so each click shows it with the
            // current share fields.
            mShareDialog.dismiss();
            // A null or empty share title is replaced by the page title from getWebTitle.
            mShareDialog.show(mShareUrl,mSharePicUrl, mShareTitle==null||mShareTitle.isEmpty()?getWebTitle():mShareTitle,mShareContent);
            if(mShareType==SHARE_TYPE_INFORMATION)
                UMAnalyzer.onEvent(mContext,"info_share");
        }
    }

    @Override
    protected void initWeb(WebView view, String url) {
        // Adds nothing to the parent's WebView setup.
        super.initWeb(view, url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // On the home type, any link whose url does not contain the page url is sent to an
        // external browser chooser, and true keeps the WebView from loading it; same-site links
        // go on to the default handling, which loads them here.
        if(mShareType==SHARE_TYPE_HOME){
            // This is a substring test. A link made of the page url plus a further path contains
            // it and loads here, while a link to another host does not and goes to the browser.
            if (!url.contains(mUrl)) {
                try {
                    Intent broswerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // resolveActivity returns null when no installed app handles the link, and
                    // then a message is shown instead of the chooser.
                    if (broswerIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(broswerIntent, "请选择浏览器"));
                    } else {
                        showMsg("未检测到浏览器，请安装后重试");
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the intent is printed, and the link
                    // is still consumed by the true below.
                    e.printStackTrace();
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view,url);
    }

}
