/*
 * Routes taps on the home category grid to feature screens. onItemClick turns the tapped cell into
 * an overall index from the owner's current page and page size, and sends users who are not logged
 * in to the login screen. For logged-in users it opens a native screen or an HTML page built from
 * the stored mobile, mebId, token and custId. For indexes 2 and 3 it first asks
 * ShareApplyResultModel for the membership state and lets ShareApplyCallback choose what opens.
 * Pages that use location store the last known location on the owner before reading it.
 */
package app.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyResultModel;

import app.dialog.Navigator;
import app.galdelio.map.LocationManager;
import app.http.response.ApiUrls;
import ui.ToastUtil;
import app.log.LogUtils;

/**
 * 首页分类监听
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Supplies the current page, page size, context and log tag, plus the location slot that
     * ShareApplyCallback also writes through this same holder.
     */
    public final HomeClassifyViewHolder owner;

    public GridItemClickListener(HomeClassifyViewHolder owner) {
        this.owner = owner;
    }

    /**
     * Example: with pageSize 8, a tap on cell 0 of page 1 gives pos 8 and opens custom parking,
     * while cell 2 on page 0 gives pos 2. Indexes outside 0 to 8 match no case, so the tap only
     * logs and runs the login check.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pagePosition, long id) {
        // 每页8项
        int pos = HomeClassifyViewHolder.getCurrentPage(owner) * owner.pageSize + pagePosition;
        LogUtils.log(HomeClassifyViewHolder.getLogTag(owner), "currentIndex:" + HomeClassifyViewHolder.getCurrentPage(owner));
        LogUtils.log(HomeClassifyViewHolder.getLogTag(owner), "pos:" + pos);
        LogUtils.log(HomeClassifyViewHolder.getLogTag(owner), "pageSize:8");
        //判断有没有登录过
        if (!AppContext.getInstance().isLoggedIn()){
            // This returns before the switch, so every category, including the in-development one,
            // needs a logged-in user.
            Navigator.getInstance().openLogin(HomeClassifyViewHolder.getContext(owner));
            return;
        }
        switch (pos){
            case 0:
                //停车缴费
                Navigator.getInstance().openParkingFee(HomeClassifyViewHolder.getContext(owner));
                break;
            case 1:
                //欠费查询
                Navigator.getInstance().openArrears(HomeClassifyViewHolder.getContext(owner));
                break;
            case 2:
            // ShareApplyCallback gets both the cell index, which it switches on, and pos, which it
            // passes to the owner's dialog; on page 0 the two values are equal.
            case 3:
                //共享停车、包月申请后查询会员状态
                new ShareApplyResultModel(new ShareApplyCallback(this,pagePosition, pos)).queryShareApplyResult(HomeClassifyViewHolder.getContext(owner));
                break;
            case 4:
                //预约停车
                HomeClassifyViewHolder.setLocation(owner, LocationManager.getInstance().getLastLocation());
                // A missing location or a non-positive latitude only triggers a warning; the page
                // still opens, with empty coordinates when there is no location.
                if (HomeClassifyViewHolder.getLocation(owner) == null || HomeClassifyViewHolder.getLocation(owner).getLatitude() <= 0 ) {
                    ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                }
                // The mobile number is appended straight after the path constant, followed by
                // mebId, token and custId; lat and Lag become empty strings when no location was
                // obtained.
                Navigator.getInstance().openHtmlTag(
                        HomeClassifyViewHolder.getContext(owner),
                        "预约停车",
                        ApiUrls.makeAppointPagePath +
                                AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                "&token=" + 
                                AppContext.getInstance().getPrefs().getToken()+
                                "&custId=" + AppContext.getInstance().getPrefs().getCustId()+
                                "&lat="+(HomeClassifyViewHolder.getLocation(owner) != null ? HomeClassifyViewHolder.getLocation(owner).getLatitude() : "")+
                                "&Lag="+ (HomeClassifyViewHolder.getLocation(owner) != null ? HomeClassifyViewHolder.getLocation(owner).getLongitude() : ""),
                        "");
                break;
            case 5:
                //挪车服务
                Navigator.getInstance().openMoveCar(HomeClassifyViewHolder.getContext(owner));
                break;
            // The invoice page uses the same query string without coordinates, so it opens without
            // reading any location.
            case 6:
                //电子发票
                Navigator.getInstance().openHtmlTag(
                        HomeClassifyViewHolder.getContext(owner),
                        "电子发票",
                        ApiUrls.invoicePagePath +
                                AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                "&token=" + 
                                AppContext.getInstance().getPrefs().getToken()+
                                "&custId=" + AppContext.getInstance().getPrefs().getCustId(),
                        "");
                break;
            case 7:
                //在开发的
                Navigator.getInstance().openDevelop(HomeClassifyViewHolder.getContext(owner));
                break;
            // Same flow as case 4 but with customParkPagePath and its own title; the last location
            // is read again here rather than reused.
            case 8:
                //定制化停车
                HomeClassifyViewHolder.setLocation(owner, LocationManager.getInstance().getLastLocation());
                if (HomeClassifyViewHolder.getLocation(owner) == null || HomeClassifyViewHolder.getLocation(owner).getLatitude() <= 0 ) {
                    ToastUtil.logger.show("定位服务没有开启，请在设置中打开定位服务开关");
                }
                Navigator.getInstance().openHtmlTag(
                        HomeClassifyViewHolder.getContext(owner),
                        "定制化停车",
                        ApiUrls.customParkPagePath +
                                AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                "&token=" + 
                                AppContext.getInstance().getPrefs().getToken()+
                                "&custId=" + AppContext.getInstance().getPrefs().getCustId()+
                                "&lat="+(HomeClassifyViewHolder.getLocation(owner) != null ? HomeClassifyViewHolder.getLocation(owner).getLatitude() : "")+
                                "&Lag="+ (HomeClassifyViewHolder.getLocation(owner) != null ? HomeClassifyViewHolder.getLocation(owner).getLongitude() : ""),
                        "");
                break;
        }
    }
}
