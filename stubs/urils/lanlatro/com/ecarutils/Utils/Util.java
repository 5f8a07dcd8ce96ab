/*
 * Stand-in for the maker's utility library (urils.lanlatro.com.ecarutils): bitmap to PNG bytes
 * (e.g. a share thumbnail).
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
