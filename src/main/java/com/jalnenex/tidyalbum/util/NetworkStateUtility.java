/*
 * Reports whether the device has a connected mobile or Wi-Fi network, returning false on any
 * exception.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkStateUtility {
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Either network alone is enough; other connection types are not queried, so a device
            // on only such a type reports false.
            if(wifiInfo != null && wifiInfo.isConnected()) isConnected = true;
            if(networkInfo != null && networkInfo.isConnected()) isConnected = true;
        } catch(Exception ex) {
            Log.e("NetworkStateUtility", ex.getMessage(), ex);
        }

        return isConnected;
    }
}
