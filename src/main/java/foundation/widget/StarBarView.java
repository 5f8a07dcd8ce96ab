/*
 * Draws a row or column of star images that shows a rating, and lets the user set that rating by
 * touch. The constructor reads the sizes, count, rating, orientation and two images from layout
 * attributes, and scales both images to the star size. onMeasure turns those sizes into the view's
 * size. onDraw paints solid stars for the whole part of the rating, hollow stars for the rest,
 * then a partial fill. Touches map a position to a whole-star rating through setStarRating, which
 * redraws the view, and lifting the finger notifies the listener.
 */
package foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;

public class StarBarView extends View {

    public int spaceWidth;                 //星与星之间的空隙宽度

    public int starWidth;                  //星宽度
    public int starHeight;                 //星高度
    public int starMax;                    //最大星星数量
    /**
     * This may hold a fraction: onDraw fills whole stars for the integer part and part of one more
     * star for the rest, while touch input only ever stores whole numbers.
     */
    public float starRating;               //星的等级
    public Bitmap solidBitmap;             //实心图片
    public Bitmap hollowBitmap;            //空心图片
    public int orientation;                //0为横向，其他为纵向
    public boolean isIndicator = false;    //为true时仅作指示，不响应触摸
    public Context context;
    public Paint paint = new Paint();
    public OnStarClickListener clickListener;

    /**
     * It takes no argument, so the listener reads the new value through getStarRating.
     * onTouchEvent calls it on each ACTION_UP unless the view is an indicator.
     */
    public interface OnStarClickListener {
        void onTouchUp();
    }

    //将图片缩放到设定的星宽高,如果未定义图片宽度，高度，则图片不被缩放
    public Bitmap scaleBitmap(Bitmap bitmap) {

        // A bitmap that was not decoded stays null, so onDraw draws nothing. With no star size set
        // the bitmap is returned as decoded, while measuring and touch still use the zero sizes.
        if (bitmap == null || starWidth == 0 || starHeight == 0) return bitmap;

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int nw = starWidth;
        int nh = starHeight;
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 64x48 image with a
        // 32x32 star size gives sx 0.5 and sy about 0.67.
        float sx = nw / (float) bw;
        float sy = nh / (float) bh;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // The filter flag smooths the scaled pixels, and the caller stores the returned copy in
        // place of the decoded bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);

        return bitmap;
    }

