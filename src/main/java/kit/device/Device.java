/*
 * Gathers the device brand, model, Android release and API level from Build, together with the
 * app's version name and code, into one plain object. Its toString prints them on one line in the
 * form "brand model, Android release (API level), app name (code)".
 */
package kit.device;

import android.content.Context;
import android.os.Build;

import app.util2.AppUtils;

/**
 * The phone and app version a log or report comes from.
 */
public class Device {

    public String brand;
    public String model;
    public String osVersion;
    public int sdkInt;
    public String appVersion;
    public int appVersionCode;

    public static Device getInfo(Context context) {
        Device device = new Device();
        device.brand = Build.BRAND;
        device.model = Build.MODEL;
        device.osVersion = Build.VERSION.RELEASE;
        device.sdkInt = Build.VERSION.SDK_INT;
        device.appVersion = AppUtils.getVersionName(context);
        device.appVersionCode = AppUtils.getVersionCode(context);
        return device;
    }

    @Override
    public String toString() {
        return brand + " " + model + ", Android " + osVersion + " (API " + sdkInt + "), app "
                + appVersion + " (" + appVersionCode + ")";
    }
}
