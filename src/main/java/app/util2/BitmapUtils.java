/*
 * Creates a new bitmap with the given width, height and pixel config by delegating to
 * Bitmap.createBitmap.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

@SuppressLint("NewApi")
public class BitmapUtils {
		/**
		 * 创建bitmap对象
		 */
		public static Bitmap create (int w, int h, Bitmap.Config config) {
			return Bitmap.createBitmap(w, h, config);
		}
}
