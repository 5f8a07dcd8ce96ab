/*
 * Applies the same 1-to-12 purchase-count checks as the editor-action listener, but on every edit
 * to the count field instead of only on Done or Enter. Empty text is ignored, so the user can
 * clear the field before typing a new number.
 */
package app.ui.listener;

import ui.ToastUtil;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.CompareUtils;
import app.util2.StringUtils;

public class BuyCountTextWatcher implements TextWatcher {

    public final ParkMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;

    public BuyCountTextWatcher(
            final ParkMonthlyCardTempFragment fragment,
            final RoadMonthCardModel model
    ) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editorStr = s.toString().trim();
        // Returning on empty text leaves mBuyCount unchanged, so deleting all digits does not
        // reset the stored count.
        if (StringUtils.isNullOrEmpty(editorStr)) {
            return;
        }
        if (CompareUtils.greater(editorStr, "12")) {
            fragment.logError("购买数量不能超过12份哦！");
            // Calling setText inside afterTextChanged runs this watcher again with the restored
            // mBuyCount text, which then passes through the same checks a second time.
            fragment.mEt.setText(fragment.mBuyCount + "");
            fragment.mEt.setSelection(fragment.mEt.getText().length());
        } else if (CompareUtils.less(editorStr, "1")) {
            fragment.logError("购买数量不能小于1份哦！");
            fragment.mEt.setText(fragment.mBuyCount + "");
            fragment.mEt.setSelection(fragment.mEt.getText().length());
        } else if (CompareUtils.lessOrEqual(editorStr, "12") && CompareUtils.greater(editorStr, "0")) {
            fragment.mBuyCount = Integer.parseInt(editorStr);
            fragment.updateCountButtons(fragment.mIvMinus, fragment.mIvPlus, model);
        }
    }
}
