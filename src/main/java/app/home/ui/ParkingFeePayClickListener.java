/*
 * Decides what tapping pay on a parking-fee item does, based on the fee, the record type and the
 * canton ID. With a positive fee, types 3 to 5 fetch the available pay methods, while types 1 and
 * 2 either open a scan page, show a toast, fetch invoice titles before paying, or pay at once.
 * With a zero or negative fee only types 1 and 2 react: the same canton cases, otherwise opening
 * the park-out page when the apply way is 6. Other combinations do nothing.
 */
package app.home.ui;

import android.util.Log;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

import app.dialog.Navigator;
import app.http.response.ApiUrls;
import app.util.codec.RsaEncrypt;
import app.util2.StringUtils;

import ui.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParkingFeePayClickListener implements View.OnClickListener {
    public final ParkFeeViewHolder page;
    public final BaseParkDataModel parkData;

    public ParkingFeePayClickListener(ParkFeeViewHolder page, BaseParkDataModel parkData) {
        this.page = page;
        this.parkData = parkData;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtils.isNullOrEmpty(parkData.getPayPrice() + "")) {
            if (parkData.getPayPrice() > 0) {
                if (parkData.getType() == 3 || parkData.getType() == 4 || parkData.getType() == 5) {
                    // PayMethodsCallback receives the pay methods available for the "parking"
                    // goods type in this canton.
                    new BaseModel1(new PayMethodsCallback(this))
                            .queryByClientAndGoodsType("parking", parkData.getCantonId());
                } else if (parkData.getType() == 2 || parkData.getType() == 1) {
                    // Canton 320111 does not pay in the app; it opens the scan page for the car
                    // number, with the login token RSA-encrypted and URL-encoded as a query
                    // parameter.
                    if ("320111".equals(parkData.getCantonId())) {
                        Log.d(ParkFeeViewHolder.getLogTag(page), "onClick: " + ApiUrls.scanPath + parkData.getCarNumber() + "&queryType=1");
                        try {
                            // URL-encoding keeps any reserved characters in the encrypted token,
                            // such as + or /, from breaking the query string.
                            Navigator.getInstance()
                                    .openHtmlTag(
                                            ParkFeeViewHolder.getContext(page), "",
                                            ApiUrls.scanPath + parkData.getCarNumber() + "&queryType=1&token="
                                                    + URLEncoder.encode(RsaEncrypt.encrypt(AppContext.getInstance().getPrefs().getToken(),
                                                    RsaEncrypt.PUBLIC_KEY), "UTF-8"), "");
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this catch only satisfies
                            // the checked exception; a failure is just logged and nothing opens.
                            Log.e(ParkFeeViewHolder.getLogTag(page), "Jump " + ApiUrls.scanPath
                                    + parkData.getCarNumber() + "&queryType=1 ERROR:" + e.getMessage());
                        }
                    } else if ("320115".equals(parkData.getCantonId())) {
                        // These five cantons only get a toast saying in-app roadside payment is
                        // being upgraded and to pay through the official account or life account;
                        // no request is made.
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320116".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320117".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320118".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320130".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if (parkData.getUseUnionPay().equals("0")) {
                        // When useUnionPay is "0", the invoice-title list is fetched first and
                        // InvoiceTitleDialogCallback decides how payment starts.
                        new TicketTitleListModel(new InvoiceTitleDialogCallback(this)).queryTicketTitle(ParkFeeViewHolder.getContext(page));
                    } else {
                        // Otherwise payment starts at once with no invoice: flag "0" and an empty
                        // title and tax number.
                        ParkFeeViewHolder.startPaymentOf(page, parkData, "0", "", "");
                    }
                }
            } else {
                // With no positive amount due, types 3 to 5 do nothing, and types 1 and 2 go
                // through the same canton checks as above.
                if (parkData.getType() == 2 || parkData.getType() == 1) {
                    if ("320111".equals(parkData.getCantonId())) {
                        Log.d(ParkFeeViewHolder.getLogTag(page), "onClick: " + ApiUrls.scanPath + parkData.getCarNumber() + "&queryType=1");
                        try {
                            Navigator.getInstance()
                                    .openHtmlTag(
                                            ParkFeeViewHolder.getContext(page), "",
                                            ApiUrls.scanPath + parkData.getCarNumber() + "&queryType=1&token="
                                                    + URLEncoder.encode(RsaEncrypt.encrypt(AppContext.getInstance().getPrefs().getToken(),
                                                    RsaEncrypt.PUBLIC_KEY), "UTF-8"), "");
                        } catch (UnsupportedEncodingException e) {
                            Log.e(ParkFeeViewHolder.getLogTag(page), "Jump " + ApiUrls.scanPath
                                    + parkData.getCarNumber() + "&queryType=1 ERROR:" + e.getMessage());
                        }
                    } else if ("320115".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320116".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320117".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320118".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else if ("320130".equals(parkData.getCantonId())) {
                        ToastUtil.INSTANCE.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                    } else {
                        // Only apply way 6 opens the park-out page, passing the order ID and
                        // stored phone; other apply ways do nothing.
                        if (parkData.getApplyWay() == 6) {
                            Navigator.getInstance().openParkOut(ParkFeeViewHolder.getContext(page), parkData.getOrderId(), parkData.getStrTel());
                        }
                    }
                }
            }
        }
    }
}
