package com.lorleria.purebook.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether other apps are installed.
 */
public class AppInstallChecker {

    /** Opens this app's page in an app market. */
    public static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** Whether an app market can open this app's page. */
    public static boolean isAppMarketInstalled(Context context) {
        return marketIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isMarketInstalled(Context context) {
        return isAppMarketInstalled(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
