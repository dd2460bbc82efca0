package com.jalnenex.tidyalbum.ui;

import android.app.Activity;

/**
 * Base of the menu screens (Menu_*Activity). They override the Activity callbacks themselves.
 */
public class MenuBaseActivity extends Activity {
}
