package app.unionpay;

import android.content.Context;

import com.unionpay.UPPayAssistEx;

/**
 * UnionPay cloud quick pay (云闪付): checks for the wallet app and starts a payment with the
 * transaction number of an order.
 */
public class CloudQuickPayChecker {

    public static boolean isInstalled(Context context) {
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    public static boolean isUnionPayInstalled(Context context) {
        return isInstalled(context);
    }

    public static boolean isSupported(Context context) {
        return isInstalled(context);
    }

    /**
     * mode "00" is the production environment.
     */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        UPPayAssistEx.startPay(context, spId, sysProvider, tn, mode);
    }

    public static void showMessage(Context context, String spId, String sysProvider, String tn, String mode) {
        startPay(context, spId, sysProvider, tn, mode);
    }
}
