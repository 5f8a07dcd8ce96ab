/*
 * Builds the paged grid of home-page service shortcuts and sends each tap to a screen or a web
 * page. setData turns the matching titles and icons arrays into SubjectModel items, splits them
 * into GridView pages of pageSize inside the ViewPager, and draws one dot per page. currentIndex
 * is shared: the page listener updates it, and the item listener uses it to turn a tap position
 * into an index over all items. The shared-parking and monthly entries first query the share-apply
 * result, and may show a notice dialog through showWinDialog before opening their web page.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.adapter.GridViewAdapter;
import com.lanlatro.epark.pub.nanjing.adapter.ViewPagerAdapter;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.map.LocationFunction;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyResultModel;
import com.lanlatro.epark.pub.nanjing.model.SubjectModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.validation.DialogUtils;
import foundation.log.LogUtil;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：首页业务GridView ViewHolder</p>
 */
public class HomeClassifyTempViewHolder extends RecycleviewViewHolder {
    private String TAG = "HomeClassifyViewHolder";
    /**
     * Decides which dot is lit and offsets tap positions, so it must always match the page the
     * ViewPager shows.
     */
    private int currentIndex;//current当前选中的页卡位置

    private Context mContext;
    private ViewPager viewPager;
    private LinearLayout ll_dot;
    private List<SubjectModel> subjectList;
    /**
     * Titles and icons are paired by index, so both arrays must keep the same length and order;
     * that order also fixes the switch cases in the click handler, from 0 for parking fee to 8 for
     * customised parking.
     */
    private String[] titles = {"停车缴费", "历史待缴", "共享停车", "包月服务", "预约停车", "自助移车", "电子发票", "积分兑换", "定制化停车"};
    private int[] icons = {
            R.mipmap.ic_icon_tcjf, R.mipmap.ic_icon_lsdj, R.mipmap.ic_icon_gxsq, R.mipmap.ic_icon_byfw,
            R.mipmap.ic_icon_yytc, R.mipmap.ic_icon_zzyc, R.mipmap.ic_icon_dzfp, R.mipmap.ic_icon_jfdh,
            R.mipmap.ic_icon_dzhtc};
    /**
     * With the nine fixed entries this gives two pages: eight items on the first and one on the
     * second.
     */
    private final int pageSize = 8; // 每页个数
    /**
     * Last location read for the location-based pages; it is read again before each use.
     */
    private AMapLocation loc;
    /**
     * Cached notice dialog; each dismiss sets it back to null, so the next showWinDialog builds a
     * new one with that call's pos.
     */
    private AlertDialog winDialog;

    public HomeClassifyTempViewHolder(View view, Context context) {
        super(view);
        mContext = context;
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
    }

