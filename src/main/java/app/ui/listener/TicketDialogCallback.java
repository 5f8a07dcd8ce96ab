/*
 * Handles the invoice-title list reply before a monthly-card payment and chooses which dialog
 * comes next. When titles exist, an extra title named after the card's plate is added and the list
 * is sorted. A dialog then names the first title as the one the invoice will use, with buttons to
 * change it on a wheel, confirm it, or close. When no titles come back, a dialog offers to add one
 * or to pay without one. A non-permitted reply shows nothing. The selection lives in a one-element
 * array that the wheel writes and the confirm listener reads.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import app.date.DateUtils;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  标题自定义对话框：联网回拨
 */

public class TicketDialogCallback implements ResultCallback<HttpResponse> {

    public final MonthlyAgreementClickListener parent;

    public TicketDialogCallback(MonthlyAgreementClickListener monthlyAgreementClickListener){
        this.parent = monthlyAgreementClickListener;
    }
    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)){
            TicketTitleListModel titleListModel = JsonUtils.fromJson(response.body,TicketTitleListModel.class);
            // Titles come from the attributes of the first data entry; a null list is handled like
            // an empty one below.
            ArrayList<TicketTitleModel> ticketTitleModels = titleListModel.getData().get(0).getAttributes();
            if (ticketTitleModels != null && ticketTitleModels.size() > 0){
                // Example: with two fetched titles and one marked isDefault 1, countDefault is 1,
                // so the plate entry is added as non-default.
                int countDefault = 0;
                for (TicketTitleModel model: ticketTitleModels) {
                    if (model.getIsDefault() == 1){
                        countDefault ++;
                    }
                }
                // Adds the plate entry with the fixed id and field values below; it becomes the
                // default only when none of the fetched titles is.
                TicketTitleModel model = new TicketTitleModel();
                model.setCreateTime(DateUtils.getNowTimestamp());
                model.setCustId(AppContext.getInstance().getPrefs().getCustId());
                model.setDelflag(1);
                model.setId("1547845161499762690");
                model.setInvoiceType("1");
                model.setIsDefault(countDefault == 0 ? 1 : 0);
                model.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                model.setTitleName(parent.monthCardModel.getCarPlate());
                ticketTitleModels.add(model);
                // Sorts by TicketTitleModel's natural order; after this, index 0 is the title the
                // dialog text names.
                Collections.sort(ticketTitleModels);
                Collections.sort(ticketTitleModels);
                View dialogView = LayoutInflater.from(parent.fragment.activity).inflate(R.layout.dialog_tickect_pay, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(parent.fragment.activity, dialogView);
                TextView tv;
                tv = dialogView.findViewById(R.id.tvContent);
                tv.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + ticketTitleModels.get(0).getTitleName() + "</font>为发票抬头，自动开具发票"));
                dialogView.findViewById(R.id.ivCancel).setOnClickListener(new ParkPayDialogCancelListener(this,dialog));
                // A one-element array, so the wheel's lambda and the confirm listener share one
                // changeable selection; it starts at 0 to match the title named in the text.
                final int[] selectedIndex = new int[1];
                selectedIndex[0] = 0;
                // The button with id txt_cancle opens the wheel picker for changing the title; it
                // does not close this dialog.
                dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new TicketWheelClickListener(this, ticketTitleModels, selectedIndex, tv));

                dialogView.findViewById(R.id.txt_ok).setOnClickListener(new TicketSelectConfirmListener(this,dialog,ticketTitleModels,selectedIndex));
                dialog.show();
                // Back presses and outside taps do nothing, so the dialog closes only through its
                // buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog, parent.fragment.activity, (int) ((ScreenUtils.getScreenWidth(parent.fragment.activity)) * 0.8));
            }else {
                // With no titles, this dialog offers adding one in the web page
                // (TicketAddClickListener) or paying without one (PayDialogDismissListener).
                View dialogView = LayoutInflater.from(parent.fragment.activity).inflate(R.layout.dialog_add_tickect, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(parent.fragment.activity, dialogView);
                dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new PayDialogDismissListener(this,dialog));

                dialogView.findViewById(R.id.txt_ok).setOnClickListener(new TicketAddClickListener(this,dialog));
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog, parent.fragment.activity, (int) ((ScreenUtils.getScreenWidth(parent.fragment.activity)) * 0.8));
            }
        }
    }
}
