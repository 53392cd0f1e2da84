/*
 * Static helpers for checking runtime permissions and for opening the app's page in system
 * settings. The single-permission check treats any device below API 23 (M) as granted and asks
 * ContextCompat only on newer versions. The varargs overload repeats that check over several
 * permissions. The settings helpers build an intent for the application-details screen, and one of
 * them also starts it from a context.
 */
package com.mobile.shree.naina.recharge.permision;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean isGranted(Context context, PermissionEnum permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Stops at the first denied permission and returns false. An empty argument list returns true.
     */
    public static boolean isGranted(Context context, PermissionEnum... permission) {
        boolean granted = true;
        for (PermissionEnum permissionEnum : permission) {
            granted = isGranted(context, permissionEnum);
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    public static Intent openApplicationSettings(final String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            intent = new Intent();
        }
        return intent;
    }

    public static void openApplicationSettings(@NonNull final Context context, final String packageName) {
        // On versions below Gingerbread nothing is started, so the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent intent = openApplicationSettings(packageName);
            context.startActivity(intent);
        }
    }
}
