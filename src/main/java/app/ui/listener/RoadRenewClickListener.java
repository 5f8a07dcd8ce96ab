/*
 * Opens the confirm dialog for renewing a road monthly card. The dialog asks whether to keep the
 * service for next month, naming the year-month one month after today's as computed by DateUtils.
 * Cancel goes to RoadPayDialogCancelListener. Confirm goes to RenewConfirmClickListener, which
 * receives this object so it can reach the card model and the fragment. The dialog width is set to
 * 80% of the screen width once it is shown.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.date.DateUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import app.util.BaseClickHandler;

/**
 * 我的包月服务界面：继续包月：点击事件适配器
 */
public class RoadRenewClickListener extends BaseClickHandler{

    /**
     * The card being renewed; RenewConfirmClickListener reads its month-card id from here.
     */
    public final RoadMonthCardModel model;
    public final RoadMonthlyCardFragment fragment;

    public RoadRenewClickListener(RoadMonthlyCardFragment fragment, RoadMonthCardModel model){
        this.fragment  = fragment;
        this.model = model;
    }
    @Override
    public void onSafeClick(View view) {
        View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_card_renew, null);
        AlertDialog dialog = DialogUtils.createAlertDialog(fragment.activity, dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        tvTitle.setText("续费确认");
        // The month shown is today's year-month ("yyyy-MM") moved forward by one month.
        tvContent.setText("是否确认下个月（即" + DateUtils.addMonthsYearMonth(1,DateUtils.formatDate(DateUtils.getTodayCompact(), "yyyy-MM")) + ")继续使用该包月服务吗？");

        dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new RoadPayDialogCancelListener(this,dialog));

        dialogView.findViewById(R.id.txt_ok).setOnClickListener(new RenewConfirmClickListener(this,dialog));

        dialog.show();
        // Example: on a screen 1080 px wide, 1080 * 0.8 gives a width of 864 px after the int
        // cast.
        DialogUtils.setDialogCenteredWidth(dialog, fragment.activity, (int) ((ScreenUtils.getScreenWidth(fragment.activity)) * 0.8));
    }
}
