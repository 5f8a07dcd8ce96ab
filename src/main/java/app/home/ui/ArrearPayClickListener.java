/*
 * Handles the pay tap on an arrear record by branching on the record's canton id. One id opens an
 * HTML page whose URL is built from scanPath, the car plate, queryType=2 and the user's token.
 * Five other ids show the same fixed toast message. Any other id queries ticket titles through a
 * TicketTitleCallback that wraps this listener, so later steps can reach the holder and the record
 * through its payListener field.
 */
package app.home.ui;

import android.util.Log;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;

import ui.ToastUtil;
import app.dialog.Navigator;
import app.http.response.ApiUrls;
import app.util.codec.RsaEncrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArrearPayClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder holder;
    public final ArrearModel arrearData;

    public ArrearPayClickListener(ArrearRecordViewHolder holder, ArrearModel arrearData) {
        this.holder = holder;
        this.arrearData = arrearData;
    }

    @Override
    public void onClick(View view) {
        if (("320111").equals(arrearData.getCantonId())) {
            try {
                // The token is RSA-encrypted with RsaEncrypt.PUBLIC_KEY and then URL-encoded as
                // UTF-8 so it can sit in a query parameter; the plate is appended after scanPath
                // as is.
                Navigator.getInstance().openHtmlTag(ArrearRecordViewHolder.getContext(this.holder), "", ApiUrls.scanPath + arrearData.getCarPlate() + "&queryType=2" + "&token=" + URLEncoder.encode(RsaEncrypt.encrypt(AppContext.getInstance().getPrefs().getToken(), RsaEncrypt.PUBLIC_KEY), "UTF-8"), "");
            } catch (UnsupportedEncodingException e) {
                // The logged URL leaves out the token, and only the encoding failure is caught
                // here.
                Log.e("TAG", "Jump " + ApiUrls.scanPath + arrearData.getCarPlate() + "&queryType=2" + " ERROR:" + e.getMessage());
            }
        } else if (("320115").equals(arrearData.getCantonId())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if (("320116").equals(arrearData.getCantonId())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if (("320117").equals(arrearData.getCantonId())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if (("320118").equals(arrearData.getCantonId())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else if (("320130").equals(arrearData.getCantonId())) {
            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
        } else {
            // The callback gets this listener so it can reach holder and arrearData once the
            // titles arrive.
            TicketTitleListModel titleListModel = new TicketTitleListModel(new TicketTitleCallback(this));
            titleListModel.queryTicketTitle(ArrearRecordViewHolder.getContext(this.holder));
        }
    }
}
