// Stand-in for the zxing Android client's AmbientLightManager (com.google.zxing.client.android, not
// published): it would switch the torch by the light sensor. There is no light sensor here, so
// the torch stays as the user sets it.
package com.google.zxing.client.android;

import android.content.Context;

import com.google.zxing.client.android.camera.CameraManager;

public class AmbientLightManager {

    public AmbientLightManager(Context context) {
    }

    public void start(CameraManager cameraManager) {
    }

    public void stop() {
    }
}
