/*
 * Builds request transactions for user features and queues them on BackgroundServices.
 */
package com.lanlatro.epark.pub.nanjing.function;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;
import com.google.gson.reflect.TypeToken;

public class UserTransactionFunction {

    /**
     * Queues a BIANMINFUWU transaction, which the background thread sends as the list request; the
     * records or the error text reach callback with that id.
     */
    public static void queryParksByRegion(Context context, String TAG, RequestCallback callback) {
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        param.clear();
        param.put("", "");
        BackgroundServices.requestTransaction(new BackgroundServices.Transaction(ServiceIdsFunction.BIANMINFUWU, param, new AbstractRequestCallback(context, TAG,new TypeToken<BaseParkModel>(){}.getType(), callback) {
        }));
    }




}
