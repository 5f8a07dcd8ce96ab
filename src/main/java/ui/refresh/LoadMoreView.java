/*
 * getFooterView supplies the view, and each show method puts it in one of the three states.
 */
package ui.refresh;

import android.view.View;

/**
 * Footer shown under a list that loads more pages; the list switches it between its three states.
 */
public interface LoadMoreView {
    View getFooterView();

    void showNormal();

    void showLoading();

    void showNoMore();
}
