/*
 * Handles a click on a shared month card's renew control. A card with ptype 1 is refused if its
 * region code is in a fixed list, with a message to renew offline; otherwise the fragment's detail
 * popup opens. A card with any other ptype gets a confirm dialog naming next month, whose cancel
 * and OK buttons use DialogCancelClick and SharedCardRenewConfirmListener.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseShareMonthCard;

import app.date.DateUtils;
import app.util.BaseClickHandler;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.validation.DialogUtils;

public class SharedCardRenewHandler extends BaseClickHandler {
    public final SharedMonthlyCardTempFragment fragment;
    public final BaseShareMonthCard card;

    public SharedCardRenewHandler(SharedMonthlyCardTempFragment fragment, BaseShareMonthCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onSafeClick(View v) {
        if (card.getPtype() == 1) {
            // A null or empty region code skips the list check, so such a card goes straight to
            // the popup.
            if (!StringUtils.isNullOrEmpty(card.getRegionCode())) {
                // 以下区域编码的车场不支持线上支付
                if (card.getRegionCode().equals("320116")
                        || card.getRegionCode().equals("320118")
                        || card.getRegionCode().equals("320111")
                        || card.getRegionCode().equals("320115")
                        || card.getRegionCode().equals("320130")
                        || card.getRegionCode().equals("320117")) {
                    fragment.logError("该车场暂不支持线上支付，请联系车场方线下办理流程");
                    return;
                }
            }

            // A ptype 1 card that passes the check never sees the confirm dialog.
            fragment.showDetailPopup(card);
        } else {
            View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_card_renew, null); //获取自定义布局
            final AlertDialog dialog = DialogUtils.createAlertDialog(fragment.activity, dialogView);
            TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
            TextView tvContent = dialogView.findViewById(R.id.tvContent);

            tvTitle.setText("续费确认");
            // The month shown is today's compact date converted to yyyy-MM form and then moved
            // ahead by one month.
            tvContent.setText("是否确认下个月（即" + DateUtils.addMonthsYearMonth(1, DateUtils.convertCompactDate(DateUtils.getTodayCompact(), "yyyy-MM")) + ")继续使用该包月服务吗？");

            dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new DialogCancelClick(this, dialog));
            // The OK listener sends the renew request for this card's monthcardid and then cancels
            // the dialog.
            dialogView.findViewById(R.id.txt_ok).setOnClickListener(new SharedCardRenewConfirmListener(this, dialog));

            dialog.show();
            // The width is set after show(), at 0.8 of the screen width truncated to an int; a
            // 1080-wide screen gives 864.
            DialogUtils.setDialogCenteredWidth(dialog, fragment.activity, (int) (ScreenUtils.getScreenWidth(fragment.activity) * 0.8));
        }
    }
}
