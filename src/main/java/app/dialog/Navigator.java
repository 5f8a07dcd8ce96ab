/*
 * Starts the app's screens. Each method builds an explicit Intent for one activity, copies its
 * arguments into a Bundle under fixed keys, and calls startActivity on the given context. The
 * receiving activity must read the same keys, so the key names here are the contract between
 * screens. Instance methods go through the lazily created getInstance object; the static ones are
 * called on the class directly.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity1;
import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.activity.CarDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.DevelopActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.NewsActivity;
import com.lanlatro.epark.pub.nanjing.activity.ParkOutActivity;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeResultActivity;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;

public class Navigator {

    public static Navigator instance;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void openBindCar(Context context) {
        Intent intent = new Intent(context, BindCarActivity.class);
        context.startActivity(intent);
    }

    public void openDevelop(Context context) {
        Intent intent = new Intent(context, DevelopActivity.class);
        context.startActivity(intent);
    }

    public void openParkOut(Context context, String carNum, String strTel) {
        Bundle bundle = new Bundle();
        // carNum is stored under the key "orderId", so the target screen must read it from
        // "orderId".
        bundle.putString("orderId", carNum);
        bundle.putString("strTel", strTel);
        Intent intent = new Intent(context, ParkOutActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 停车费
     */
    public void openParkingFee(Context context) {
        Intent intent = new Intent(context, ParkingFeeActivity.class);
        context.startActivity(intent);
    }


    public static void openParkingFeeResult(Context context, String carNum,String cardColor) {
        Bundle bundle = new Bundle();
        // The plate goes under lower-case "carnum" here, while openCarDetail and openCarAuth use
        // "carId".
        bundle.putString("carnum", carNum);
        bundle.putString("cardColor", cardColor);
        Intent intent = new Intent(context, ParkingFeeResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMoveCar(Context context) {
        Intent intent = new Intent(context, MoveCarActivity.class);
        context.startActivity(intent);
    }

    public void openNews(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    public static void openHtmlTag(Context context, String title, String detailurl,
                                   String imgUrl) {
        Intent intent = new Intent(context, HtmlTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("detailurl", detailurl);
        // Each value goes in as given; a null argument becomes a null extra.
        bundle.putString("imgUrl", imgUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openCarDetail(Context context, String cardId, String cardColor) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", cardId);
        bundle.putString("cardColor", cardColor);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openCarAuth(Context context, String authCarnum, String cardcolor, AuthUserModel am) {
        Intent intent = new Intent(context, CarAuthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", authCarnum);
        bundle.putString("cardColor", cardcolor);
        // AuthUserModel must implement Serializable for putSerializable to accept it.
        bundle.putSerializable("authUserModel", am);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openArrears(Context context) {
        Intent intent = new Intent(context, ArrearsActivity1.class);
        context.startActivity(intent);
    }

    /**
     * Both feedback methods open FeedbackOtherActivity; this one passes full order details, while
     * openComplaint passes only a type and a plate.
     */
    public void openFeedbackWithOrder(Context context, final String compliantType, String serialid,
                                      String orderMoney, String orderTime,
                                      String mActiveFlag) {
        Intent intent = new Intent(context, FeedbackOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("compliantType", compliantType);
        // The order serial id goes under "serialNo", the same key openComplaint uses for a plate
        // number.
        bundle.putString("serialNo", serialid);
        bundle.putString("orderMoney", orderMoney);
        bundle.putString("orderTime", orderTime);
        bundle.putString("activeFlag", mActiveFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openComplaint(Context context, String compliantType, String plateNum) {

        Intent intent = new Intent(context, FeedbackOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("compliantType", compliantType);
        // Only type and plate are set here. The money, time and active-flag extras are absent, so
        // lookups for them in the target return null.
        bundle.putString("serialNo", plateNum);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