    @Override
    public void setData(Object o) {
        // A null item leaves the holder as it was; any other item's content is not used, since the
        // list comes from the fixed arrays.
        if (o == null) {
            return;
        }
        // Rebinding starts over on page 0, matching the new adapter and the first dot, which is
        // lit below.
        currentIndex = 0;//current当前选中的页卡位置
        subjectList = new ArrayList<>();
        subjectList.clear();
        for (int i = 0; i < titles.length; i++) {
            subjectList.add(new SubjectModel(titles[i], icons[i]));
        }

        // Page count rounds up: 9 items / 8 per page = 1.125, so two GridViews are built.
        int gridCount = (int) Math.ceil(subjectList.size() * 1.0 / pageSize);
        List<View> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < gridCount; i++) {
            // Inflated with the ViewPager as parent for layout params but not attached; the pager
            // adapter adds the views.
            final GridView view = (GridView) LayoutInflater.from(mContext).inflate(R.layout.layout_grid_view, viewPager, false);
            // Each page's adapter gets the full list together with its page index i and pageSize.
            view.setAdapter(new GridViewAdapter(mContext, subjectList, i, pageSize));
            list.add(view);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tap positions count from the start of the page, so the page offset is added:
                    // on page 1 the only item sits at position 0, giving 0 + 1 * 8 = 8, customised
                    // parking.
                    int pos = position + currentIndex * pageSize;
                    LogUtil.d(TAG, "currentIndex:" + currentIndex);
                    LogUtil.d(TAG, "pos:" + pos);
                    LogUtil.d(TAG, "pageSize:" + pageSize);

                    // Every shortcut needs a signed-in user; otherwise the login screen opens and
                    // no shortcut runs.
                    if (!AppContext.getInstance().isLoggedIn()) {
                        JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                        return;
                    }
                    switch (pos) {
                        case 0://停车缴费
                            JumpActivityManager.getInstance().jumpParkingFeeActivity(mContext);
                            break;
                        case 1://历史待缴
                            JumpActivityManager.getInstance().jumpArrearsActivity(mContext);
                            break;
                        case 2://共享停车
                        case 3://包月服务
                            // Both entries ask the server for the share-apply result first; the
                            // callback then chooses between opening the page straight away and
                            // showing the notice dialog.
                            new ShareApplyResultModel(new ResultCallback<BaseRestApi>() {
                                @Override
                                public void callback(BaseRestApi argObj) {
                                    if (ApiHelper.filterError(argObj)) {
                                        ShareApplyResultModel applyResultModel = JsonUtils.fromJsonObject(argObj.responseData, ShareApplyResultModel.class);
                                        // The dialog can only appear when filterError accepts the
                                        // reply and the result is true; a rejected reply or a
                                        // false result opens the page directly.
                                        if (applyResultModel.getResult()) {
                                            String phone = AppContext.getInstance().getPrefs().getAgreement();
                                            // The notice is skipped once the saved agreement
                                            // equals the current phone, which the dialog's
                                            // checkbox stores; an empty agreement or a different
                                            // phone, such as after a change of account, falls
                                            // through to the dialog.
                                            if (!StringUtils.isEmpty(phone) && phone.equals(AppContext.getInstance().getPrefs().getPhone())) {
                                                // Cases 2 and 3 sit on the first page, so the
                                                // position within the page equals pos here.
                                                if (position == 2) {
                                                    loc = LocationFunction.getInstance().getLocation();
                                                    // A toast appears only when a location exists with
                                                    // latitude at or below zero; the page still opens
                                                    // either way. The URL then reads loc again and
                                                    // leaves both values empty with no location.
                                                    if (loc != null && loc.getLatitude() <= 0) {
                                                        ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                                                    }
                                                    // The URL is the base URL followed by the mobile
                                                    // number, then mebId, token and custId values, and
                                                    // for location pages lat and Lag taken from loc.
                                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "共享停车", SeverUrl.GXSQ_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                            + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                                            + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                                                } else if (position == 3) {
                                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务", SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                            + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                                                }
                                                // Returning here keeps the dialog from opening after
                                                // the direct jump.
                                                return;
                                            }
                                            // pos is passed on so the dialog's close icon can open
                                            // the page that was tapped.
                                            showWinDialog(pos);
                                        } else {
                                            // A false result opens the same pages with no notice.
                                            if (position == 2) {
                                                loc = LocationFunction.getInstance().getLocation();
                                                if (loc != null && loc.getLatitude() <= 0) {
                                                    ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                                                }
                                                JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "共享停车", SeverUrl.GXSQ_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                        + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                                        + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                                            } else if (position == 3) {
                                                JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务", SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                        + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                                            }
                                        }
                                    } else {
                                        // When filterError rejects the reply, the page still opens
                                        // directly, the same way as for a false result.
                                        if (position == 2) {
                                            loc = LocationFunction.getInstance().getLocation();
                                            if (loc != null && loc.getLatitude() <= 0) {
                                                ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                                            }
                                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "共享停车", SeverUrl.GXSQ_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                    + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                                    + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                                        } else if (position == 3) {
                                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务", SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                                    + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                                        }
                                    }
                                }
                            }).queryShareApplyResult(mContext);
                            break;
                        case 4://预约停车
                            // Reserved parking needs no server check: it reads the location, warns
                            // the same way as shared parking, and opens its page with lat and Lag.
                            loc = LocationFunction.getInstance().getLocation();
                            if (loc != null && loc.getLatitude() <= 0) {
                                ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                            }
                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "预约停车", SeverUrl.YYTC_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                    + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                    + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                            break;
                        case 5://自助移车
                            JumpActivityManager.getInstance().jumpMoveCarActivity(mContext);
                            break;
                        case 6://电子发票
                            // The invoice page gets only the account values, with no location.
                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "电子发票", SeverUrl.DZFP_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                    + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                            break;
                        case 7://积分兑换
                            JumpActivityManager.getInstance().jumpDevelopActivity(mContext);
                            break;
                        case 8://定制化停车
                            // Customised parking is the only item on page 1 and follows the same
                            // location steps as reserved parking.
                            loc = LocationFunction.getInstance().getLocation();
                            if (loc != null && loc.getLatitude() <= 0) {
                                ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                            }
                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "定制化停车", SeverUrl.DZHTC_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                    + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                    + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                            break;
                    }
                }
            });
        }

