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
        AVLoadingIndicatorView.b(view,false);
        // Time and visibility are set only when this check returns false; otherwise the view is
        // left as it is.
        if (!AVLoadingIndicatorView.a(view)) {
            AVLoadingIndicatorView.a(view,System.currentTimeMillis());
            view.setVisibility(View.VISIBLE);
        }
    }
}
