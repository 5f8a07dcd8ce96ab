package app.view.loading;

import android.view.View;

import foundation.widget.load.AVLoadingIndicatorView;

public class LoadingShowRunnable implements Runnable {
    public final AVLoadingIndicatorView view;

    public LoadingShowRunnable(AVLoadingIndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AVLoadingIndicatorView.setPostedShow(view,false);
        // Time and visibility are set only when the view has not been dismissed; otherwise the view
        // is left as it is.
        if (!AVLoadingIndicatorView.isDismissed(view)) {
            AVLoadingIndicatorView.setStartTime(view,System.currentTimeMillis());
            view.setVisibility(View.VISIBLE);
        }
    }
}
