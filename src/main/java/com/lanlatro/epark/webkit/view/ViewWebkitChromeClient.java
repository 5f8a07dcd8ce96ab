/*
 * Forwards title and progress events to the WebkitClient and runs file selection for upload
 * fields. A chooser intent is started from the wrapper's Activity or Fragment with the request
 * code given at construction. The page's callback is kept in mUploadMessage, and onActivityResult
 * answers it when the same code comes back. Only one selection is pending at a time.
 */
package com.lanlatro.epark.webkit.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanlatro.epark.webkit.WebkitClient;

public class ViewWebkitChromeClient extends WebChromeClient {

    private ViewWebkit webkit;
    private WebkitClient<ViewWebkit> client;
    /**
     * Raw type because it holds either a Uri[] callback from onShowFileChooser or a single Uri
     * callback from openFileChooser; onActivityResult picks the value shape by SDK level.
     */
    private ValueCallback mUploadMessage;
    private int chooserRequestCode;

    public ViewWebkitChromeClient(ViewWebkit webkit, WebkitClient<ViewWebkit> client, int chooserRequestCode) {
        this.webkit = webkit;
        this.client = client;
        this.chooserRequestCode = chooserRequestCode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        client.onProgressChanged(webkit, newProgress);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
        client.onReceivedTitle(webkit, title);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, and the callback is cleared after answering
        // so that it fires only once.
        if (requestCode == chooserRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != mUploadMessage) {
                    // parseResult yields null when the user cancelled, which tells the page that
                    // nothing was chosen.
                    mUploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mUploadMessage = null;
                }
            } else {
                if (mUploadMessage != null) {
                    // A cancelled or empty result sends null.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean result = false;
        // An earlier request that is still open is answered with null before the new one replaces
        // it.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        mUploadMessage = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            // The Activity is preferred here, while the private helper below prefers the Fragment.
            if (webkit.getActivity() != null) {
                webkit.getActivity().startActivityForResult(intent, chooserRequestCode);
            } else if (webkit.getFragment() != null) {
                webkit.getFragment().startActivityForResult(intent, chooserRequestCode);
            }
            result = true;
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, the callback is dropped and false is returned.
            mUploadMessage = null;
        }
        return result;
    }

    /**
     * These overloads store a single Uri callback, which is matched by the pre-Lollipop branch of
     * onActivityResult.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(), acceptType, chooserRequestCode);
    }

    protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(), acceptType, chooserRequestCode);
    }

    protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        openFileChooser(webkit.getActivity(), webkit.getFragment(), null, chooserRequestCode);
    }

    private void openFileChooser(Activity activity, Fragment fragment, String acceptType, int requestCode) {
        // Nothing starts when the request code is not positive or there is no host, and the stored
        // callback then waits until the next chooser replaces it.
        if (requestCode > 0 && (activity != null || fragment != null)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // A null or empty accept type allows every MIME type.
            i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
            Intent intent = Intent.createChooser(i, "请选择");
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

}
