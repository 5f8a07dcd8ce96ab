/*
 * Bridges a page's file-upload request to an Android chooser activity and passes the picked result
 * back to the page. It also forwards progress and title updates to the WebkitClient.
 * onShowFileChooser or an openFileChooser overload stores the page's callback in mUploadMessage
 * and starts an activity with chooserRequestCode. The host must route the activity result through
 * onActivityResult, which answers the stored callback once and then clears it. mUploadExpectsArray
 * records which kind of callback is waiting, so the answer is sent as Uri[] or as a single Uri.
 */
package com.lanlatro.epark.webkit.x5;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanlatro.epark.webkit.WebkitClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {
    private WebkitClient<X5ViewWebkit> client;
    private X5ViewWebkit webkit;
    private int chooserRequestCode;
    /**
     * The one pending page callback. It is set by each chooser request and set back to null once
     * it has received a value.
     */
    private ValueCallback mUploadMessage;
    /** True when mUploadMessage was supplied by onShowFileChooser and expects Uri[]. */
    private boolean mUploadExpectsArray;

    public X5WebChromeClient(final X5ViewWebkit webkit,final WebkitClient<X5ViewWebkit> client,
                             final int chooserRequestCode) {
        this.webkit = webkit;
        this.client = client;
        this.chooserRequestCode = chooserRequestCode;
    }

    @Override
    public void onProgressChanged(WebView web, int newProgress) {
        super.onProgressChanged(web, newProgress);
        client.onProgressChanged(webkit, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView web, String title) {
        super.onReceivedTitle(web, title);
        client.onReceivedTitle(webkit, title);
    }

    /**
     * 更新选择文件的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A result with any other request code is ignored, and any pending callback stays stored.
        if (requestCode == chooserRequestCode) {
            // A callback from onShowFileChooser expects Uri[], which parseResult builds from the
            // result intent.
            if (mUploadExpectsArray) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                    mUploadMessage = null;
                }
            } else {
                if (null != mUploadMessage) {
                    // A missing intent or any result code other than RESULT_OK gives null. For
                    // example, RESULT_CANCELED answers null even when the intent carries a Uri.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    /********************************为了实现H5的上传功能，需要重写以下的几个方法*****************************************/
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback left over from an earlier request is answered with null first, so that
        // request does not stay open.
        if (this.mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

        mUploadMessage = filePathCallback;
        mUploadExpectsArray = true;

        Intent intent = fileChooserParams.createIntent();
        try {
            // The activity is tried before the fragment here. If both are null, no chooser starts,
            // true is still returned and the callback stays stored.
            if(webkit.getActivity()!=null) {
                webkit.getActivity().startActivityForResult(intent, chooserRequestCode);
            }else if(webkit.getFragment()!=null){
                webkit.getFragment().startActivityForResult(intent, chooserRequestCode);
            }
        } catch (ActivityNotFoundException e) {
            // Clearing the callback and returning false tells the web view this client did not
            // take the request.
            mUploadMessage = null;
            return false;
        }

        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
        // Unlike onShowFileChooser, the overloads replace a pending callback without answering it
        // first.
        this.mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(), acceptType, chooserRequestCode);
    }

    protected void openFileChooser(ValueCallback uploadMsg, String acceptType){
        this.mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(),acceptType, chooserRequestCode);
    }

    protected void openFileChooser(ValueCallback<Uri> uploadMsg){
        this.mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(),null, chooserRequestCode);
    }

    private void openFileChooser(Activity activity,Fragment fragment,String acceptType, int requestCode) {
        // The flag is set before the early return, so a stored single-Uri callback is never sent
        // an array.
        mUploadExpectsArray = false;
        // Nothing starts when requestCode is zero or negative, or when there is no host. The
        // callback set by the caller stays stored.
        if(requestCode<=0||(activity==null&&fragment==null)){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null or empty accept type falls back to any MIME type.
        intent.setType(TextUtils.isEmpty(acceptType)?"*/*":acceptType);

        intent = Intent.createChooser(intent, "请选择");
        // The fragment is preferred here, so the result comes back through the fragment's
        // onActivityResult.
        if(fragment!=null){
            fragment.startActivityForResult(intent, requestCode);
        }else{
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
