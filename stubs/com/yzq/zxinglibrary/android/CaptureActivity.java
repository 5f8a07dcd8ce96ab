// Stand-in for the yzq zxinglibrary's CaptureActivity (com.yzq.zxinglibrary.android, not served),
// as the tree's decode/ (the library's decoder) reaches it: config is the scanner's settings,
// getCameraManager() its camera, getHandler() the handler decode results go to: none, as the
// stand-in runs no preview.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public class CaptureActivity extends Activity {
    /**
     * These are always the default settings here, while the library's activity reads them from its
     * starting intent.
     */
    public ZxingConfig config = new ZxingConfig();
    private final CameraManager cameraManager = new CameraManager();

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return null;
    }
}
