package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.date.DateUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import app.util.BaseClickHandler;

/**
 * 道路包月（临时）界面：继续包月：点击事件适配器
 */
public class RenewDialogClickListener extends BaseClickHandler {

    public final RoadMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;

    /**
     * Holds the fragment that shows the card and the card to renew.
     */
    public RenewDialogClickListener(RoadMonthlyCardTempFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSafeClick(View view) {
        View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_card_renew, null);
        AlertDialog dialog = DialogUtils.createAlertDialog(fragment.getActivity(), dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        tvTitle.setText("续费确认");
        // Names the next month in yyyy-MM form.
        tvContent.setText("是否确认下个月（即" + DateUtils.addMonthsYearMonth(1, DateUtils.formatDate(DateUtils.getTodayCompact(), "yyyy-MM")) + ")继续使用该包月服务吗？");

        dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new DialogCancelClickListener(this, dialog));
        dialogView.findViewById(R.id.txt_ok).setOnClickListener(new TempRoadRenewConfirmListener(this, dialog));

        // Width is set after show(), 80% of the screen width.
        dialog.show();
        DialogUtils.setDialogCenteredWidth(dialog, fragment.getActivity(), (int) ((ScreenUtils.getScreenWidth(fragment.getActivity())) * 0.8));
    }
}