        // The adapter is set on the pager first and then given the list of page views.
        ViewPagerAdapter adapter = new ViewPagerAdapter(mContext);
        viewPager.setAdapter(adapter);
        adapter.setDatas(list);

        // Old dots are removed first so a rebind does not add a second set; one dot is then
        // inflated per page.
        ll_dot.removeAllViews();
        for (int i = 0; i < gridCount; i++) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ll_dot.addView(inflater.inflate(R.layout.view_dot, null));
        }
        // The first dot starts lit to match page 0; this needs at least one page, which the nine
        // fixed entries give.
        ll_dot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous page's dot, found through currentIndex, is reset before the new one
                // is lit, and only then is currentIndex moved, so later taps map onto the new
                // page.
                ll_dot.getChildAt(currentIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                ll_dot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 温馨提示dialog
     *
     * @param pos
     */
    private void showWinDialog(int pos) {
        // The view and listeners are built only when no dialog is cached, and the click handlers
        // capture this call's pos.
        if (winDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_win_temp, null);
            ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            CheckBox cbAgreement = (CheckBox) view.findViewById(R.id.cbAgreement);
            Button btKnow = (Button) view.findViewById(R.id.btKnow);
            // Checking the box stores the current phone as the agreement, which lets later taps
            // skip this dialog; unchecking stores an empty string, so the dialog shows again.
            cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppContext.getInstance().getPrefs().setAgreement(AppContext.getInstance().getPrefs().getPhone());
                    } else {
                        AppContext.getInstance().getPrefs().setAgreement("");
                    }
                }
            });

            // Closing opens the page of the tapped entry: shared parking with the current
            // location, monthly service without it.
            ivClose.setOnClickListener(v -> {
                winDialog.dismiss();
                // Clearing the cache makes the next call rebuild the dialog, so its handlers use
                // the new pos.
                winDialog = null;
                if (pos == 2) {
                    loc = LocationFunction.getInstance().getLocation();
                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "共享停车", SeverUrl.GXSQ_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                            + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                            + "&lat=" + (loc != null ? loc.getLatitude() : "") + "&Lag=" + (loc != null ? loc.getLongitude() : ""), "");
                } else if (pos == 3) {
                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务", SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                            + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                }
            });

            btKnow.setText("去办理");
            // The action button always opens the monthly-service page, whichever entry was tapped.
            btKnow.setOnClickListener(v -> {
                winDialog.dismiss();
                winDialog = null;
                JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务",
                        SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                + "&token=" + AppContext.getInstance().getPrefs().getTnarToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(),
                        "");
            });
            winDialog = DialogUtils.createAlertDialog(mContext, view);
            winDialog.setCanceledOnTouchOutside(false);
            // Neither an outside touch nor the back key closes it, so one of the two buttons must
            // be used, and each of them opens a page.
            winDialog.setCancelable(false);
        }
        // The isShowing check keeps an open dialog from being shown twice.
        if (!winDialog.isShowing()) {
            winDialog.show();
            // The width, screen width less 200, is applied right after show.
            DialogUtils.setDialogCenteredWidth(winDialog, mContext, ScreenUtils.getScreenWidth(mContext) - 200);
        }
    }
}
