/*
 * Handles a tap on an arrears entry by routing on the record's canton id. One id opens an in-app
 * web page for that plate. Five ids only show the same fixed toast. Every other id queries ticket
 * titles, with a TicketDialogCallback that wraps this listener. The adapter and arrears record are
 * fixed at construction and supply the context and the plate.
 */
package app.arrears.ui;

import android.util.Log;
import android.view.View;

import ui.ToastUtil;
import app.dialog.Navigator;
import app.http.response.ApiUrls;
import app.util.codec.RsaEncrypt;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CantonJumpListener implements View.OnClickListener {

    public final ArrearsAdapter host;
    public final ArrearsModel arrears;

    public CantonJumpListener(ArrearsAdapter host, ArrearsModel arrears) {
        this.host = host;
        this.arrears = arrears;
    }

    @Override
    public void onClick(View v) {
        if ("320111".equals(arrears.getCantonid())) {
            try {
                // The plate goes straight after ApiUrls.scanPath, followed by queryType=2 and the
                // login token. The token is RSA-encrypted with RsaEncrypt.PUBLIC_KEY, then
                // URL-encoded as UTF-8 so it travels as a single query value.
                Navigator.getInstance().openHtmlTag(ArrearsAdapter.getContext(host), "",
                        ApiUrls.scanPath + arrears.getCarplate() + "&queryType=2" +
                                "&token=" + URLEncoder.encode(RsaEncrypt.encrypt(AppContext.getInstance().getPrefs().getToken(), RsaEncrypt.PUBLIC_KEY), "UTF-8"), "");
            } catch (UnsupportedEncodingException e) {
                // The log line leaves out the token, and no page is opened when encoding fails.
                Log.e("TAG", "Jump " + ApiUrls.scanPath + arrears.getCarplate() + "&queryType=2 ERROR:" + e.getMessage());
            }
        } else if ("320115".equals(arrears.getCantonid())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if ("320116".equals(arrears.getCantonid())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if ("320117".equals(arrears.getCantonid())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if ("320118".equals(arrears.getCantonid())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if ("320130".equals(arrears.getCantonid())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else
            new TicketTitleListModel(new TicketDialogCallback(this)).queryTicketTitle(ArrearsAdapter.getContext(host));
    }
}
