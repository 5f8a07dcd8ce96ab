/*
 * Each method only creates a new OkGo request for the url, typed for a String reply; nothing is
 * sent here.
 */
package lib.net.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * Creates the requests RestApi sends; both go through the shared OkGo client set up in
 * HttpHelper.init and are answered as text.
 */
public class RequestFactory {

    public static PostRequest<String> CommonPost(String url) {
        return OkGo.<String>post(url);
    }

    public static GetRequest<String> CommonGet(String url) {
        return OkGo.<String>get(url);
    }
}
