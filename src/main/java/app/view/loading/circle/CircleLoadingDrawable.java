/*
 * Draws eight dots evenly spaced on a ring, each with its own scale and alpha. Sixteen animators,
 * two per dot, write into those arrays through update listeners and trigger redraws. Their
 * staggered start delays send the shrink-and-fade around the ring.
 */
package app.view.loading.circle;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.view.loading.LoadingDrawable;

import java.util.ArrayList;

public class CircleLoadingDrawable extends LoadingDrawable {
    public float[] scales = new float[]{1, 1, 1, 1, 1, 1, 1, 1};
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255};

    /**
     * For example, width 100, height 100, radius 40 and angle 0 give (90, 50). width / 2 is
     * integer division, so odd sizes round down.
     */
    public Point computePoint(int width,int height,float radius, double radians) {
        float translateX = (float) (width / 2 + radius * Math.cos(radians));
        float translateY = (float) (height / 2 + radius * Math.sin(radians));
        return new Point(translateX, translateY);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // Both divisions are integer divisions. A width of 100 gives a dot radius of 10 and an
        // orbit radius of 40, which keeps the dots inside the width.
        float radius      = getWidth() / 10;
        float orbitRadius = (getWidth() / 2) - radius;

        for (int i = 0; i < 8; i++) {
            // save and restore stop one dot's translate and scale from carrying over to the next.
            // Scaling after the translate shrinks each dot about its own center.
            canvas.save();
            Point point = computePoint(getWidth(),getHeight(),orbitRadius,Math.PI / 4 * i);
            canvas.translate(point.x,point.y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0,0,radius,paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList();
        // Only the first eight delays are used: steps of 120 ms up to dot 6, then 60 ms to dot 7.
        int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};

        for (int i = 0; i < 8; i++) {
            // Shrinks to 40% and back each second, repeating forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{1, 0.4f, 1});
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            this.putListener(scaleAnim,new FloatAnimUpdater(this,i));
            ValueAnimator alphaAnim = ValueAnimator.ofInt(new int[]{255, 77, 255});
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            this.putListener(alphaAnim,new IntAnimUpdater(this,i));
            // Scale is added before alpha, so the first animator, which isRunning and start check,
            // is dot 0's scale animator with no delay.
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }

        return animators;
    }

    final class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
