/*
 * Handles the membership-state reply for the shared parking and monthly service grid entries.
 * callback either opens the entry's HTML page, chosen by rawIndex, or asks the grid holder to show
 * its dialog for position. The dialog appears only when the response is allowed, the parsed result
 * is true, and the stored agreement value is empty or differs from the stored phone; every other
 * outcome opens the page. The grid holder is reached through owner.owner, which also holds the
 * location used by the shared parking page.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyResultModel;

import app.dialog.Navigator;
import app.galdelio.map.LocationManager;
import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import ui.ToastUtil;
import app.callback.ResultCallback;

public class ShareApplyCallback implements ResultCallback<HttpResponse> {

    /**
     * The grid listener; its owner field is the HomeClassifyViewHolder that supplies the context,
     * the location slot and the dialog.
     */
    public final GridItemClickListener owner;
    /**
     * Cell index on the grid page; only 2 (shared parking) and 3 (monthly service) lead anywhere,
     * and other values open nothing in any branch.
     */
    public final int rawIndex;
    /**
     * Overall grid index passed on to the owner's dialog; the choice of page never reads it.
     */
    public final int position;

    public ShareApplyCallback(GridItemClickListener owner,int rawIndex, int position) {
        this.owner = owner;
        this.rawIndex = rawIndex;
        this.position = position;
    }

    /**
     * The three branches follow the response state: rejected, result false, result true. The
     * page-opening code for indexes 2 and 3 is the same in each.
     */
    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            // Parsed only after HttpHelper allows the response; getResult decides between the
            // phone check and opening the page directly.
            ShareApplyResultModel resultModel = JsonUtils.fromJsonObject(response.json, ShareApplyResultModel.class);
            // A true result adds a second check against the stored phone before any page opens.
            if (resultModel.getResult()) {
                String vipNumber = AppContext.getInstance().getPrefs().getAgreement();
                // Example: when the agreement and the phone hold the same number, the page opens;
                // when the agreement is empty or differs from the phone, the dialog is shown
                // instead.
                if (!StringUtils.isNullOrEmpty(vipNumber) && vipNumber.equals(AppContext.getInstance().getPrefs().getPhone())){
                    switch (rawIndex) {
                        // Shared parking reads the last known location afresh for each reply and
                        // stores it on the grid holder, replacing any earlier value.
                        case 2:
                            //共享停车
                            HomeClassifyViewHolder.setLocation(owner.owner, LocationManager.getInstance().getLastLocation());
                            // The toast only warns the user. The page still opens, with empty
                            // coordinates when there is no location.
                            if (HomeClassifyViewHolder.getLocation(owner.owner) == null || HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() <= 0 ) {
                                ToastUtil.logger.show( "定位服务没有开启，请在设置中打开定位服务开关");
                            }
                            // The URL is the path constant followed by the mobile number, then
                            // mebId, token, custId, lat and Lag, with the coordinates taken from
                            // the location just stored on the holder.
                            Navigator.getInstance().openHtmlTag(
                                    HomeClassifyViewHolder.getContext(owner.owner),
                                    "共享停车",
                                    ApiUrls.shareApplyPagePath +
                                            AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                            AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                            "&token=" + 
                                            AppContext.getInstance().getPrefs().getToken()+
                                            "&custId=" + AppContext.getInstance().getPrefs().getCustId()+
                                            "&lat="+(HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() : "")+
                                            "&Lag="+ (HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLongitude() : ""),
                                    "");
                            break;
                        case 3:
                            //包月服务
                            Navigator.getInstance().openHtmlTag(
                                    HomeClassifyViewHolder.getContext(owner.owner),
                                    "包月服务",
                                    ApiUrls.monthServicePagePath +
                                            AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                            AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                            "&token=" + 
                                            AppContext.getInstance().getPrefs().getToken()+
                                            "&custId=" + AppContext.getInstance().getPrefs().getCustId(),
                                    "");
                            break;
                    }
                } else {
                    //会员号不匹配时交由分类页按位置处理
                    HomeClassifyViewHolder.showWinDialogOf(owner.owner,position);
                }
            } else {
                // A false result skips the phone comparison and opens the page directly, using the
                // same URLs as the branch above.
                switch (rawIndex) {
                    // In every branch, shared parking refreshes the holder's location before
                    // building its URL.
                    case 2:
                        //共享停车
                        HomeClassifyViewHolder.setLocation(owner.owner, LocationManager.getInstance().getLastLocation());
                        if (HomeClassifyViewHolder.getLocation(owner.owner) == null || HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() <= 0 ) {
                            ToastUtil.logger.show( "定位服务没有开启，请在设置中打开定位服务开关");
                        }
                        Navigator.getInstance().openHtmlTag(
                                HomeClassifyViewHolder.getContext(owner.owner),
                                "共享停车",
                                ApiUrls.shareApplyPagePath +
                                        AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                        AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                        "&token=" +
                                        AppContext.getInstance().getPrefs().getToken()+
                                        "&custId=" + AppContext.getInstance().getPrefs().getCustId()+
                                        "&lat="+(HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() : "")+
                                        "&Lag="+ (HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLongitude() : ""),
                                "");
                        break;
                    // Here too the monthly page opens without the phone check.
                    case 3:
                        //包月服务
                        Navigator.getInstance().openHtmlTag(
                                HomeClassifyViewHolder.getContext(owner.owner),
                                "包月服务",
                                ApiUrls.monthServicePagePath +
                                        AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                        AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                        "&token=" + 
                                        AppContext.getInstance().getPrefs().getToken()+
                                        "&custId=" + AppContext.getInstance().getPrefs().getCustId(),
                                "");
                        break;

                }
            }
        } else {
            // When HttpHelper.isRequestAllowed rejects the response, the reply is not parsed and
            // the page opens just as in the other branches, so this branch never blocks entry.
            switch (rawIndex) {
                case 2:
                    //共享停车
                    HomeClassifyViewHolder.setLocation(owner.owner, LocationManager.getInstance().getLastLocation());
                    if (HomeClassifyViewHolder.getLocation(owner.owner) == null || HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() <= 0 ) {
                        ToastUtil.logger.show( "定位服务没有开启，请在设置中打开定位服务开关");
                    }
                    Navigator.getInstance().openHtmlTag(
                            HomeClassifyViewHolder.getContext(owner.owner),
                            "共享停车",
                            ApiUrls.shareApplyPagePath +
                                    AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                    AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                    "&token=" +
                                    AppContext.getInstance().getPrefs().getToken()+
                                    "&custId=" + AppContext.getInstance().getPrefs().getCustId()+
                                    "&lat="+(HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLatitude() : "")+
                                    "&Lag="+ (HomeClassifyViewHolder.getLocation(owner.owner) != null ? HomeClassifyViewHolder.getLocation(owner.owner).getLongitude() : ""),
                            "");
                    break;
                case 3:
                    //包月服务
                    Navigator.getInstance().openHtmlTag(
                            HomeClassifyViewHolder.getContext(owner.owner),
                            "包月服务",
                            ApiUrls.monthServicePagePath +
                                    AppContext.getInstance().getPrefs().getMobile()+"&mebId="+
                                    AppContext.getInstance().getPrefs().getUserInfo().getMebId()+
                                    "&token=" +
                                    AppContext.getInstance().getPrefs().getToken()+
                                    "&custId=" + AppContext.getInstance().getPrefs().getCustId(),
                            "");
                    break;
            }
        }
    }

}