    public StarBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBarView, defStyleAttr, 0);
        spaceWidth = a.getDimensionPixelSize(R.styleable.StarBarView_space_width, 0);
        starWidth = a.getDimensionPixelSize(R.styleable.StarBarView_star_width, 0);
        starHeight = a.getDimensionPixelSize(R.styleable.StarBarView_star_height, 0);
        starMax = a.getInt(R.styleable.StarBarView_star_max, 0);
        starRating = a.getFloat(R.styleable.StarBarView_star_rating, 0f);
        // Scaling must come after starWidth and starHeight are read above, because scaleBitmap
        // uses them; reordering would leave the images at their decoded size.
        solidBitmap = BitmapFactory.decodeResource(context.getResources(), a.getResourceId(R.styleable.StarBarView_star_solid, 0));
        solidBitmap = scaleBitmap(solidBitmap);
        hollowBitmap = BitmapFactory.decodeResource(context.getResources(), a.getResourceId(R.styleable.StarBarView_star_hollow, 0));
        hollowBitmap = scaleBitmap(hollowBitmap);

        orientation = a.getInt(R.styleable.StarBarView_star_orientation, 0);
        isIndicator = a.getBoolean(R.styleable.StarBarView_star_isIndicator, false);
        // This returns the TypedArray for reuse, so it must not be read after this call.
        a.recycle();
    }

    /**
     * Gives the size across the stars. It is called with the height spec in horizontal layout and
     * with the width spec in vertical layout. EXACTLY keeps the given size; otherwise one star
     * plus padding is wanted, e.g. starHeight 20 with padding 4 and 4 wants 28, cut to 24 under
     * AT_MOST 24.
     */
    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            int desireByImg = orientation == 0 ? starHeight + getPaddingTop() + getPaddingBottom()
                    : starWidth + getPaddingLeft() + getPaddingRight();
            switch (mode) {
                case MeasureSpec.AT_MOST:
                    result = Math.min(desireByImg, size);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    result = desireByImg;
                    break;
            }
        }
        return result;
    }

    /**
     * Gives the size along the stars, for width in horizontal layout and for height in vertical
     * layout. For five stars 20 wide with spacing 4 and no padding, the desired length is 120.
     */
    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            // Every star is given one spacing gap, including the last, so the desired length along
            // the stars is (spaceWidth + starWidth) * starMax plus padding, with starHeight when vertical.
            int desireByImg = orientation == 0 ? getPaddingLeft() + getPaddingRight() + (spaceWidth + starWidth) * starMax
                    : getPaddingTop() + getPaddingBottom() + (spaceWidth + starHeight) * starMax;
            switch (mode) {
                case MeasureSpec.AT_MOST:
                    result = Math.min(desireByImg, size);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    result = desireByImg;
                    break;
            }
        }
        return result;
    }

    public int getStarMaxNumber() {
        return starMax;
    }

    public float getStarRating() {
        return starRating;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both images are needed, since the partial star takes its pixels from the solid image and
        // its size from the hollow one.
        if (hollowBitmap == null || solidBitmap == null) return;

        // The cast truncates, so a rating of 3.7 draws three solid stars and leaves 0.7 for the
        // partial overlay.
        int score = (int) starRating;
        int offset = 0;

        if (orientation == 0) {
            for (int i = 1; i <= score; i++) {
                canvas.drawBitmap(solidBitmap, offset, 0, paint);
                // Each step uses the bitmap's own width, which equals starWidth only when the
                // images were scaled.
                offset += spaceWidth + solidBitmap.getWidth();
            }
        } else {
            for (int i = 1; i <= score; i++) {
                canvas.drawBitmap(solidBitmap, 0, offset, paint);
                offset += spaceWidth + solidBitmap.getHeight();
            }
        }

        // If the rating exceeds starMax this is negative, and the loop draws no hollow stars.
        int hollow = starMax - score;
        // offset stays at the first hollow star, so the partial fill below is drawn over that
        // star.
        int hollowOffset = offset;
        if (orientation == 0) {
            for (int i = 1; i <= hollow; i++) {
                canvas.drawBitmap(hollowBitmap, hollowOffset, 0, paint);
                hollowOffset += spaceWidth + hollowBitmap.getWidth();
            }
        } else {
            for (int i = 1; i <= hollow; i++) {
                canvas.drawBitmap(hollowBitmap, 0, hollowOffset, paint);
                hollowOffset += spaceWidth + hollowBitmap.getHeight();
            }
        }

        //在第一颗空心星上叠加不足一颗的实心部分
        int len = (int) ((starRating - score) * hollowBitmap.getWidth());
        // The fill width is the fractional part times the hollow image width: 3.5 with width 20
        // gives len 10, so the left 10 pixels of the solid image are copied. A whole-number rating
        // gives len 0, an empty rectangle.
        Rect src = new Rect(0, 0, len, hollowBitmap.getHeight());
        // In vertical layout the fill still runs left to right across the star, placed at that
        // star's vertical offset.
        Rect dst = orientation == 0 ? new Rect(offset, 0, len + offset, hollowBitmap.getHeight())
                : new Rect(0, offset, len, offset + hollowBitmap.getHeight());

        canvas.drawBitmap(solidBitmap, src, dst, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == 0) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            // In vertical layout the star count runs along the height, so the two measure helpers
            // are swapped to match the axes; each takes the vertical star sizes and padding itself.
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    public void setClickListener(OnStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    /**
     * This only invalidates, so the view redraws with the new count while keeping its last
     * measured size.
     */
    public void setStarMaxNumber(int max) {
        this.starMax = max;
        invalidate();
    }

    /**
     * The value is stored as given. A rating above starMax draws score solid stars, no hollow
     * ones, and then the partial fill after the last solid star.
     */
    public void setStarRating(float starRating) {
        this.starRating = starRating;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the event, so an indicator takes touches without changing
        // the rating or calling the listener.
        if (isIndicator) return true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (orientation == 0) {
                    float starMaxWidth = starMax * (starWidth + spaceWidth);
                    if (event.getX() < starMaxWidth) {
                        // When starWidth and spaceWidth are both 0 no touch passes the check
                        // above, so this divisor is never 0.
                        int tempWidth = spaceWidth + starWidth;
                        // Integer division picks the star under the finger, counting its trailing
                        // gap: with starWidth 20 and spaceWidth 4, x 50 gives 50/24 = 2, so the
                        // rating becomes 3.
                        setStarRating(x / tempWidth + 1);
                    }
                } else {
                    float starMaxHeight = starMax * (starHeight + spaceWidth);
                    if (event.getY() < starMaxHeight) {
                        int tempHeight = starHeight + spaceWidth;
                        // This is the same mapping along y, using starHeight plus the gap as the
                        // step.
                        setStarRating(y / tempHeight + 1);
                    }
                }
                break;
            // Moves are read along the stars as a touch down is: on the x axis in the horizontal
            // layout, on the y axis in the vertical one. A finger moved off either end of the bar
            // leaves the rating as it was.
            case MotionEvent.ACTION_MOVE:
                float starMaxWidth = starMax * (starWidth + spaceWidth);
                if (orientation == 0 && event.getX() >= 0 && event.getX() < starMaxWidth) {
                    int tempWidth = spaceWidth + starWidth;
                    setStarRating(x / tempWidth + 1);
                } else if (orientation != 0 && event.getY() >= 0 && event.getY() < starMax * (starHeight + spaceWidth)) {
                    setStarRating(y / (starHeight + spaceWidth) + 1);
                }
                break;
            // This fires after any rating change from the down and move events, so the listener
            // reads the final value.
            case MotionEvent.ACTION_UP:
                if (clickListener != null) clickListener.onTouchUp();

                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later move and up
        // events.
        return true;
    }
}
