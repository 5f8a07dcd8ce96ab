package app.view.loading;

import android.view.View;

import foundation.widget.load.AVLoadingIndicatorView;

public class LoadingHideRunnable implements Runnable {
    public final AVLoadingIndicatorView view;

    public LoadingHideRunnable(AVLoadingIndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AVLoadingIndicatorView.setPostedHide(view,false);
        AVLoadingIndicatorView.setStartTime(view,-1L);
        // GONE hides the indicator and also removes it from layout.
        view.setVisibility(View.GONE);
    }
}
