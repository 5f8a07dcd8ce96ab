/*
 * Validates the purchase count typed into the monthly card fragment's count field when the user
 * presses done or enter. A value the checks reject is replaced with the fragment's last accepted
 * buyCount. An accepted value is stored in buyCount, and then the minus and plus buttons are
 * refreshed.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.CompareUtils;

/**
 * 购买次数
 */
public class PurchaseCountEditorListener implements TextView.OnEditorActionListener {
    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public PurchaseCountEditorListener(ParkMonthlyCardFragment parkMonthlyCardFragment, RoadMonthCardModel roadMonthCardModel) {
        this.fragment = parkMonthlyCardFragment;
        this.model = roadMonthCardModel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String count = v.getText().toString().trim();
        // Any other editor action returns false, so the widget keeps its default handling. A key
        // event counts only when its key is enter.
        if (actionId != EditorInfo.IME_ACTION_DONE &&
                (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // An empty field is consumed without changing buyCount or the text.
        if (count != null && !"".equals(count)) {
            if (CompareUtils.greater(count, "12")) {
                fragment.logError("购买数量不能超过12份哦！");
                fragment.carCountEdit.setText(fragment.buyCount + "");
                // Moves the cursor to the end after the text is restored. The two error branches
                // differ only in their message.
                fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
                return true;
            }
            if (CompareUtils.less(count, "1")) {
                fragment.logError("购买数量不能小于1份哦！");
                fragment.carCountEdit.setText(fragment.buyCount + "");
                fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
                // Only whole values in the range (0, 12] are stored; a non-integer such as "2.5"
                // restores the last accepted count.
                return true;
            } else if (CompareUtils.lessOrEqual(count, "12") && CompareUtils.greater(count, "0")) {
                try {
                    fragment.buyCount = Integer.parseInt(count);
                } catch (NumberFormatException e) {
                    fragment.carCountEdit.setText(fragment.buyCount + "");
                    fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
                    return true;
                }
                // The buttons are refreshed only after a successful parse, so their state follows
                // the stored buyCount.
                fragment.updateCountButtons(fragment.minusView, fragment.plusView, model);
            }
        }
        return true;
    }
}
