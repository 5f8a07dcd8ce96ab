/*
 * Binds a list of parking arrears records to list rows and drives paying one of them. getView
 * fills each recycled row from an ArrearsModel and gives each row's pay, feedback and detail views
 * listeners bound to that record. showPayOptions either opens payment at once through UserModel
 * for one canton id, or shows a reused dialog where the user picks one of three pay ways. The
 * choice is kept in payWay, and selectPayWay keeps the dialog icons in step with it. Static
 * accessors let the listener and callback classes read and replace this adapter's context, popups,
 * dialog and pay way, so they all share one adapter's state.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.date.DateUtils;
import app.util.UrlBuilder;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.validation.DialogUtils;
import app.grid.dialog.BottomPopup;

import java.util.List;

/**
 * 欠费记录ListView的适配器。
 * <p>
 */
public class ArrearsAdapter extends BaseAdapter {
    /**
     * Stays null until setItems is called; getCount treats null as an empty list.
     */
    public List<ArrearsModel> items;
    public LayoutInflater inflater;


    /**
     * Pay way code: 1, 2 or 3, matching wxIcon, aliIcon and unionIcon in selectPayWay. It starts
     * at 1 but becomes 2 once the pay dialog is built. OpenPaymentCallback treats 1 as the
     * mini-program path and any other value as the web-page path.
     */
    public int payWay = 1;
    public Context context;

    public ArrearsAdapter(Context context,int maxCount) {
        this.context = context;
        // Upper limit on how many rows getCount reports, whatever the list size.
        this.maxCount = maxCount;
        inflater =LayoutInflater.from(context);
    }

    /**
     * Held on the adapter and reached through the static getters and setters, so other classes can
     * create a popup once and reuse it.
     */
    public BottomPopup ticketPopup;
    public BottomPopup detailPopup;


    /**
     * Null before the first showPayOptions on the dialog path, and again after a pay click clears
     * it; showPayOptions rebuilds it whenever it is null.
     */
    public AlertDialog payDialog;
    /**
     * These views exist only after showPayOptions has inflated the dialog layout.
     */
    public RelativeLayout wxContainer, aliContainer,unionContainer;
    public ImageView wxIcon, aliIcon,unionIcon;

    public Button payButton;//支付按钮




