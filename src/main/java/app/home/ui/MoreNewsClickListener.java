/*
 * Opens the full news list through Navigator when the more button is tapped, using the context of
 * the HomeNewsViewHolder it was built with.
 */
package app.home.ui;

import android.view.View;

import app.dialog.Navigator;

public class MoreNewsClickListener implements View.OnClickListener {
    public final HomeNewsViewHolder holder;

    public MoreNewsClickListener(HomeNewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openNews(HomeNewsViewHolder.getContext(holder));
    }
}
