/*
 * Opens a renewal confirmation dialog for one shared monthly card, asking whether to keep the
 * service for the following month. The confirm button goes to RenewConfirmListener and the cancel
 * button to RenewDialogCancelListener, and both receive this handler and the dialog.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseShareAvaliableMonthCard;

import app.date.DateUtils;
import app.util.BaseClickHandler;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

public class RenewMonthCardClick extends BaseClickHandler {

    public final SharedMonthlyCardFragment fragment;
    //此卡对象
    public final BaseShareAvaliableMonthCard card;

    public RenewMonthCardClick(
            final SharedMonthlyCardFragment fragment,
            final BaseShareAvaliableMonthCard card
    ) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onSafeClick(View v) {//续费确认
        View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_card_renew, null);
        AlertDialog dialog = DialogUtils.createAlertDialog(fragment.activity, dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        tvTitle.setText("续费确认");
        // The month named in the text is built by formatting today's date as "yyyy-MM" and passing
        // it to addMonthsYearMonth with an offset of 1.
        tvContent.setText("是否确认下个月（即" + DateUtils.addMonthsYearMonth(1, DateUtils.formatDate(DateUtils.getTodayCompact(), "yyyy-MM")) + ")继续使用该包月服务吗？");
        dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new RenewDialogCancelListener(this, dialog));
        dialogView.findViewById(R.id.txt_ok).setOnClickListener(new RenewConfirmListener(this, dialog));
        // Unlike the delete-order dialog, no setCancelable calls follow, so the dialog's cancel
        // behaviour is left as DialogUtils created it. The width is then set to 80% of the screen
        // width.
        dialog.show();
        DialogUtils.setDialogCenteredWidth(dialog, fragment.activity, (int) (ScreenUtils.getScreenWidth(fragment.activity) * 0.8));
    }
}
