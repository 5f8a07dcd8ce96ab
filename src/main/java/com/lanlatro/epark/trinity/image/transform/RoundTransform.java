/*
 * Redraws the whole image with rounded corners onto a pooled or new bitmap of the same size.
 */
package com.lanlatro.epark.trinity.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Describe:把图片切成圆角，radius 为圆角半径(dp)
 */
public class RoundTransform extends BitmapTransformation {
    private float radius;

    public RoundTransform(Context context, int radius) {
        super(context);
        // The dp radius becomes pixels through the screen density; for example, radius 5 at
        // density 3 gives 15 px.
        this.radius = context.getResources().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source width and height; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // The rectangle covers the full bitmap, so only the corners are cut away.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the cache key, so transforms with different radii do
        // not share cached results; for example, 15 px gives the class name followed by 15.
        return getClass().getName() + Math.round(radius);
    }
}
