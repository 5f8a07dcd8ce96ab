// Stand-in for UnionPay's UPPayAssistEx (com.unionpay, not served). The wallet check asks the
// package manager for the UnionPay app (com.unionpay), which is not installed unless a test
// installs it. startPay opens the stand-in pay screen (com.unionpay.uppay.PayActivity) for
// result 10, which answers with pay_result "cancel" unless a test set the answer.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.unionpay", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Returns 0 once the pay screen is started. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
