/*
 * Routes a tap on the my-car card: a user who is not logged in is sent to the login screen and a
 * logged-in user to the bind-car screen, both opened with the holder's context.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.dialog.Navigator;

public class LoginClickListener implements View.OnClickListener {
    public final HomeMyCarViewHolder presenter;

    public LoginClickListener(HomeMyCarViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.getInstance().isLoggedIn()) {
            Navigator.getInstance().openLogin(HomeMyCarViewHolder.getContext(presenter));
        } else {
            Navigator.getInstance().openBindCar(HomeMyCarViewHolder.getContext(presenter));
        }
    }
}
