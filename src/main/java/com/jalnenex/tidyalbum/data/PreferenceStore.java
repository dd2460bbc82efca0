/*
 * Keeps the app's small settings in one private SharedPreferences file, through static
 * synchronized methods that all lock the class, so calls from different threads run one at a time.
 * Getters read each key with a default; grouped settings come back as a HashMap keyed by the same
 * PREF_ constant strings used in storage, and the save methods expect that same map shape. Every
 * write goes through an Editor and commit(), which writes synchronously. Every method catches any
 * exception and only logs it, so a failed read yields the defaults and a failed write is lost
 * without notice.
 */
package com.jalnenex.tidyalbum.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.jalnenex.tidyalbum.util.StringHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class PreferenceStore {
    // Saves / retrieve all preferences data to & from shared preferences
    private static final String TAG = "TidyAlbumRepository";
    /**
     * Every method opens this one file, so renaming it would leave all previously saved values
     * unreachable.
     */
    private static final String PREFERENCES_NAME = "tidyalbum";
    // send / sharing
    private static final String PREF_SEND_HISTORY = "send.history";
    // Distance unit type
    private static final String PREF_DISTANCE_UNITTYPE = "unittype.distance";
    // Last photo id in database
    private static final String PREF_DB_LASTPHOTOID = "db.lastphotoid";

    // Init flag for settings
    private static final String PREF_INIT_FLAG = "initflag";

    // Not connected dialog : no show again
    private static final String PREF_DONOTCONNECT_FLAG = "roll.dontshownotconnect";

    // Alarm data
    private static final String PREF_ALARM_OPTION = "alarm.use";
    /**
     * These key strings double as the map keys handed to and from callers, so changing one changes
     * both the stored name and the map contract.
     */
    private static final String PREF_ALARM_TYPE = "alarm.type";

    // Theme settings
    private static final String PREF_THEME_TYPE = "theme.type";
    private static final String PREF_THEME_DATA = "theme.wallpaper_data";
    private static final String PREF_THEME_MSID = "theme.wallpaper_msid";

    // Passcode settings
    private static final String PREF_PASSCODE_FLAG = "setting.passcode.onoff";
    private static final String PREF_PASSCODE_CODE = "setting.passcode.passcode";
    private static final String PREF_PASSCODE_LOCK = "setting.passcode.lock";
    // Album settings
    private static final String PREF_ALBUMS_FAVORITE = "setting.albums.favorite";
    /**
     * The two album flags are read and written together with the passcode group, not through a
     * separate method, and both default to "y".
     */
    private static final String PREF_ALBUMS_ALL = "setting.albums.allphoto";

    // Status settings
    private static final String PREF_CLEANER_FILTERTYPE = "status.filtertype";
    /**
     * The progress value is kept as a string, and its default is empty rather than a number.
     */
    private static final String PREF_CLEANER_FILTERPROGRESS = "status.filterprogress";

    /**
     * Any stored value other than "n", in any letter case, counts as already initialized; for
     * example a fresh install reads the default "n" and returns true, while "y" returns false. If
     * reading throws, the method returns false.
     */
    public static synchronized boolean isFirstRun(Context context) {
        // return true if first run
        boolean isFirstRun = false;
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            String initFlag = prefs.getString(PREF_INIT_FLAG, "n");
            // true if n or null
            // false otherwise
            if (initFlag != null && !"n".equalsIgnoreCase(initFlag)) {
                // prev initialized already
                return isFirstRun;
            }
            isFirstRun = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return isFirstRun;
    }

    /**
     * Once this has committed "y", isFirstRun returns false until clearAll removes the flag; the
     * boolean result of commit is ignored.
     */
    public static synchronized void markInitialized(Context context) {
        // mark already initialized to run only once
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_INIT_FLAG,"y");
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static synchronized HashMap<String,String> getAlarmSettings(Context context) {
        HashMap<String,String> resultMap = new HashMap<>();
        String alarmOption = "n";
        String alarmType = "";
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            alarmOption = prefs.getString(PREF_ALARM_OPTION, "n");
            alarmType = prefs.getString(PREF_ALARM_TYPE, "");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // The puts run after the try block, so the map holds both keys even when reading fails,
        // carrying the defaults "n" and "".
        resultMap.put(PREF_ALARM_OPTION,alarmOption);
        resultMap.put(PREF_ALARM_TYPE,alarmType);
        return resultMap;
    }

    /**
     * Each value is fetched from the map by the same key string; a key missing from the map gives
     * null, and with SharedPreferences putString with null removes the entry, so the next read
     * falls back to the default. A null map throws inside the try and nothing is written.
     */
    public static synchronized void saveAlarmSettings(Context context, HashMap<String,String> settings) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_ALARM_OPTION,settings.get(PREF_ALARM_OPTION));
            editor.putString(PREF_ALARM_TYPE,settings.get(PREF_ALARM_TYPE));
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static synchronized HashMap<String,String> getThemeSettings(Context context) {
        HashMap<String,String> resultMap = new HashMap<>();
        // The theme type defaults to "b", while the wallpaper fields default to empty strings.
        String themeType = "b";
        String themeData = "";
        String themeMSID = "";
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            themeType = prefs.getString(PREF_THEME_TYPE, "b");
            themeMSID = prefs.getString(PREF_THEME_MSID, "");
            themeData = prefs.getString(PREF_THEME_DATA, "");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        resultMap.put(PREF_THEME_TYPE,themeType);
        resultMap.put(PREF_THEME_MSID,themeMSID);
        resultMap.put(PREF_THEME_DATA,themeData);
        return resultMap;
    }

    /**
     * Returns five entries: the passcode flag ("n" by default), the stored code and lock value
     * (both "" by default), and the two album flags ("y" by default).
     */
    public static synchronized HashMap<String,String> getPasscodeSettings(Context context) {
        HashMap<String,String> resultMap = new HashMap<>();
        String enableFlag = "n";
        String lockedTime = "";
        String savedPasscode = "";
        String favoriteFlag = "y";
        String allPhotoFlag = "y";
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            enableFlag = prefs.getString(PREF_PASSCODE_FLAG, "n");
            savedPasscode = prefs.getString(PREF_PASSCODE_CODE, "");
            lockedTime = prefs.getString(PREF_PASSCODE_LOCK, "");
            // Album settings
            favoriteFlag = prefs.getString(PREF_ALBUMS_FAVORITE, "y");
            allPhotoFlag = prefs.getString(PREF_ALBUMS_ALL, "y");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        resultMap.put(PREF_PASSCODE_FLAG,enableFlag);
        resultMap.put(PREF_PASSCODE_CODE,savedPasscode);
        resultMap.put(PREF_PASSCODE_LOCK,lockedTime);
        resultMap.put(PREF_ALBUMS_FAVORITE,favoriteFlag);
        resultMap.put(PREF_ALBUMS_ALL,allPhotoFlag);
        return resultMap;
    }

    /**
     * All five keys are written in one commit, so a caller changing one value should start from
     * the map returned by getPasscodeSettings; otherwise the keys it leaves out are removed and
     * read back as their defaults.
     */
    public static synchronized void savePasscodeSettings(Context context, HashMap<String,String> settings) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_PASSCODE_FLAG,settings.get(PREF_PASSCODE_FLAG));
            editor.putString(PREF_PASSCODE_CODE,settings.get(PREF_PASSCODE_CODE));
            editor.putString(PREF_PASSCODE_LOCK,settings.get(PREF_PASSCODE_LOCK));
            editor.putString(PREF_ALBUMS_FAVORITE,settings.get(PREF_ALBUMS_FAVORITE));
            editor.putString(PREF_ALBUMS_ALL,settings.get(PREF_ALBUMS_ALL));
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static synchronized HashMap<String,String> getStatusSettings(Context context) {
        HashMap<String,String> resultMap = new HashMap<>();
        String filterType = "";
        String filterProgress = "";
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            filterType = prefs.getString(PREF_CLEANER_FILTERTYPE, "");
            filterProgress = prefs.getString(PREF_CLEANER_FILTERPROGRESS, "");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        resultMap.put(PREF_CLEANER_FILTERTYPE,filterType);
        resultMap.put(PREF_CLEANER_FILTERPROGRESS,filterProgress);
        return resultMap;
    }

    /**
     * Same whole-group rule as the other saves: both keys are written, and a missing one is
     * cleared.
     */
    public static synchronized void saveStatusSettings(Context context, HashMap<String,String> settings) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_CLEANER_FILTERTYPE,settings.get(PREF_CLEANER_FILTERTYPE));
            editor.putString(PREF_CLEANER_FILTERPROGRESS,settings.get(PREF_CLEANER_FILTERPROGRESS));
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The default "m" is set both here and in getString, so the method returns "m" whether the key
     * is absent or the read throws.
     */
    public static synchronized String getDistanceUnitType(Context context) {
        // return unit of distance
        // m is default val
        String unitType = "m";
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            unitType = prefs.getString(PREF_DISTANCE_UNITTYPE, "m");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return unitType;
    }

    public static synchronized void saveDistanceUnitType(Context context, String unitType) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_DISTANCE_UNITTYPE, unitType);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns an empty string when no id has been saved yet or the read fails.
     */
    public static synchronized String getLastPhotoId(Context ctx) {
        String foundVal = "";
        try {
            final SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            foundVal = prefs.getString(PREF_DB_LASTPHOTOID,"");
        } catch ( Exception e ){
            Log.e(TAG, e.getMessage(), e);
        }
        return foundVal;
    }

    public static synchronized void setLastPhotoId(Context context,String photoId) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_DB_LASTPHOTOID, photoId);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The history is stored as one JSON array string. A missing or empty value gives an empty
     * list; for example a stored ["a","b"] yields [a, b]. A parse error is logged and the method
     * returns whatever was added before it, which is never null.
     */
    public static synchronized List<String> getSendHistory(Context context) {
        // return send history of photo ids
        List<String> retList = new LinkedList<>();
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            String formattedList = prefs.getString(PREF_SEND_HISTORY, "");
            if (!StringHelper.isEmpty(formattedList)) {
                JSONArray jsonArray = new JSONArray(formattedList);
                for (int index = 0 ; index < jsonArray.length(); index ++) {
                    // append id to list
                    retList.add(jsonArray.getString(index));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return retList;
    }

    /**
     * Trace: with a history of [a,b,c,d,e], adding c first removes it, giving [a,b,d,e], then
     * prepends it, giving [c,a,b,d,e]; adding f next gives [f,c,a,b,d,e], of which only the first
     * five, [f,c,a,b,d], are saved. Calling the synchronized getSendHistory from here does not
     * deadlock, because Java monitors are reentrant.
     */
    public static synchronized void addToSendHistory(Context context, String photoId) {
        // add single photo id on top, keeping the last 5 items
        // move to top if already sent
        try {
            JSONArray jsArray = new JSONArray();
            List<String> prevList = PreferenceStore.getSendHistory(context);
            if (prevList == null) {
                prevList = new LinkedList<>();
            }
            // remove(Object) drops the first match; since every save goes through this step, the
            // stored list holds no duplicates.
            if (prevList.contains(photoId)) {
                prevList.remove(photoId);
            }
            prevList.add(0, photoId);
            // Math.min keeps the loop in range when the list is shorter than five entries.
            for (int index = 0;index < Math.min(prevList.size(), 5);index ++) {
                jsArray.put(prevList.get(index));
            }
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_SEND_HISTORY, jsArray.toString());
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Removing every guide key makes getShownGuides report none of them until setGuideOff is
     * called again; other preferences are left as they are.
     */
    public static synchronized void resetGuides(Context context) {
        try {
            Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            for ( OverlayGuide theItem : OverlayGuide.values() ) {
                editor.remove(theItem.getKey());
            }
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    /**
     * Only the guides passed in are checked, so calling it with no arguments returns an empty set.
     * For example, if only ROLL_FILTER was switched off, asking about ROLL_FILTER and ROLL_PHOTO
     * returns {ROLL_FILTER}.
     */
    public static synchronized Set<OverlayGuide> getShownGuides(Context context,OverlayGuide... guideEntries) {
        // Return set of guides whose flag is set (marked off)
        // All given guides if preferences can't be read
        final Set<OverlayGuide> retSet = new HashSet<>();
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            for (OverlayGuide theItem : guideEntries) {
                if (prefs.getBoolean(theItem.getKey(),false)) {
                    retSet.add(theItem);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // On failure every requested guide is treated as already shown, so none is displayed;
            // any guides added before the exception are simply added again, which a HashSet
            // ignores.
            for (OverlayGuide theItem : guideEntries) {
                retSet.add(theItem);
            }
        }
        return retSet;
    }

    /**
     * Stores true under the guide's own key, which is the value getShownGuides tests for.
     */
    public static synchronized void setGuideOff(Context context,OverlayGuide theGuide) {
        try {
            final Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(theGuide.getKey(),true);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Defaults to false when the flag was never set or the read throws, so the dialog is shown in
     * those cases.
     */
    public static synchronized boolean isDoNotConnect(Context ctx) {
        // Returns TRUE if not connected dialog = off
        boolean retFlag = false;
        try {
            final SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            retFlag = prefs.getBoolean(PREF_DONOTCONNECT_FLAG,false);
        } catch ( Exception e ){
            Log.e(TAG, e.getMessage(), e);
        }
        return retFlag;
    }

    public static synchronized void doNotConnect(Context ctx) {
        // set do not connect flag on
        // Not connected dialog will not be shown
        try {
            final Editor editor = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(PREF_DONOTCONNECT_FLAG, true);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Wipes every key in the file, including the init flag, guide flags, send history and passcode
     * entries, so isFirstRun reports true again afterwards.
     */
    public static synchronized void clearAll(Context ctx) {
        // Clears all data from shared preferences
        try {
            Editor editor = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
