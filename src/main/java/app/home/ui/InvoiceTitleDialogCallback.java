/*
 * Reacts to the invoice-title query made before paying a roadside parking fee. When the server
 * returns titles, it appends a title named after the car's plate number, sorts the list and shows
 * a confirm dialog; its picker and OK button share that list and one selected index, and OK pays
 * with the chosen title. When no titles come back, it shows a different dialog whose buttons
 * either pay without an invoice or open the electronic-invoice page. Both dialogs can only be
 * closed through their buttons.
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

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.date.DateUtils;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class InvoiceTitleDialogCallback implements ResultCallback<HttpResponse> {
    public final ParkingFeePayClickListener clickHandler;

    public InvoiceTitleDialogCallback(ParkingFeePayClickListener clickHandler) { this.clickHandler = clickHandler; }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            TicketTitleListModel model = JsonUtils.fromJson(response.body, TicketTitleListModel.class);
            // Only the attributes of the first data entry are used as the title list.
            ArrayList titles = model.getData().get(0).getAttributes();
            if (titles != null && titles.size() > 0) {
                // Counts titles marked default (isDefault == 1) so the added plate-number title
                // becomes default only when none is; e.g. isDefault values 0 and 0 give count 0,
                // and the plate title gets 1.
                int count = 0;
                Iterator titleIterator = titles.iterator();
                while (titleIterator.hasNext()) {
                    TicketTitleModel item = (TicketTitleModel) titleIterator.next();
                    if (item.getIsDefault() == 1) {
                        count++;
                    }
                }
                TicketTitleModel plateTitle = new TicketTitleModel();
                plateTitle.setCreateTime(DateUtils.getCurrentTime());
                plateTitle.setCustId(AppContext.getInstance().getPrefs().getCustId());
                plateTitle.setDelflag(1);
                plateTitle.setId("1547845161499762690");
                plateTitle.setInvoiceType("1");
                plateTitle.setIsDefault(count == 0 ? 1 : 0);
                plateTitle.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                // The plate-number title is added to the returned list itself, after the count, so
                // it never counts toward the default check.
                plateTitle.setTitleName(clickHandler.parkData.getCarNumber());
                titles.add(plateTitle);
                Collections.sort(titles);
                View view = LayoutInflater.from(ParkFeeViewHolder.getContext(clickHandler.page)).inflate(R.layout.dialog_tickect_pay, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(ParkFeeViewHolder.getContext(clickHandler.page), view);

                TextView tvContent = view.findViewById(R.id.tvContent);
                // The text names whichever title sorts first, which is index 0, the starting value
                // of selectedIndex.
                tvContent.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + ((TicketTitleModel) titles.get(0)).getTitleName() + "</font>为发票抬头，自动开具发票"));
                view.findViewById(R.id.ivCancel).setOnClickListener(new ParkFeeDialogCancelClickListener(this, dialog));

                // Starting at 0 matches the title named in tvContent, so confirming without
                // picking pays with that title.
                final int[] selectedIndex = {0};
                view.findViewById(R.id.txt_cancle).setOnClickListener(new ParkFeeTicketPickerClickListener(this, titles, selectedIndex, tvContent));
                view.findViewById(R.id.txt_ok).setOnClickListener(new InvoiceTitleConfirmListener(this, dialog, titles, selectedIndex));

                // The cancelable flags and width are applied after show(); the width is 80% of the
                // screen width, e.g. 864 px on a 1080 px screen.
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog, ParkFeeViewHolder.getContext(clickHandler.page), (int) (0.8 * ScreenUtils.getScreenWidth(ParkFeeViewHolder.getContext(clickHandler.page))));
            } else {
                View view = LayoutInflater.from(ParkFeeViewHolder.getContext(clickHandler.page)).inflate(R.layout.dialog_add_tickect, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(ParkFeeViewHolder.getContext(clickHandler.page), view);
                view.findViewById(R.id.txt_cancle).setOnClickListener(new AddInvoiceCancelListener(this, dialog));
                view.findViewById(R.id.txt_ok).setOnClickListener(new ElectronicInvoiceOpenListener(this, dialog));
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog, ParkFeeViewHolder.getContext(clickHandler.page), (int) (0.8 * ScreenUtils.getScreenWidth(ParkFeeViewHolder.getContext(clickHandler.page))));
            }
        }
    }
}
