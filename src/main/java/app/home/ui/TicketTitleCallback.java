/*
 * Handles the invoice-title response that comes before an arrears payment. When titles exist, a
 * title named after the car plate is appended and the list is sorted. A dialog then offers
 * auto-invoicing under the first title, with picker and confirm listeners sharing one
 * selected-index array. When no titles exist, a tip dialog offers either skipping the invoice and
 * paying, or opening the e-invoice page.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import app.callback.ResultCallback;
import app.date.DateUtils;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TicketTitleCallback implements ResultCallback<HttpResponse> {
    public final ArrearPayClickListener payListener;

    public TicketTitleCallback(ArrearPayClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            TicketTitleListModel titleListModel = JsonUtils.fromJsonObject(response.data, TicketTitleListModel.class);
            // Only the first data entry's attributes are used, so the data list must be non-empty.
            ArrayList<TicketTitleModel> titles = titleListModel.getData().get(0).getAttributes();
            if (titles != null && titles.size() > 0) {
                // Counts the titles flagged isDefault == 1; the plate title built below becomes
                // the default only when this count stays 0.
                int hasDefault = 0;
                for (TicketTitleModel title : titles) {
                    if (title.getIsDefault() == 1) {
                        hasDefault += 1;
                    }
                }
                // A title named after the record's car plate, for the stored customer and member,
                // is appended whenever the server's list is non-empty; for example, if no server
                // title is default, it gets isDefault 1.
                TicketTitleModel plateTitle = new TicketTitleModel();
                plateTitle.setCreateTime(DateUtils.getNowTimestamp());
                plateTitle.setCustId(AppContext.getInstance().getPrefs().getCustId());
                plateTitle.setDelflag(1);
                plateTitle.setId("1547845161499762690");
                plateTitle.setInvoiceType("1");
                plateTitle.setIsDefault(hasDefault == 0 ? 1 : 0);
                plateTitle.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                plateTitle.setTitleName(payListener.arrearData.getCarPlate());
                titles.add(plateTitle);
                // Sorting uses TicketTitleModel's natural order, and the dialog text then names
                // whichever title ends up at index 0.
                Collections.sort(titles);
                Collections.sort(titles);
                // 做電子發票
                View dialogView = LayoutInflater.from(ArrearRecordViewHolder.getContext(payListener.holder)).inflate(R.layout.dialog_tickect_pay, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(ArrearRecordViewHolder.getContext(payListener.holder), dialogView);
                TextView textView = dialogView.findViewById(R.id.tvContent);
                textView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + titles.get(0).getTitleName() + "</font>为发票抬头，自动开具发票"));
                dialogView.findViewById(R.id.ivCancel).setOnClickListener(new DialogCancelClickListener(this, dialog));
                // A one-element array gives the picker and confirm listeners one shared,
                // changeable index; it starts at 0 to match the title named in the text.
                final int[] selectIndex = new int[]{0};
                dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new TicketPickerClickListener(this, titles, selectIndex, textView));
                dialogView.findViewById(R.id.txt_ok).setOnClickListener(new TicketTitleSelectListener(this, dialog, titles, selectIndex));
                // The flags are set after show(), so neither the back key nor an outside touch
                // dismisses it; the width is then 80% of the screen, for example 864 px on a 1080
                // px screen.
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog,
                        ArrearRecordViewHolder.getContext(payListener.holder),
                        (int) (ScreenUtils.getScreenWidth(ArrearRecordViewHolder.getContext(payListener.holder)) * 0.8));
            } else {   // 非电票用户，添加 跳过
                // Same dialog setup with skip and e-invoice buttons; both listeners get tipDialog
                // so that they can cancel it.
                View dialogView = LayoutInflater.from(ArrearRecordViewHolder.getContext(payListener.holder)).inflate(R.layout.dialog_add_tickect, null);
                AlertDialog tipDialog = DialogUtils.createAlertDialog(ArrearRecordViewHolder.getContext(payListener.holder), dialogView);
                dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new SkipTicketClickListener(this, tipDialog));
                dialogView.findViewById(R.id.txt_ok).setOnClickListener(new ETicketClickListener(this, tipDialog));
                tipDialog.show();
                tipDialog.setCancelable(false);
                tipDialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(tipDialog,
                        ArrearRecordViewHolder.getContext(payListener.holder),
                        (int) (ScreenUtils.getScreenWidth(ArrearRecordViewHolder.getContext(payListener.holder)) * 0.8));
            }
        }
    }
}
