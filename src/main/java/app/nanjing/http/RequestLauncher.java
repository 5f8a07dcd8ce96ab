/*
 * Builds a "bianminfuwu" request whose client expects the BaseParkModel type and queues it on
 * RequestSender, which later posts it as JSON; the listener hears the outcome.
 */
package app.nanjing.http;

import android.content.Context;
import android.support.v4.util.ArrayMap;

public class RequestLauncher {

    public static void sendBianminRequest(Context context, String key, ResultListener listener) {
        ArrayMap<String, String> params = new ArrayMap();
        params.clear();
        params.put("", "");

        RequestSender.RequestMessage requestMessage =
                new RequestSender.RequestMessage("bianminfuwu", params, new TypedHttpRequest(context, key,
                        new BaseParkModelType().getType(), listener));
        RequestSender.enqueue(requestMessage);
    }

}
