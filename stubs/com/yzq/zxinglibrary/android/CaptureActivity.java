// Stand-in for the yzq zxinglibrary's CaptureActivity (com.yzq.zxinglibrary.android, not served),
// as the tree's decode/ (the library's decoder) reaches it: field a is the scanner's settings, f()
// its camera, g() the handler decode results go to: none, as the stand-in runs no preview.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public class CaptureActivity extends Activity {
    public ZxingConfig a = new ZxingConfig();
    private final CameraManager cameraManager = new CameraManager();

    public CameraManager f() {
        return cameraManager;
    }

    public Handler g() {
        return null;
    }
}
