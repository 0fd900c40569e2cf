/*
 * Reads everything once, in the constructor: the installed versionCode and the three values
 * DownloadHelper stored. Values downloaded later need a new instance. The update listeners use
 * only its context. For example, stored update_type 0 with latest 12 gives updateType 0 while
 * version 11 is installed, and 1 once version 12 is installed.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The update state, read from what DownloadHelper stored: the latest version, its message and
 * whether the update is forced (updateType 0) or optional (1).
 */
public class UpdateChecker {
    public final Context context;
    public final SharedPreferences preferences;
    public int currentVersion;
    public int latestVersion;
    public String message;
    public int updateType;

    public UpdateChecker(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // If the lookup fails, currentVersion stays 0, so any stored latest version above 0
            // counts as newer.
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Before the first download, latest 0 and an empty message mean no newer version is known.
        latestVersion = preferences.getInt("latest_version", 0);
        message = preferences.getString("message", "");
        // A forced update stops being forced once the installed version has caught up.
        updateType = (preferences.getInt("update_type", 1) == 0 && currentVersion < latestVersion) ? 0 : 1;
    }

    /**
     * Today's date, as stored under "date" when the optional prompt shows.
     */
    public String today() {
        // Locale.US keeps Western digits whatever the device locale, so dates written and compared
        // under different locales match. The zero-padded year-month-day form has the same length
        // every day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
