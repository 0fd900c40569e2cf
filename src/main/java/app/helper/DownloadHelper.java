/*
 * The constructor runs the whole fetch, so creating an instance starts it; there is no later call
 * to make. The worker reads the server's body as one JSON object and writes latest_version,
 * update_type, message and the moreapps array (as JSON text) into the default preferences. It then
 * posts MainActivity.loadMoreApps to the main thread. UpdateChecker reads the first three values
 * back under the same keys.
 */
package app.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pellania.lovegreetings.MainActivity;
import com.pellania.lovegreetings.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the update info and the recommended apps from the app server (R.string.server_url) off
 * the main thread, stores them in the default preferences and then reloads the home screen's
 * grid. When the fetch fails, for example offline, the stored values stay as they were.
 */
public class DownloadHelper {

    public DownloadHelper(final Context context) {
        // Read on the calling thread before the worker starts, so the worker only needs the final
        // string.
        final String serverUrl = context.getString(R.string.server_url);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(serverUrl).openStream();
                    // The \\A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token. An empty body makes next() throw, and the catch
                    // then keeps the old values.
                    JSONObject info = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    // Every getInt, getString and getJSONArray runs before commit. A missing or
                    // mistyped key therefore throws JSONException and nothing at all is written.
                    // commit blocks, which this worker thread can afford.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt("latest_version", info.getInt("latest_version"))
                            .putInt("update_type", info.getInt("update_type"))
                            .putString("message", info.getString("message"))
                            .putString("moreapps", info.getJSONArray("moreapps").toString())
                            .commit();
                    // Reached only after the commit, so the reload sees the new values. It runs on
                    // the main looper, where views may be changed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.loadMoreApps();
                        }
                    });
                } catch (Exception e) {
                    // Offline or a bad answer: keep what was stored before.
                }
            }
        });
    }
}
