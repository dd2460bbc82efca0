/*
 * Stand-in for the Facebook SDK's Settings, which no registry serves as a jar.
 * Install tracking is an outside service: this keeps the app's call running and sends nothing.
 */
package com.facebook;

import android.content.Context;

public final class Settings {

    private Settings() {
    }

    public static void publishInstallAsync(Context context, String applicationId) {
    }
}
