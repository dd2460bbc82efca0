package com.jalnenex.tidyalbum.data;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the collaborating store app can open the product page: installed, or the store this app
 * came from.
 */
public class CollabSupport {
    private static final String STORE_PACKAGE = "com.skt.skaf.A000Z00040";

    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSktStore(Context context) {
        try {
            return STORE_PACKAGE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()))
                    || isAvailable(context);
        } catch (Exception e) {
            return false;
        }
    }
}
