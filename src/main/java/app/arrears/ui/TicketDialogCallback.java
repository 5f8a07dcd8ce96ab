/*
 * Handles the invoice-title lookup response for the arrears and host held by its
 * CantonJumpListener owner. When titles exist, it adds a locally built title for the car plate,
 * sorts the list and shows a dialog naming the first title. That dialog has buttons to switch
 * title or confirm; both listeners share the models list and a one-element selectedIndex array, so
 * the picked title is the one confirm uses. When no titles exist, a second dialog offers to skip
 * the invoice or open the electronic invoice page.
 */
package app.arrears.ui;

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

/**
 * 获取发票抬头后弹出开票提示
 */
public class TicketDialogCallback implements ResultCallback<HttpResponse> {
    public final CantonJumpListener owner;

    public TicketDialogCallback(CantonJumpListener owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse result) {
        // If HttpHelper rejects the response, no dialog is shown at all.
        if (HttpHelper.isRequestAllowed(result)) {
            TicketTitleListModel titleListModel = JsonUtils.fromJson(result.body, TicketTitleListModel.class);
            // Only the first data entry of the response is read.
            TicketTitleListModel.DataBean dataBean = titleListModel.getData().get(0);
            ArrayList<TicketTitleModel> models = dataBean.getAttributes();
            if (models != null && models.size() > 0) {

                // Counts the fetched titles that are already marked as default.
                int count = 0;
                for (TicketTitleModel model : models) {
                    if (model.getIsDefault() == 1) {
                        count++;
                    }
                }

                // Builds a title named after the car plate from the customer and member ids in
                // preferences. It becomes default only when no fetched title is, e.g. 0 existing
                // defaults give isDefault 1 and one gives 0.
                TicketTitleModel titleModel = new TicketTitleModel();
                titleModel.setCreateTime(DateUtils.getNowTimestamp());
                titleModel.setCustId(AppContext.getInstance().getPrefs().getCustId());
                titleModel.setDelflag(1);
                titleModel.setId("1547845161499762690");
                titleModel.setInvoiceType("1");
                titleModel.setIsDefault((count == 0) ? 1 : 0);
                titleModel.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                titleModel.setTitleName(owner.arrears.getCarplate());

                models.add(titleModel);

                // This uses TicketTitleModel's natural ordering. Whatever sorts first becomes both
                // the title shown in the hint and the starting selection.
                Collections.sort(models);

                /*弹出已有的发票信息弹框*/
                View tickectPayView = LayoutInflater.from(ArrearsAdapter.getContext(owner.host)).inflate(R.layout.dialog_tickect_pay, null);
                AlertDialog tickectPayDialog = DialogUtils.createAlertDialog(ArrearsAdapter.getContext(owner.host), tickectPayView);
                TextView contentView = (TextView) tickectPayView.findViewById(R.id.tvContent);
                // HTML is used so the title name renders in the highlight color inside the
                // sentence.
                contentView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">"
                        + models.get(0).getTitleName() + "</font>为发票抬头，自动开具发票"));
                tickectPayView.findViewById(R.id.ivCancel).setOnClickListener(new DialogCancelListener(this, tickectPayDialog));
                // 切换抬头
                int[] selectedIndex = {0};
                // selectedIndex is a one-element array so the wheel listener can write the chosen
                // index and the confirm listener can read it later. It starts at 0, the title
                // shown in the hint.
                tickectPayView.findViewById(R.id.txt_cancle).setOnClickListener(new TicketTitlePickerClickListener(this, models, selectedIndex, contentView));
                // 确定
                tickectPayView.findViewById(R.id.txt_ok).setOnClickListener(new TicketTitleConfirmListener(this, tickectPayDialog, models, selectedIndex));
                // The dialog is shown first, and only then are cancelling and outside taps
                // disabled. After that, only its own buttons and close icon dismiss it.
                tickectPayDialog.show();
                tickectPayDialog.setCancelable(false);
                tickectPayDialog.setCanceledOnTouchOutside(false);
                // The width is set after show to 80% of the screen, e.g. 864 px on a 1080 px wide
                // screen.
                DialogUtils.setDialogCenteredWidth(tickectPayDialog, ArrearsAdapter.getContext(owner.host), (int) (ScreenUtils.getScreenWidth(ArrearsAdapter.getContext(owner.host)) * 0.8));
            } else {
                // No titles came back, so the user chooses between paying without an invoice and
                // opening the electronic invoice page.
                View addTickectView = LayoutInflater.from(ArrearsAdapter.getContext(owner.host)).inflate(R.layout.dialog_add_tickect, null);
                AlertDialog tickectAddDialog = DialogUtils.createAlertDialog(ArrearsAdapter.getContext(owner.host), addTickectView);
                // 不开发票
                addTickectView.findViewById(R.id.txt_cancle).setOnClickListener(new TicketSkipClickListener(this, tickectAddDialog));
                // 电子发票
                addTickectView.findViewById(R.id.txt_ok).setOnClickListener(new OpenElectronicTicketListener(this, tickectAddDialog));
                tickectAddDialog.show();
                tickectAddDialog.setCancelable(false);
                tickectAddDialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(tickectAddDialog, ArrearsAdapter.getContext(owner.host), (int) (ScreenUtils.getScreenWidth(ArrearsAdapter.getContext(owner.host)) * 0.8));
            }
        }
    }
}
