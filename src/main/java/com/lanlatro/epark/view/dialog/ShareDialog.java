/*
 * Sends a web-page message through the WeChat open SDK to a chat or to moments. show(url, pic,
 * title, content) stores the content, clears any cached request and registers ShareHelper's result
 * receiver. dismiss unregisters that receiver, and cancel also goes through dismiss. A channel
 * click optionally downloads the picture as a thumbnail and then builds the request, cached in
 * mReq. Results arrive in onShareResult, which lets ShareCallback handle them before the default
 * toast.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.wxapi.ShareHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import urils.lanlatro.com.ecarutils.Utils.Util;

/**
 * Bottom sheet that shares a web page to a chat or to moments; the built request is cached and
 * reused for later shares until new content is shown.
 */
public class ShareDialog extends Dialog implements View.OnClickListener , ShareHelper.ShareCallBack{
    private String mPicUrl;
    private String mUrl;
    private String mTitle;
    private String mContent;

    /**
     * Built on the first share after show and reused for later clicks, so a second channel only
     * gets a new transaction and scene.
     */
    private SendMessageToWX.Req mReq;
    /**
     * The pending Glide download, recycled once the message has been built from it.
     */
    private Request mRequest;

    private ShareHelper mShareHelper;
    private String mAppId;
    private ShareCallback mShareCallback;

    private ProgressDialogBar mProgressBar = null;

    /**
     * Sharing needs a non-empty app id; without one, every click just closes the dialog.
     */
    private boolean isShareEnable(){
        return mAppId != null && !mAppId.isEmpty();
    }

