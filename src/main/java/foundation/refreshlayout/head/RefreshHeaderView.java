/*
 * Implements a pull-to-refresh header that scales and fades its refresh image and box image with
 * pull distance. On refresh it swaps the box for a twinkling speed image and runs the frame
 * animation held as the refresh image's background. The child views are looked up by id in
 * onFinishInflate, so they must exist before any state callback runs. headerHeight is the pull
 * distance at which the visuals reach full size and opacity.
 */
package foundation.refreshlayout.head;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res.Anim;
import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import ui.refresh.header.PullHeader;
import ui.refresh.header.RefreshStateListener;

public class RefreshHeaderView extends RelativeLayout implements PullHeader, RefreshStateListener {

    public ImageView speedView;
    public ImageView refreshView;
    public LinearLayout refreshLayout;
    public ImageView boxView;
    public AnimationDrawable refreshAnimation;
    public Animation speedAnimation;


    public int headerHeight;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // headerHeight is the divisor in onPullProgress, so it must be non-zero for the scale to
        // be meaningful.
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_80);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        refreshView = (ImageView) findViewById(ViewIds.ivRefresh);
        refreshLayout = (LinearLayout) findViewById(ViewIds.llRefresh);
        speedView = (ImageView) findViewById(ViewIds.ivSpeed);
        boxView = (ImageView) findViewById(ViewIds.ivBox);
        // The cast requires the refresh image's background to be an AnimationDrawable; onRefresh,
        // reset and stopRefreshAnimation all drive it.
        refreshAnimation = (AnimationDrawable) refreshView.getBackground();
        speedAnimation = AnimationUtils.loadAnimation(getContext(), Anim.twinkle);
        speedView.setVisibility(GONE);
    }

    @Override
    public void onPrepare() {
        speedView.clearAnimation();
        speedView.setVisibility(GONE);
        boxView.setVisibility(VISIBLE);
        refreshLayout.setAlpha(0.3f);
        boxView.setAlpha(0.3f);
    }

    @Override
    public void onPullProgress(int currentPos, boolean pullToRefresh, boolean pullBackToRefresh) {
        // Scaling is applied only when pullToRefresh is false; otherwise the header keeps its
        // current look.
        if (!pullToRefresh) {
            // The ratio of pull to headerHeight is used for both scale and alpha. For example,
            // with headerHeight 240 and currentPos 120, both become 0.5.
            float slideDistance = (float) currentPos / headerHeight;
            if (currentPos >= headerHeight) {
                refreshView.setScaleX(1);
                refreshView.setScaleY(1);
                refreshLayout.setAlpha(1);
                boxView.setAlpha(1);
                boxView.setScaleX(1);
                boxView.setScaleY(1);
            } else if (currentPos > 0 && currentPos < headerHeight) {
                refreshView.setScaleX(slideDistance);
                refreshView.setScaleY(slideDistance);
                refreshLayout.setAlpha(slideDistance);
                boxView.setAlpha(slideDistance);
                boxView.setScaleX(slideDistance);
                boxView.setScaleY(slideDistance);
            } else {//currentPos <= 0
                refreshView.setScaleX(0.4f);
                refreshView.setScaleY(0.4f);

                boxView.setScaleX(0.5f);
                boxView.setScaleY(0.5f);

                refreshLayout.setAlpha(0.3f);
                boxView.setAlpha(0.3f);
            }

        }
    }

    @Override
    public void onRefresh() {
        speedView.setVisibility(VISIBLE);
        boxView.setVisibility(GONE);
        speedView.startAnimation(speedAnimation);
        refreshLayout.setAlpha(1);
        boxView.setAlpha(1);
        // Starting only when not running avoids restarting the frame animation from its first
        // frame.
        if (!refreshAnimation.isRunning()) {
            refreshAnimation.start();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void reset() {
        refreshAnimation.stop();
        speedView.clearAnimation();
        speedView.setVisibility(GONE);

        refreshLayout.setAlpha(1);
        boxView.setAlpha(1);

    }

    @Override
    public void stopRefreshAnimation() {
        refreshAnimation.stop();
    }
}
