/*
 * Runs HTTP requests off the caller's thread. enqueue wraps a RequestMessage in an Android Message
 * for a single HandlerThread, and its SenderHandler passes the message to handleRequest, which
 * picks how the request's client sends it. The singleton instance is built when the class loads,
 * so the thread exists before the first enqueue.
 */
package app.nanjing.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import app.http.response.ApiUrls;

public class RequestSender {

    public static RequestSender instance = new RequestSender();
    public HandlerThread senderThread;
    public SenderHandler senderHandler;

    public RequestSender() {
        ensureThread();
    }

    public static void dispatchTo(RequestSender sender, RequestMessage request) {
        sender.handleRequest(request);
    }

    /**
     * SenderHandler does not read the what value, only obj. Messages run one at a time in the
     * order they were sent.
     */
    public static void enqueue(RequestMessage msg) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = msg;

        instance.senderHandler.sendMessage(message);
    }

    /**
     * Starts a new thread and handler only when none exists or the old thread has died; getLooper
     * waits until the new looper is ready.
     */
    public void ensureThread() {
        if (senderThread == null || !senderThread.isAlive()) {
            senderThread = new HandlerThread("sender thread", 10);
            senderThread.start();
            senderHandler = new SenderHandler(senderThread.getLooper());
        }
    }

    /**
     * apiName must be non-null, since hashCode is called on it. A name whose hash matches but
     * fails equals keeps what at -1 and takes the default branch.
     */
    public final void handleRequest(RequestMessage request) {
        String name = request.apiName;
        int what = -1;
        switch (name.hashCode()) {
            case 1103985675:
                if (name.equals("bianminfuwu")) {
                    what = 0;
                }
                break;
        }
        // "bianminfuwu" requests are posted as JSON to the share-info list path
        switch (what) {
            case 0:
                request.callback.postJson(request.params, request.apiName, ApiUrls.shareInfoListPath);
                break;
            default:
                request.callback.requestWithParams(request.params, request.apiName);
                break;
        }
    }

    private class SenderHandler extends Handler {
        public SenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RequestMessage message = (RequestMessage) msg.obj;
            dispatchTo(RequestSender.this, message);
        }
    }

    public static class RequestMessage {

        public String apiName;
        public ArrayMap<String, String> params;
        public BaseHttpClient callback;


        public RequestMessage(String apiName, ArrayMap<String, String> params, BaseHttpClient callback) {
            this.apiName = apiName;
            this.params = params;
            this.callback = callback;
        }
    }
}
