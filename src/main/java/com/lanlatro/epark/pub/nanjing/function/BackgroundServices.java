/*
 * Runs request transactions on one background HandlerThread: requestTransaction wraps a
 * Transaction in a Message, TransactionHandler unwraps it on that thread, and doTransaction picks
 * the AbstractRequestCallback method from the transaction's id. The instance is created when the
 * class loads and its constructor starts the thread, so the first requestTransaction already has a
 * live handler. Every message uses what 0, so removeMessages finds a queued transaction by object
 * identity.
 */
package com.lanlatro.epark.pub.nanjing.function;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.util.ArrayMap;

import com.lanlatro.epark.pub.nanjing.api.SeverUrl;

public class BackgroundServices{
    private static BackgroundServices mInstance = new BackgroundServices();
    private TransactionHandler mTransactionHandler;
    private HandlerThread mTransactionThread;


    private BackgroundServices() {
        onCreate();
    }

    public static BackgroundServices getInstance(){
        return mInstance;
    }

    public void onCreate() {
        // Starts a thread only when none exists or the old one has died, so repeated calls keep a
        // single worker.
        if (mTransactionThread == null || !mTransactionThread.isAlive()) {
            mTransactionThread = new HandlerThread("sender thread", Process.THREAD_PRIORITY_BACKGROUND);
            mTransactionThread.start();
            mTransactionHandler = new TransactionHandler(mTransactionThread.getLooper());
        }

    }

    public void onDestroy() {
        // Quitting the looper drops messages still queued; a message already being handled runs to
        // its end.
        mTransactionThread.getLooper().quit();
        mTransactionThread = null;
        mInstance = null;
    }


    private class TransactionHandler extends Handler {

        public TransactionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Transaction transaction = (Transaction) msg.obj;
            doTransaction(transaction);
        }
    }

    /**
     * Only BIANMINFUWU goes to the list request with its fixed URL; every other id goes to the
     * callback's onProcess, which does nothing unless a subclass overrides it.
     */
    private void doTransaction(Transaction transaction) {
        switch (transaction.what) {
            case ServiceIdsFunction.BIANMINFUWU:
                transaction.callback.onProcessBMFW(transaction.params, transaction.what, SeverUrl.QUERYSHARETABS_URL);
                break;
            default:
                transaction.callback.onProcess(transaction.params, transaction.what);
                break;
        }
    }


    /**
     * Can be called from any thread; the work runs later on the background thread in queue order.
     */
    public static void requestTransaction(Transaction transaction) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = transaction;
        mInstance.mTransactionHandler.sendMessage(msg);
    }

    /**
     * Removes the transaction only while it is still waiting; one already taken off the queue is
     * not affected.
     */
    public static void removeMessages(Transaction transaction) {
        if (mInstance.mTransactionHandler.hasMessages(0, transaction)) {
            mInstance.mTransactionHandler.removeMessages(0, transaction);
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return -1;
    }

    /**
     * what selects the branch in doTransaction, params becomes the JSON body and callback does the
     * work; the constructors without a params argument leave params null.
     */
    public static class Transaction {
        public Object object;
        public String request;
        public ArrayMap<String, String> params;
        public AbstractRequestCallback callback;
        public String what;

        public Transaction(String what) {
            this.what = what;
        }

        public Transaction(String what, String request, AbstractRequestCallback callback) {
            this.what = what;
            this.callback = callback;
            this.request = request;
        }

        public Transaction(String what, ArrayMap<String, String> params, AbstractRequestCallback callback) {
            this.what = what;
            this.params = params;
            this.callback = callback;
        }
    }
}
