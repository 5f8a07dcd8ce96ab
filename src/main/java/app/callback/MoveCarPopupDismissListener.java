/*
 * On click, closes the move-car place-suggestion dialog through MoveCarActivity's static
 * getPoiDialog accessor, without changing the address field.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;

public class MoveCarPopupDismissListener implements View.OnClickListener {
    private final MoveCarActivity activity;

    public MoveCarPopupDismissListener(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MoveCarActivity.getPoiDialog(activity).dismiss();
    }
}
