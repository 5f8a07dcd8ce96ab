/*
 * A Picasso Transformation that crops a bitmap to its centred square and draws that square into a
 * new bitmap as an anti-aliased circle. key returns the fixed string circle, which Picasso uses to
 * tell this transformation's cached results apart.
 */
package app.ui.listener2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // These offsets centre the square. For example, a 300x200 source gives size 200, x 50 and
        // y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers all of it, so the source
        // is recycled only when a separate copy was made.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // source may already be recycled here, so take the config from the cropped copy
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The radius is half the size, so a 200-pixel square gives a circle of radius 100 centred
        // at (100,100).
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squaredBitmap.recycle();
        return bitmap;

    }

    @Override
    public String key() {
        return "circle";
    }
}
