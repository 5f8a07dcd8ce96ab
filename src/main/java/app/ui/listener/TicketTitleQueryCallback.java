/*
 * Loads the user's invoice titles before a "CEB_APP" payment and asks which one to use. When
 * titles exist, it adds one more title named after the card's car id and sorts the list. It then
 * shows a confirm dialog naming the first title, with a picker listener and a buy listener that
 * share the selected index. With no titles, it shows a different dialog whose confirm button opens
 * the invoice page through ElectronicInvoiceConfirmListener.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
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
 * 查询发票抬头
 */
public class TicketTitleQueryCallback implements ResultCallback<HttpResponse>{
    public final SharePayClickListener parent;
    public final ExpandsModel model;

    public TicketTitleQueryCallback(SharePayClickListener sharePayClickListener, ExpandsModel expandsModel) {
        this.parent = sharePayClickListener;
        this.model = expandsModel;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            // Titles come from the attributes of the first data element. This list is modified in
            // place below.
            ArrayList<TicketTitleModel> list=JsonUtils.fromJson(response.body, TicketTitleListModel.class).getData().get(0).getAttributes();
            if (list != null && list.size() > 0) {
                // Counts the titles already marked as default (isDefault 1), to decide whether the
                // added title may become the default.
                int defaultCount = 0;
                for (TicketTitleModel ticketTitleModel : list) {
                    if (ticketTitleModel.getIsDefault() == 1) {
                        defaultCount++;
                    }
                }
                // The added title has fixed id, type and delflag values, the current time, and the
                // cust and member ids from the preferences. Its name is the shared card's car id.
                TicketTitleModel plateTitle = new TicketTitleModel();
                plateTitle.setCreateTime(DateUtils.getNowTimestamp());
                plateTitle.setCustId(AppContext.getInstance().getPrefs().getCustId());
                plateTitle.setDelflag(1);
                plateTitle.setId("1547845161499762690");
                plateTitle.setInvoiceType("1");
                // For example, with defaultCount = 0 the new entry is default (1). With
                // defaultCount ≥ 1 it is not (0).
                plateTitle.setIsDefault(defaultCount == 0 ? 1: 0);
                plateTitle.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                plateTitle.setTitleName(this.parent.card.getCarId());
                list.add(plateTitle);
                // Sorting uses TicketTitleModel's own ordering, so list.get(0) below is whatever
                // that ordering puts first, not necessarily the added title.
                Collections.sort(list);
                Collections.sort(list);
                View dialogView = LayoutInflater.from(this.parent.fragment.activity).inflate(R.layout.dialog_tickect_pay, null);
                AlertDialog dialog = DialogUtils.createAlertDialog(this.parent.fragment.activity, dialogView);
                TextView tvContent = dialogView.findViewById(R.id.tvContent);
                // Only the title name is wrapped in a colour tag, so Html.fromHtml renders just
                // that name coloured inside the sentence.
                tvContent.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + list.get(0).getTitleName() + "</font>为发票抬头，自动开具发票"));
                dialogView.findViewById(R.id.ivCancel).setOnClickListener(new DialogCancelListener(this, dialog));
                // A one-element array lets the picker listener write the chosen index and the buy
                // listener read the same value later. Both start at 0, which matches the title
                // shown in the text.
                final int[] selectedIndex = new int[]{0};
                dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new SharedTicketPickerClickListener(this, list, selectedIndex, tvContent));
                dialogView.findViewById(R.id.txt_ok).setOnClickListener(new ShareMonthCardBuyClickListener(this, dialog, list, selectedIndex));
                dialog.show();
                // The cancelable flags are set after show. With both false, back presses and
                // outside touches do not close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The width is 80 percent of the screen, truncated to int; for example, a
                // 1080-pixel screen gives 864.
                DialogUtils.setDialogCenteredWidth(dialog, this.parent.fragment.activity, (int) (ScreenUtils.getScreenWidth(this.parent.fragment.activity) * 0.8d));
                return;
            }
            // Reached when the title list is null or empty. A request that HttpHelper rejects
            // shows no dialog at all.
            View dialogView = LayoutInflater.from(parent.fragment.activity).inflate(R.layout.dialog_add_tickect, null);
            AlertDialog dialog = DialogUtils.createAlertDialog(parent.fragment.activity, dialogView);
            dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new CancelDialogClickListener(this, dialog));
            dialogView.findViewById(R.id.txt_ok).setOnClickListener(new ElectronicInvoiceConfirmListener(this, dialog));
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DialogUtils.setDialogCenteredWidth(dialog, this.parent.fragment.activity, (int) (ScreenUtils.getScreenWidth(this.parent.fragment.activity) * 0.8d));
        }
    }
}