    public ShareDialog(@NonNull Context context,String appId,ShareCallback Callback) {
        super(context, R.style.CustomProgressDialog);
        this.mAppId = appId;
        this.mShareCallback = Callback;
        this.mShareHelper = new ShareHelper(context,appId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        view.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);

        setContentView(view);

        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimSlideBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * A callback that returns true suppresses the default toast. Success closes the dialog whether
     * or not the callback handled it.
     */
    @Override
    public void onShareResult(String status) {
        if (mShareCallback != null){
            if (!mShareCallback.onShareResult(mReq,status)) {
                handleShareResult(status);
            }
        } else {
            handleShareResult(status);
        }
        if ("state_success".equals(status)){
            dismiss();
        }
    }

    /**
     * 操作结果返回
     */
    private void handleShareResult(String status) {
        if ("state_success".equals(status)) {
            Toast.makeText(getContext() , "分享成功" , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resetting mReq makes the next share rebuild the message from the new content instead of
     * reusing the previous one.
     */
    public void show(String url, String pic, String title, String content){
        mUrl = url;
        mPicUrl = pic;
        mTitle = title;
        mContent = content;
        mReq = null;
        super.show();
        if (mShareHelper != null){
            mShareHelper.registerReceiver(getContext(),this);
        }
    }

    @Deprecated
    @Override
    public void show() {

    }

    @Override
    public void dismiss() {
        dismissLoading();
        if (mShareHelper != null) {
            mShareHelper.unregisterReceiver();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * The channel listener fires as soon as toShare returns, which can be before the picture
     * download finishes and the request is sent.
     */
    @Override
    public void onClick(View v) {
        if (!isShareEnable()){
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.share_wechat_friend:
                toShare(SendMessageToWX.Req.WXSceneSession);
                if (mOnShareChannelListener!=null) {
                    mOnShareChannelListener.onShareChannel(0);
                }
                break;
            case R.id.share_wechat_moments:
                toShare(SendMessageToWX.Req.WXSceneTimeline);
                if (mOnShareChannelListener!=null) {
                    mOnShareChannelListener.onShareChannel(1);
                }
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The picture is downloaded only when no request is cached and a picture URL exists. A failed
     * download still shares, just without the downloaded thumbnail. In every path the loading bar
     * is closed after toShareWebPage.
     */
    private void toShare(final int scene) {
        //根据链接组装 WXMediaMessage.IMediaObject
        if (mReq == null && mPicUrl != null && !mPicUrl.isEmpty()){
            showLoading();
            mRequest = Glider.with(getContext(),mPicUrl).asDefault().downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                    toShareWebPage(getContext(), scene, file,
                            mUrl, mPicUrl, mTitle, mContent);
                    dismissLoading();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    toShareWebPage(getContext(), scene, null,
                            mUrl, mPicUrl, mTitle, mContent);
                    dismissLoading();
                }
            }).getRequest();
        } else {
            toShareWebPage(getContext(), scene, null,
                    mUrl, mPicUrl, mTitle, mContent);
            dismissLoading();
        }
    }

    /**
     * Gives each send a fresh transaction id, for example "webpage" followed by the current
     * milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void toShareWebPage(Context context, int scene, File icon , String url, String picUrl,String title,String content) {
        // Without the WeChat client, nothing is built or sent and only a toast is shown.
        if (!mShareHelper.isWXAppInstalled()) {
            Toast.makeText(getContext(), "未检测到微信客户端，请安装后重试",Toast.LENGTH_SHORT).show();
            return;
        }

        // The message is assembled once per show. A blank title becomes the app name and a null
        // description becomes empty.
        if (mReq == null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            if (title == null || title.isEmpty()) {
                title = context.getString(R.string.app_name);
            }
            if (content == null) {
                content = "";
            }
            WXMediaMessage msg = new WXMediaMessage(webpage);

            // Texts over the limits are cut. For example, a 600-character title keeps its first
            // 511 characters, and a 2000-character description keeps 1023.
            if (title.length() > 512) {
                title = title.substring(0, 511);
            }
            if (content.length() > 1024) {
                content = content.substring(0, 1023);
            }

            msg.title = title;
            msg.description = content;
            if (icon != null){
                // Scales the downloaded file down to about 200 by 200 pixels and at most 32767
                // bytes.
                msg.thumbData = compressBitmapFile(icon,200,200, 32767);
            }

            // Compression returns null when the image could not be decoded, so the packaged icon is
            // used instead.
            if (msg.thumbData == null || msg.thumbData.length == 0) {
                // The "ic_about_head" drawable is looked up by name, and the launcher icon is used
                // when that lookup returns 0.
                int iconId = ResourceManager.getDrawableId(getContext(),"ic_about_head");
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), iconId == 0 ? R.drawable.ic_launcher : iconId);
                msg.thumbData = Util.bmpToByteArray(bmp, true);
                if (!bmp.isRecycled()){
                    bmp.recycle();
                }
            }

            if (mRequest!=null){
                mRequest.recycle();
                mRequest = null;
            }

            mReq = new SendMessageToWX.Req();
            mReq.message = msg;
        }

        // The transaction and scene are set on every send, so a cached request can go to either
        // channel.
        mReq.transaction = buildTransaction("webpage");
        mReq.scene = scene;
        mShareHelper.sendReq(mReq);
    }

    /**
     * Returns null when the file cannot be decoded; a null bitmap throws inside the try and leaves
     * baos unset.
     */
    private byte[] compressBitmapFile(File file, int maxWidth, int maxHeight, int maxLength) {
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the image dimensions, without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            opts.inJustDecodeBounds = false;
            float width = opts.outWidth;
            float height = opts.outHeight;

            int be = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                if (width >= height && width > maxWidth) { //如果宽度大的话根据宽度固定大小缩放
                    // Integer sample factor, e.g. 1000 / 200 = 5; images already within bounds
                    // stay at 1.
                    be = (int)(width / maxWidth);
                } else if (width < height && height > maxHeight) { //如果高度高的话根据高度固定大小缩放
                    // For example, 300 by 900 against a 200 height bound gives a factor of 4.
                    be = (int)(height / maxHeight);
                }
            }

            // Guards against a zero factor, such as when dimensions are unreadable and both stay
            // 0.
            if (be <= 0){
                be = 1;
            }

            opts.inSampleSize = be;
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            int w1 = bmp.getWidth();
            int h1 = bmp.getHeight();
            // A bitmap no larger than the source is compressed; otherwise null is returned.
            if(w1 > 0 && h1 > 0 && w1 <= width && h1 <= height) {
                int quality = 100;
                baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                // Quality drops in steps of 5 until the JPEG fits maxLength, stopping at 0 even if
                // it is still too large.
                if (maxLength > 0) {
                    while (baos.toByteArray().length > maxLength && quality > 0) {
                        baos.reset();
                        quality -= 5;
                        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }
                }
            }
            if (!bmp.isRecycled()){
                bmp.recycle();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        byte[] compressBmp = null;
        if (baos!=null){
            compressBmp = baos.toByteArray();
        }
        if (baos != null){
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressBmp;
    }

    /**
     * The loading bar is created on first use and shown only if not already visible.
     */
    public void showLoading(){
        if (mProgressBar == null){
            mProgressBar = new ProgressDialogBar(getContext());
        }
        if (!mProgressBar.isShowing()){
            mProgressBar.show();
        }
    }

    /**
     * Does nothing when the bar was never created.
     */
    public void dismissLoading(){
        if (mProgressBar != null){
            mProgressBar.dismiss();
        }
    }

    public interface ShareCallback{
        /**
         * 分享结果
         * @param status  当分享成功时值为"state_success"
         * @return true 自己处理结果 false 使用默认处理结果
         */
        public boolean onShareResult(SendMessageToWX.Req req , String status);
    }


    public interface OnShareChannelListener{
        /**
         * 回调分享的渠道
         * @param channel 0，微信好友
         *                1，朋友圈
         */
        void onShareChannel(int channel);
    }

    /**
     * Optional; when it is null, channel clicks are not reported.
     */
    private OnShareChannelListener mOnShareChannelListener;

    public void setOnShareChannelListener(OnShareChannelListener listener){
        mOnShareChannelListener = listener;
    }

}
