/*
 * Robolectric tests drive MainActivity through its home list, recommended-apps card, update
 * dialog, options menu and native ad, then check the intents, dialogs and views it produces. Most
 * tests seed the default SharedPreferences and then call start(), which creates the activity with
 * a no-op AsyncTask executor so no background task runs; restoreExecutor puts the serial executor
 * back after each test. Started intents are read back one at a time through next(), and the main
 * looper is idled wherever results are posted to it. Only recommendedAppsFromServer lets
 * background work run, and it needs an HTTP server on local port 8000.
 */
package com.pellania.lovegreetings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.helper.MoreApp;

import java.net.Socket;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Store listing prefix; OWN is this app's own listing, which the update, rate and share paths
     * are expected to open or include.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String OWN = STORE + "com.pellania.lovegreetings";
    /**
     * Tests write here with commit(), which is synchronous, before start(), so the values are
     * already stored when the activity is created.
     */
    private final android.content.SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void restoreExecutor() {
        // The default executor is static, so without this the no-op executor from start() would
        // leak into later tests.
        AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private MainActivity start() {
        // Tasks started with execute() go to the default executor, and this one discards them, so
        // their work never runs during start().
        AsyncTask.setDefaultExecutor(r -> { });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every main-looper task that is due, such as callbacks posted by loaders, which
        // otherwise wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, roughly ten seconds, idling the looper each round
     * so results posted to the main thread are delivered; the final assert fails the test on
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean answers() {
        // A refused or failed connection throws and gives false; try-with-resources closes the
        // probe socket at once.
        try (Socket s = new Socket("127.0.0.1", 8000)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a fresh row view from the adapter rather than a laid-out child, fires the item-click
     * listener with the adapter's id, and returns the row so its text can be checked.
     */
    private static View click(AdapterView<?> v, int i) {
        View item = v.getAdapter().getView(i, null, v);
        v.performItemClick(item, i, v.getAdapter().getItemId(i));
        return item;
    }

    private static Intent next(MainActivity a) {
        // Pops the oldest intent the activity started, or null if none; each call consumes one.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A null pkg asserts that the intent is not pinned to any package.
     */
    private static void assertView(Intent i, String uri, String pkg) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
        assertEquals(pkg, i.getPackage());
    }

    /**
     * Checks the chooser wrapper and returns the intent it carries, so callers can assert on the
     * real target.
     */
    private static Intent chosen(Intent i, String action) {
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, i.getAction());
        return i;
    }

    private static AlertDialog dialog() {
        // Gives the last dialog shown in this test; a start() that shows none leaves the earlier
        // one as latest, which is how the update tests detect that no new prompt appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int card(MainActivity a) {
        return a.findViewById(R.id.recomCardView).getVisibility();
    }

    private static MoreApp item(MainActivity a, int i) {
        return (MoreApp) a.gridView.getAdapter().getItem(i);
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity a = start();
        String[] titles = {"Greetings", "SMS & Wishes", "Share greetings with SMS", "Greetings with your name"};
        Class<?>[] screens =
                {GreetingsActivity.class, Share_SMS_1.class, GreetingsWithSMS.class, GreetingsWithName.class};
        // Row i must show titles[i] and launch screens[i], e.g. row 2 is titled "Share greetings
        // with SMS" and opens GreetingsWithSMS.
        assertEquals(4, a.listView.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) click(a.listView, i).findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void recommendedAppsFromServer() throws Exception {
        Process server = null;
        try {
            // Reuses a server already answering on port 8000; otherwise serves the stubs/server
            // folder with Python and discards its stderr.
            if (!answers()) {
                server = new ProcessBuilder("python3", "-m", "http.server", "8000", "--bind", "127.0.0.1",
                        "--directory", "stubs/server").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                waitFor(HomeScreenTest::answers);
            }
            // Built directly instead of through start(), so the default executor is the serial one
            // and the app's background fetch actually runs.
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> a.gridView.getAdapter().getCount() == 2);
            assertEquals(View.VISIBLE, card(a));
            assertEquals(1, item(a, 0).myId);
            assertEquals(2, item(a, 1).myId);
            click(a.gridView, 1);
            assertView(next(a), STORE + "com.pellania.birthdaycards", "com.android.vending");
        } finally {
            if (server != null) {
                server.destroy();
                server.waitFor();
            }
        }
    }

    private MainActivity withApps(String json) {
        prefs.edit().putString("moreapps", json).commit();
        return start();
    }

    /**
     * Builds one lenient JSON object with unquoted keys; when id is false the id key is left out,
     * e.g. app(1, false) starts "{my_id:1,".
     */
    private static String app(int n, boolean id) {
        return "{" + (id ? "id:" + n + "," : "") + "my_id:" + n + ",app_name:a,app_icon:'',package_name:p}";
    }

    @Test
    public void cardHiddenWithoutAppsAndParseStops() {
        // No stored list, an empty array and truncated JSON must all leave the card hidden or the
        // grid empty rather than crash.
        assertEquals(View.GONE, card(start()));
        assertEquals(View.GONE, card(withApps("[]")));
        assertEquals(0, withApps("[{id:1,").gridView.getAdapter().getCount());
        // Entries arrive as 3, 2, 1 without id, then 4; only 3 and 2 are expected, in stored
        // order, so parsing stops at the first entry lacking id and drops it and everything after,
        // including 4.
        MainActivity a = withApps("[" + app(3, true) + "," + app(2, true) + "," + app(1, false) + ","
                + app(4, true) + "]");
        assertEquals(2, a.gridView.getAdapter().getCount());
        assertEquals(3, item(a, 0).myId);
        assertEquals(2, item(a, 1).myId);
    }

    /**
     * Update type 1 drives the optional prompt and 0 the forced one, as the two tests below use
     * them.
     */
    private void storeUpdate(int latest, int type) {
        prefs.edit().putInt("latest_version", latest).putInt("update_type", type)
                .putString("message", "Version 2 is out").commit();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void optionalUpdatePromptOncePerDay() {
        storeUpdate(2, 1);
        start();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("Version 2 is out", shadowOf(d).getMessage().toString());
        // The prompt records today's ISO date; a start() on the same date shows no prompt, and an
        // older stored date shows it again.
        assertEquals(LocalDate.now().toString(), prefs.getString("date", ""));
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        start();
        assertEquals(d, dialog());
        prefs.edit().putString("date", "2000-01-01").commit();
        MainActivity a = start();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertView(next(a), OWN, "com.android.vending");
    }

    @Test
    public void forcedUpdateOnlyWhenOutdated() {
        storeUpdate(2, 0);
        MainActivity a = start();
        AlertDialog d = dialog();
        // A forced prompt cannot be dismissed: the positive button opens the listing yet the
        // dialog stays, and the negative button finishes the activity.
        assertFalse(shadowOf(d).isCancelable());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertView(next(a), OWN, "com.android.vending");
        assertTrue(d.isShowing());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        // With latest_version 1 the installed app counts as current, so no new dialog appears and
        // the latest stays d.
        storeUpdate(1, 0);
        start();
        assertEquals(d, dialog());
    }

    private static Intent menu(MainActivity a, int id) {
        // clickMenuItem routes through the activity's options-item handling; the intent it started
        // is then popped.
        shadowOf(a).clickMenuItem(id);
        return next(a);
    }

    @Test
    public void menuItemsStartTheirIntents() {
        MainActivity a = start();
        Intent mail = chosen(menu(a, R.id.action_feedback), Intent.ACTION_SENDTO);
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        // Unlike rate, the developer page and the privacy policy are opened without being pinned
        // to a package.
        assertView(menu(a, R.id.action_moreapps), "https://play.google.com/store/apps/developer?id=Pellania", null);
        Intent share = chosen(menu(a, R.id.action_share), Intent.ACTION_SEND);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(OWN));
        assertView(menu(a, R.id.action_rate), OWN, "com.android.vending");
        assertView(menu(a, R.id.action_pp), "https://example.com/privacy-policy", null);
    }

    @Test
    public void nativeAdShowsInContainer() {
        MainActivity a = start();
        // The native ad load answers on the main looper, so the container is empty until this
        // idle.
        idle();
        assertEquals(1, a.nativeAdContainer.getChildCount());
        TextView headline = a.nativeAdContainer.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Ad: " + a.getString(R.string.Native_Large_ID), headline.getText().toString());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) a.nativeAdContainer.getBackground()).getColor());
    }

    @Test
    public void nativeAdOfflineHidesCard() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the ad load fail, which must hide adLayout and add nothing
        // to the container.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = start();
        idle();
        assertEquals(View.GONE, a.adLayout.getVisibility());
        assertEquals(0, a.nativeAdContainer.getChildCount());
    }
}
