// Stand-in for JPush's JCommonService (cn.jpush.android.service, not served): the service the app
// declares for the SDK to run in. The stand-in SDK needs no process of its own, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
