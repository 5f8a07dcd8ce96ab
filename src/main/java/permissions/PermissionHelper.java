/*
 * The fragment permission flow comes in three steps: hasPermissions checks, requestPermissions
 * asks, and the fragment passes its own onRequestPermissionsResult arguments to the static method
 * of that name. That method splits the answer and notifies each receiver, and when nothing was
 * denied it runs the receiver's @PermissionGranted methods through reflection. Asking and
 * answering are linked only by the request code, so both must use the same code.
 * isPermanentlyDenied takes a list such as the one handed to onPermissionsDenied.
 */
package permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests from a fragment: explains why first when the system says so, and
 * sorts the answer into granted and denied lists for {@link Callbacks}.
 */
public class PermissionHelper {

    /**
     * Implemented by the host fragment, which hears about a declined rationale, or by any receiver
     * passed to onRequestPermissionsResult. Each list holds only that call's permissions.
     */
    public interface Callbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * True only when every permission is granted right now. With no permissions the loop never
     * runs, so the answer is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions. When the user has turned one down before, the rationale is shown
     * first; declining it counts as denying them all.
     */
    public static void requestPermissions(final Fragment host, String rationale, final int requestCode,
                                          final String... perms) {
        // One permission that wants an explanation is enough to show the dialog for the whole
        // request; |= keeps the flag set once any check returns true.
        boolean explain = false;
        for (String perm : perms) {
            explain |= host.shouldShowRequestPermissionRationale(perm);
        }
        if (!explain) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        // Back and outside touches can not dismiss the dialog, so the user must press one of the
        // two buttons. Either the request goes out, or it is reported as denied.
        new AlertDialog.Builder(host.getActivity())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.requestPermissions(perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system is never asked here, so no onRequestPermissionsResult
                        // follows. Only a host that implements Callbacks hears about the refusal.
                        if (host instanceof Callbacks) {
                            ((Callbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /**
     * Hands the answer to each receiver that implements {@link Callbacks}; when all were granted it
     * also runs the receiver's methods marked {@code @PermissionGranted(requestCode)}.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions. For example, {CAMERA,
        // ACCESS_FINE_LOCATION} with {GRANTED, DENIED} gives granted=[CAMERA] and
        // denied=[ACCESS_FINE_LOCATION].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof Callbacks) {
                if (!granted.isEmpty()) {
                    ((Callbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((Callbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only on a full grant: at least one permission granted and none
            // denied, so an empty result runs nothing. This check is made for every receiver,
            // whether or not it implements Callbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runGrantedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * Walks the receiver's class and then each superclass, because getDeclaredMethods lists only
     * one class's own methods. Every method whose mark equals requestCode is invoked, including
     * private ones.
     */
    public static void runGrantedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                PermissionGranted mark = method.getAnnotation(PermissionGranted.class);
                if (mark == null || mark.value() != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A reflection failure, or an exception thrown inside the handler, is rethrown
                    // unchecked to the caller of onRequestPermissionsResult.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * True when one of the permissions was denied with "don't ask again": the system no longer
     * shows its dialog, so only the app settings can grant it.
     */
    public static boolean isPermanentlyDenied(Fragment host, List<String> perms) {
        // Stops at the first permission for which the system no longer offers a rationale. An
        // empty list gives false.
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
