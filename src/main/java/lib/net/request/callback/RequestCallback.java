package lib.net.request.callback;

import com.lzy.okgo.callback.StringCallback;

/**
 * Receives the text reply of a request made through RequestFactory.
 */
public abstract class RequestCallback extends StringCallback {
}
