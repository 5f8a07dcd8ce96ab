/*
 * Checks the purchase count typed into the fragment's count field once the user presses Done or
 * Enter, against an upper bound of 12 and a lower bound of 1. An accepted value is stored in the
 * fragment's mBuyCount, and the minus and plus buttons are refreshed with the card model. A
 * rejected value shows an error and puts the last accepted mBuyCount back into the field.
 */
package app.ui.listener;

import ui.ToastUtil;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.CompareUtils;

public class BuyCountEditorListener implements TextView.OnEditorActionListener {

    public final ParkMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;

    public BuyCountEditorListener(
            final ParkMonthlyCardTempFragment fragment,
            final RoadMonthCardModel model
    ) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String editorStr = v.getText().toString().trim();
        // Done or Enter is consumed (returns true) even when the text is empty or rejected; any
        // other action returns false and is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (editorStr != null && !"".equals(editorStr)) {
                if (CompareUtils.greater(editorStr, "12")) {//已到达上限
                    fragment.logError("购买数量不能超过12份哦！");
                    // The field goes back to the last accepted count rather than being cleared,
                    // and the selection then moves the cursor to the end of the restored text.
                    fragment.mEt.setText(fragment.mBuyCount + "");
                    fragment.mEt.setSelection(fragment.mEt.getText().length());
                } else if (CompareUtils.less(editorStr, "1")) {//未达到下限
                    fragment.logError("购买数量不能小于1份哦！");
                    fragment.mEt.setText(fragment.mBuyCount + "");
                    fragment.mEt.setSelection(fragment.mEt.getText().length());
                } else if (CompareUtils.lessOrEqual(editorStr, "12") && CompareUtils.greater(editorStr, "0")) {
                    fragment.mBuyCount = Integer.parseInt(editorStr);
                    fragment.updateCountButtons(fragment.mIvMinus, fragment.mIvPlus, model);
                }
            }
            return true;
        }
        return false;
    }
}
