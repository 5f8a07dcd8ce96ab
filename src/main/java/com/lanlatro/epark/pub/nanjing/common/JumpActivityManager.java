/*
 * Starts the app's screens from any caller: each method builds an explicit Intent for one activity
 * class, packs its arguments into a Bundle as named string or Serializable extras, and calls
 * startActivity on the given Context. Some methods are static and the others are reached through
 * the shared instance from getInstance, but no method keeps state between calls. The extra keys
 * written here are what the target activities must read, so a renamed key has to change on both
 * sides.
 */
package com.lanlatro.epark.pub.nanjing.common;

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
import com.lanlatro.epark.pub.nanjing.activity.YhhdActivity;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;

public class JumpActivityManager {

    /**
     * Created on the first getInstance call and reused afterwards; it has no fields of its own and
     * only gives access to the non-static jump methods.
     */
    private static JumpActivityManager instance;

    public static JumpActivityManager getInstance() {
        if (instance == null)
            instance = new JumpActivityManager();
        return instance;
    }

    /**
     * Sends the plate under "carId", its colour under "cardColor" and the auth model as a
     * Serializable extra under "authUserModel".
     */
    public static void jumpCarAuthActivity(Context context, String carnum, String cardColor, AuthUserModel model) {
        Intent intent = new Intent(context, CarAuthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", carnum);
        bundle.putString("cardColor", cardColor);
        bundle.putSerializable("authUserModel", model);
        intent.putExtras(bundle);
        // The Context must be an Activity, because none of these methods adds
        // FLAG_ACTIVITY_NEW_TASK and starting an activity from a non-Activity context without it
        // throws.
        context.startActivity(intent);
    }

    /**
     * Uses the same "carId" and "cardColor" keys as jumpCarAuthActivity but sends no model; null
     * arguments are still put and read back as null.
     */
    public static void jumpCarDetailActivity(Context context, String carnum, String cardColor) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", carnum);
        bundle.putString("cardColor", cardColor);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void jumpLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void jumpDevelopActivity(Context context) {
        Intent intent = new Intent(context, DevelopActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order id and phone string go in under their parameter names, "orderId" and "strTel".
     */
    public void jumpParkOutActivity(Context context, String orderId, String strTel) {
        Intent intent = new Intent(context, ParkOutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("strTel", strTel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void jumpYhhdActivity(Context context) {
        Intent intent = new Intent(context, YhhdActivity.class);
        context.startActivity(intent);
    }


    /**
     * Full form: all five strings travel under their parameter names, including the spelling
     * "compliantType".
     */
    public void jumpFeedbackOtherActivity(Context context, String compliantType, String serialNo, String orderMoney, String orderTime, String activeFlag) {
        Intent intent = new Intent(context, FeedbackOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("compliantType", compliantType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("orderMoney", orderMoney);
        bundle.putString("orderTime", orderTime);
        bundle.putString("activeFlag", activeFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Short form: only the type and serial number are sent, so Bundle.getString in the target
     * returns null for orderMoney, orderTime and activeFlag.
     */
    public void jumpFeedbackOtherActivity(Context context, String compliantType, String serialNo) {
        Intent intent = new Intent(context, FeedbackOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("compliantType", compliantType);
        bundle.putString("serialNo", serialNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void jumpMoveCarActivity(Context context) {
        Intent intent = new Intent(context, MoveCarActivity.class);
        context.startActivity(intent);
    }

    public void jumpParkingFeeActivity(Context context) {
        Intent intent = new Intent(context, ParkingFeeActivity.class);
        context.startActivity(intent);
    }

    public void jumpBindCarActivity(Context context) {
        Intent intent = new Intent(context, BindCarActivity.class);
        context.startActivity(intent);
    }

    public void jumpNewsActivity(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    public void jumpArrearsActivity(Context context) {
        Intent intent = new Intent(context, ArrearsActivity1.class);
        context.startActivity(intent);
    }


    /**
     * Title, page address and image address are passed as given; a null argument arrives as a null
     * string in HtmlTagActivity.
     */
    public static void jumpHtmlTagActivity(Context context, String title, String detailurl, String imgUrl) {

        Intent intent = new Intent(context, HtmlTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("detailurl", detailurl);
        bundle.putString("imgUrl", imgUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The plate key here is "carnum", not "carId" as in the car auth and detail jumps, so this
     * activity must read that key.
     */
    public static void jumpParkingFeeResultActivity(Context context, String carnum, String cardColor) {
        Intent intent = new Intent(context, ParkingFeeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carnum", carnum);
        bundle.putString("cardColor", cardColor);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
