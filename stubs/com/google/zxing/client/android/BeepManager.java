// Stand-in for the zxing Android client's BeepManager (com.google.zxing.client.android, not
// published): it would beep and vibrate after a scan. There is no speaker or vibrator here.
package com.google.zxing.client.android;

import android.app.Activity;

public class BeepManager {

    public BeepManager(Activity activity) {
    }

    public void updatePrefs() {
    }

    public void playBeepSoundAndVibrate() {
    }

    public void close() {
    }
}
