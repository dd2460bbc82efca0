/*
 * Wraps Flurry analytics calls so that nothing is sent while AppConfig.DEBUG is set, and SDK
 * exceptions are logged as warnings instead of propagating. startSession and endSession bracket a
 * session for a context, and the event methods record named events, optionally with one parameter.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.util.Log;

import com.jalnenex.tidyalbum.AppConfig;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryUtil {

    public static void logEvent(String event) {
        if (!AppConfig.DEBUG) {
            try {
                FlurryAgent.logEvent(event);
            } catch (Exception ex) {
                Log.w("FlurryUtil", ex);
            }
        }
    }

    public static void logEventWithParam(String event, String paramName, Object value) {
        if (!AppConfig.DEBUG) {
            Map<String, String> params = new HashMap<String, String>();
            // String.valueOf turns a null value into the text null rather than failing.
            params.put(paramName, String.valueOf(value));

            try {
                FlurryAgent.logEvent(event, params);
            } catch (Exception ex) {
                Log.w("FlurryUtil", ex);
            }
        }
    }

    public static void startSession(Context context) {
        // Unlike the other methods, debug mode logs a message here before returning.
        if (AppConfig.DEBUG) {
            Log.d("FlurryUtil", "FlurryAgent NOT started - DEBUG MODE");
            return;
        }

        try {
            FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
        } catch (Exception ex) {
            Log.w("FlurryUtil", ex);
        }
    }

    public static void endSession(Context context) {
        if (!AppConfig.DEBUG) {
            try {
                FlurryAgent.onEndSession(context);
            } catch (Exception ex) {
                Log.w("FlurryUtil", ex);
            }
        }
    }
}