    /**
     * Stores the code and marks one icon selected and the other two plain: 1 selects wxIcon, 2
     * aliIcon, 3 unionIcon. Any other value is stored but leaves the icons unchanged. The icon
     * fields are only set once the pay dialog is inflated, so this is called from the dialog's row
     * listeners and while the dialog is being built.
     */
    public final void selectPayWay(int selection) {
        payWay = selection;
        if (selection == 1) {
            wxIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);

        } else   if (selection == 3) {
            wxIcon.setBackgroundResource(R.drawable.ic_radio_btn);

            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);

        } else  if (selection == 2) {
            wxIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);

        }
    }

    public int maxCount;


    @Override
    public int getCount() {
        // Returns the smaller of the list size and maxCount, or 0 for a null list. For example, 12
        // items with maxCount 10 gives 10 rows, and 5 items gives 5 rows.
        return items != null ? items.size() < maxCount ? items.size() : maxCount : 0;
    }

    /**
     * Changes the row cap and refreshes the list, for example to show more records after a "load
     * more".
     */
    public void setPageSize(int page) {
        this.maxCount = page;
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        // The ListView only asks for positions below getCount, so rows past maxCount are never
        // read.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since records carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it and cache its child views in a ViewHolder
        // tag. Recycled rows reuse the cached holder and skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arrears, null);

            holder = new ViewHolder();
            holder.parkName = (TextView) convertView.findViewById(R.id.tvParkName);
            holder.cost = (TextView) convertView.findViewById(R.id.tvCarCost);
            holder.intimeDate = (TextView) convertView.findViewById(R.id.tvCarIntimeDate);
            holder.intime = (TextView) convertView.findViewById(R.id.tvCarIntime);
            holder.parkingTime = (TextView) convertView.findViewById(R.id.tvCarParkingTime);
            holder.outtimeDate = (TextView) convertView.findViewById(R.id.tvCarOuttimeDate);
            holder.outtime = (TextView) convertView.findViewById(R.id.tvCarOuttime);
            holder.feedback = (TextView) convertView.findViewById(R.id.tvFeedBack);
            holder.detailButton = (Button) convertView.findViewById(R.id.btCarDetail);
            holder.payButton = (Button) convertView.findViewById(R.id.btCarPay);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArrearsModel item = (ArrearsModel) getItem(position);

        //绑定数据
        //欠费
        if (!StringUtils.isNullOrEmpty(item.getSecname())) {
            holder.parkName.setText(item.getSecname());
        } else {
            // Every field is cleared when its value is missing, because a recycled row would
            // otherwise keep the previous record's text.
            holder.parkName.setText("");
        }

        //欠费金额
        if (!StringUtils.isNullOrEmpty("" + item.getShouldpay())) {
            holder.cost.setText("\uffe5" + item.getShouldpay());
        } else {
            holder.cost.setText("");
        }

        //入场日期
        if (!StringUtils.isNullOrEmpty(item.getIntime())) {
            // The entry timestamp fills two views: the date part here and the time part below.
            holder.intimeDate.setText(DateUtils.timestampToDate(item.getIntime(), "yyyy-MM-dd"));
        } else {
            holder.intimeDate.setText("");
        }

        //入场时间
        if (!StringUtils.isNullOrEmpty(item.getIntime())) {
            holder.intime.setText(DateUtils.timestampToDate(item.getIntime(), "HH:mm:ss"));
        } else {
            holder.intime.setText("");
        }

        //停车时长
        if (!StringUtils.isNullOrEmpty(item.getDuration())) {
            // The raw duration is reformatted by UrlBuilder.normalizeDuration before display.
            holder.parkingTime.setText(UrlBuilder.normalizeDuration(item.getDuration()));
        } else {
            holder.parkingTime.setText("");
        }

        //出场日期
        if (!StringUtils.isNullOrEmpty(item.getOuttime())) {
            holder.outtimeDate.setText(DateUtils.timestampToDate(item.getOuttime(), "yyyy-MM-dd"));
        } else {
            holder.outtimeDate.setText("");
        }

        //出场时间
        if (!StringUtils.isNullOrEmpty(item.getOuttime())) {
            holder.outtime.setText(DateUtils.timestampToDate(item.getOuttime(), "HH:mm:ss"));
        } else {
            holder.outtime.setText("");
        }

        // The listeners are rebuilt on every bind, because the row may be recycled from another
        // record and must act on this item.
        holder.payButton.setOnClickListener(new CantonJumpListener(this, item));
        holder.feedback.setOnClickListener(new OrderFeedbackListener(this, item));
        holder.detailButton.setOnClickListener(new ParkingFeePopup(this, item));

        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {

        public TextView parkName;//欠费停车场
        public TextView cost; //金额
        public TextView intimeDate;//入场日期
        public TextView intime;//入场时间
        public TextView parkingTime; //停车时长
        public TextView outtimeDate;//离场日期
        public TextView outtime;//离场时间
        public TextView detailButton;//明细
        public TextView payButton;//支付
        public TextView feedback;//反馈
    }


    /**
     * Keeps the given list reference rather than a copy and redraws the rows; later changes to
     * that list show up on the next refresh.
     */
    public void setItems(List<ArrearsModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Static accessors are used by PayDialogClickListener and OpenPaymentCallback to share this
     * adapter's context, dialog and pay way.
     */
    public static Context getContext(ArrearsAdapter owner) {
        return owner.context;
    }

    public static BottomPopup getTicketPopup(ArrearsAdapter owner) {
        return owner.ticketPopup;
    }

    public static BottomPopup setTicketPopup(ArrearsAdapter owner,
                                                BottomPopup v) {
        owner.ticketPopup = v;
        return v;
    }

    public static BottomPopup getDetailPopup(ArrearsAdapter owner) {
        return owner.detailPopup;
    }

    public static BottomPopup setDetailPopup(ArrearsAdapter owner,
                                                    BottomPopup v) {
        owner.detailPopup = v;
        return v;
    }

    public static void showPayOptionsFor(ArrearsAdapter owner,
                                            ArrearsModel model, String isNewTitle, String titleInfo) {
        owner.showPayOptions(model, isNewTitle, titleInfo);
    }


    public static AlertDialog getPayDialog(ArrearsAdapter owner) {
        return owner.payDialog;
    }

    public static AlertDialog setPayDialog(ArrearsAdapter owner,
                                              AlertDialog v) {
        owner.payDialog = v;
        return v;
    }

    public static int getPayWay(ArrearsAdapter owner) {
        return owner.payWay;
    }

    /**
     * Routes through selectPayWay rather than setting the field, so the icons follow the stored
     * code.
     */
    public static void setPayWayOf(ArrearsAdapter owner, int value) {
        owner.selectPayWay(value);


    }

    public final void showPayOptions(final ArrearsModel model, final String isNewTitle, final String titleInfo) {

        // For this one canton id the dialog is skipped and payment opens directly, with
        // DirectPayCallback handling the result.
        if ("320120".equals(model.getCantonid())) {

            new UserModel(new DirectPayCallback(this))
                    .openPayment(context, model.getOrderid(), model.getOrdercode(), model.getCantonid(), isNewTitle, titleInfo, model.getCarnumber());
        } else {

            // The dialog is built once and then reused; its pay button is pointed at this order.
            if (payDialog == null) {

                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                wxContainer = (RelativeLayout) inflate.findViewById(R.id.wxPayContainer);
                aliContainer = (RelativeLayout) inflate.findViewById(R.id.zfbPayCcontainer);
                unionContainer = (RelativeLayout) inflate.findViewById(R.id.unionPayCcontainer);
                aliIcon = (ImageView) inflate.findViewById(R.id.aliIcon);
                wxIcon = (ImageView) inflate.findViewById(R.id.weixinIcon);
                unionIcon = (ImageView) inflate.findViewById(R.id.unionIcon);
                payButton = (Button) inflate.findViewById(R.id.btPay);

                // Each newly built dialog starts with code 2 selected. Because a pay click clears
                // payDialog, every later dialog also starts from this default.
                selectPayWay(2);
                wxContainer.setOnClickListener(new WeChatPayWayListener(this));
                aliContainer.setOnClickListener(new AliPayWayListener(this));
                unionContainer.setOnClickListener(new UnionPayWayListener(this));
                payDialog = DialogUtils.createAlertDialog(context, inflate);

            }
            payButton.setOnClickListener(new PayDialogClickListener(this,model,isNewTitle,titleInfo));


            // Guards against showing the dialog twice when pay is tapped again while it is open.
            // The listener above is still replaced with the new order.
            if (!payDialog.isShowing()) {
                payDialog.show();
                // The width is set after show(), to the screen width minus 200 pixels; for
                // example, a 1080-pixel screen gives 880.
                DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);

            }
        }

    }


}
