// Stand-in for the zxing Android client's ViewfinderView (com.google.zxing.client.android, not
// published): the view over the camera preview that frames the scanning area. The stand-in camera
// shows no preview, so it only keeps the camera it frames.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class ViewfinderView extends View {
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }
}
