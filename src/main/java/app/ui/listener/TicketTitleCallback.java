/*
 * Turns the invoice title list reply into a dialog shown before buying a monthly card. When titles
 * are present, a title named after the car plate is appended and the list is sorted. A dialog then
 * names the first title as the invoice header, with listeners on its close icon and its two
 * buttons. With no titles, the dialog_add_tickect layout is shown instead, with
 * TicketTitleClearListener and ElectronicTicketShareListener on its buttons.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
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

/***
 * 查询抬头列表
 */
public class TicketTitleCallback implements ResultCallback<HttpResponse>{
    public final MonthCardBuyClickListener parent;

    public TicketTitleCallback(MonthCardBuyClickListener parent){
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse response) {
        if(HttpHelper.isRequestAllowed(response)){
            TicketTitleListModel model = JsonUtils.fromJson(response.body, TicketTitleListModel.class);
            // The titles come from the attributes of the first data entry.
            ArrayList<TicketTitleModel> titles = model.getData().get(0).getAttributes();
            if(titles!=null&&titles.size()>0){
                int isdefault;
                // Counts the titles already marked as default, that is, with isDefault equal to 1.
                int count = 0;
                for (TicketTitleModel m : titles) {
                    isdefault = m.getIsDefault();
                    if (isdefault == 1) {
                        count++;
                    }
                }
                //插入一条自动开票数据
                TicketTitleModel plateTitle = new TicketTitleModel();
                plateTitle.setCreateTime(DateUtils.getNowTimestamp());
                plateTitle.setCustId(AppContext.getInstance().getPrefs().getCustId());//客户id
                plateTitle.setDelflag(1);
                plateTitle.setId("1547845161499762690");//发票抬头id
                plateTitle.setInvoiceType("1");//发票类型
                // The plate title becomes the default only when no other title is: a count of 0
                // sets 1, while a count of 1 or more sets 0.
                plateTitle.setIsDefault(count == 0 ? 1 : 0);
                plateTitle.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                plateTitle.setTitleName(parent.roadCardModel.getCarPlate());//抬头名称
                titles.add(plateTitle);

                // The order comes from TicketTitleModel's own comparison, which decides which
                // title sits at index 0 for the text below and for the starting selection.
                Collections.sort(titles);
                Collections.sort(titles);


                View viewContent= LayoutInflater.from(parent.fragment.activity).inflate(R.layout.dialog_tickect_pay,null);
                AlertDialog dialog=DialogUtils.createAlertDialog(parent.fragment.activity,viewContent);

                TextView tvContent=viewContent.findViewById(R.id.tvContent);

                // The first title's name is shown in colour inside the HTML message.
                tvContent.setText(Html.fromHtml("当前支付成功之后，以"+ "<font color=\"#007ac8\">" +titles.get(0).getTitleName()+ "</font>为发票抬头，自动开具发票"));

                viewContent.findViewById(R.id.ivCancel).setOnClickListener(new TicketTitleDialogCancelListener(this,dialog));

                // One array is shared by the picker and confirm listeners, so both see the same
                // selection. It starts at 0, the title named in the text.
                final int[] selectedIndex={0};
                viewContent.findViewById(R.id.txt_cancle).setOnClickListener(new TicketTitlePickerClickListener(this,titles,selectedIndex,tvContent));
                viewContent.findViewById(R.id.txt_ok).setOnClickListener(new TicketTitleSelectConfirmListener(this,dialog,titles,selectedIndex));

                dialog.show();
                // The dialog cannot be cancelled and is not closed by outside taps, so it leaves
                // only through its own controls.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The width is 80% of the screen width, truncated to int, e.g. 1080 gives 864.
                DialogUtils.setDialogCenteredWidth(dialog,parent.fragment.activity, (int) (ScreenUtils.getScreenWidth(parent.fragment.activity)*0.8));
            }else{
                // Reached when the title list is null or empty.
                View viewContent= LayoutInflater.from(parent.fragment.activity).inflate(R.layout.dialog_add_tickect,null);
                AlertDialog dialog=DialogUtils.createAlertDialog(parent.fragment.activity,viewContent);

                viewContent.findViewById(R.id.txt_cancle).setOnClickListener(new TicketTitleClearListener(this,dialog));
                viewContent.findViewById(R.id.txt_ok).setOnClickListener(new ElectronicTicketShareListener(this,dialog));


                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DialogUtils.setDialogCenteredWidth(dialog,parent.fragment.activity, (int) (ScreenUtils.getScreenWidth(parent.fragment.activity)*0.8));
            }
        }
    }
}
