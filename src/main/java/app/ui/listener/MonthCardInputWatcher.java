/*
 * Checks what is typed into the month-card count field and keeps fragment.buyCount in the range 1
 * to 12. Out-of-range input shows a fixed message and puts the last valid count back into the
 * field. Valid input becomes the new count and refreshes the count buttons.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.CompareUtils;
import app.util2.StringUtils;

public class MonthCardInputWatcher implements TextWatcher {

    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public MonthCardInputWatcher(ParkMonthlyCardFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String numString = s.toString().trim();
        // A cleared field is left alone, so buyCount keeps its old value while the user retypes.
        if (StringUtils.isNullOrEmpty(numString))
            return;
        // For example, "15" is refused here and the field goes back to the current count, such as
        // "3".
        if (CompareUtils.greater(numString, "12")) {
            fragment.logError("\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc712\u4efd\u54e6\uff01");
            fragment.carCountEdit.setText(fragment.buyCount + "");
            fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
        } else if (CompareUtils.less(numString, "1")) {
            fragment.logError("\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1\u4efd\u54e6\uff01");
            fragment.carCountEdit.setText(fragment.buyCount + "");
            fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
        } else {
            // For example, "10" passes both checks, so buyCount becomes 10.
            if (CompareUtils.lessOrEqual(numString, "12") && CompareUtils.greater(numString, "0")) {
                fragment.buyCount = Integer.parseInt(numString);
                fragment.updateCountButtons(fragment.minusView, fragment.plusView, model);
            }
        }
    }
}
