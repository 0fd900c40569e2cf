/*
 * Covers the greetings grid and the screens it opens: the fullscreen view, and the share screen
 * with its storage-permission dialogs, saved image, interstitial on back and native ad. Every
 * screen is reached as a user would reach it, starting from home row 0. Real touch events go to
 * the grid's second cell; a short hold is a tap and a hold past the long-press timeout is a long
 * press. Started intents are checked and then built into activities, and the main looper is idled
 * by hand.
 */
package com.pellania.lovegreetings;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /**
     * Gives the tests resource strings, permissions and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gridShowsEveryGreeting() {
        RecyclerView rv = greetings().recyclerView;
        // The count must equal total_greetings, and the last position must show n6, so these tests
        // expect exactly six greetings.
        int total = Integer.parseInt(app.getString(R.string.total_greetings));
        assertEquals(total, rv.getAdapter().getItemCount());
        assertEquals(R.drawable.n1, shownRes(rv.getChildAt(0)));
        rv.scrollToPosition(total - 1);
        // Lets the RecyclerView lay out the rows scrolled into view, so the last child is the last
        // greeting.
        idle();
        assertEquals(R.drawable.n6, shownRes(rv.getChildAt(rv.getChildCount() - 1)));
    }

    @Test
    public void tapOpensSharePreviewOfThatGreeting() {
        // A zero hold is a tap on the second cell, which is greeting n2.
        Intent intent = press(greetings(), 0);
        assertEquals(CreateShareGreetings.class.getName(), intent.getComponent().getClassName());
        assertEquals("greetings", intent.getStringExtra("from"));
        // "pos" carries the drawable id itself, not the index 1.
        assertEquals(R.drawable.n2, intent.getIntExtra("pos", 0));
        CreateShareGreetings share = Robolectric.buildActivity(CreateShareGreetings.class, intent).setup().get();
        assertEquals(R.drawable.n2, shownRes(share.imagePreview));
    }

    @Test
    public void longPressOpensFullscreenThenHidesSystemBars() {
        // Holding 100 ms past the long-press timeout makes sure the touch listener sees a long
        // press rather than a tap.
        Intent intent = press(greetings(), ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.n2, intent.getIntExtra("pos", 0));
        FullscreenActivity full = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        assertEquals(R.drawable.n2, shownRes(full.imageView));
        // 400 ms covers the 300 ms delay FullscreenActivity waits before hiding the bars.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Masks out other flags, such as the sticky one, so only the two bar flags are compared.
        assertEquals(flags, full.imageView.getSystemUiVisibility() & flags);
    }

    @Test
    public void grantedShareSendsTheSavedImage() throws Exception {
        // With the permission granted, the share screen saves the image, but the save is not done
        // when setup() returns. The loop therefore polls up to 500 times at 10 ms intervals, about
        // 5 s, idling the main looper each round until ShareUri is set.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        CreateShareGreetings share = share();
        for (int i = 0; i < 500 && share.ShareUri == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(share.ShareUri);
        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream sent must be the very URI the save produced.
        assertEquals(share.ShareUri, send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void refusedImageSaveLeavesNothingToShare() {
        // Replaces the media store with FullStorage. Its insert returns a URI, but it has no file
        // to open for it, because ContentProvider's default openFile throws FileNotFoundException.
        Robolectric.setupContentProvider(FullStorage.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Intent intent = press(greetings(), 0);
        // Runs AsyncTask work inline on the calling thread, so the save has already failed when
        // setup() returns. The finally block restores the serial executor for later tests.
        AsyncTask.setDefaultExecutor(Runnable::run);
        try {
            assertNull(Robolectric.buildActivity(CreateShareGreetings.class, intent).setup().get().ShareUri);
        } finally {
            AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /** A media store that lists an image but can store no file for it. */
    public static class FullStorage extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * Appends row id 1 to the table URI, the shape a real insert returns.
         */
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void refusedWithRationaleOffersGrantOrCancel() {
        CreateShareGreetings share = share();
        ShadowActivity.PermissionsRequest first = requested(share);
        // Set after the first request and before the denial is delivered, the point at which the
        // screen asks.
        shadowOf(share.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        click(deny(share), BUTTON_POSITIVE);
        assertNotSame(first, requested(share));
        click(deny(share), BUTTON_NEGATIVE);
        assertTrue(share.isFinishing());
    }

    @Test
    public void refusedForGoodOffersSettingsOrCancel() {
        CreateShareGreetings share = share();
        requested(share);
        click(deny(share), BUTTON_POSITIVE);
        Intent settings = shadowOf(share).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.pellania.lovegreetings", settings.getDataString());
        assertEquals("Select Permissions to Grant Permission.", ShadowToast.getTextOfLatestToast());
        click(deny(share), BUTTON_NEGATIVE);
        assertTrue(share.isFinishing());
    }

    @Test
    public void backShowsTheLoadedInterstitial() {
        // The interstitial set up by the greetings screen shows on back, with the Interstitial_ID
        // unit in its toast.
        CreateShareGreetings share = share();
        share.onBackPressed();
        assertTrue(share.isFinishing());
        assertEquals("Ad: " + app.getString(R.string.Interstitial_ID), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterRestoreWithoutInterstitialStillCloses() {
        GreetingsWithSMS.interstitialAd = null;
        // Built straight from an intent, so GreetingsActivity never runs and the field stays null.
        Intent intent = new Intent(app, CreateShareGreetings.class).putExtra("from", "greetings").putExtra("pos", R.drawable.n1);
        CreateShareGreetings share = Robolectric.buildActivity(CreateShareGreetings.class, intent).setup().get();
        share.onBackPressed();
        assertTrue(share.isFinishing());
    }

    @Test
    public void nativeAdFillsTheContainer() {
        CreateShareGreetings share = share();
        // One idle lets the native ad arrive. The container's first child must be the ad view
        // whose headline AdManager filled.
        idle();
        TextView headline = share.nativeAdContainer.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Ad: " + app.getString(R.string.Native_Large_ID), headline.getText().toString());
        // Once an ad is in, the container turns white and adLayout is shown.
        assertEquals(Color.WHITE, ((ColorDrawable) share.nativeAdContainer.getBackground()).getColor());
        assertEquals(View.VISIBLE, share.adLayout.getVisibility());
    }

    @Test
    public void nativeAdHiddenOffline() {
        Intent intent = press(greetings(), 0);
        // No active network, set before the share screen is built so that its creation sees it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CreateShareGreetings share = Robolectric.buildActivity(CreateShareGreetings.class, intent).setup().get();
        idle();
        // Offline, no ad view is added and the ad row is hidden.
        assertEquals(0, share.nativeAdContainer.getChildCount());
        assertEquals(View.GONE, share.adLayout.getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the drawable resource an ImageView was given, as Robolectric's drawable shadow
     * records it.
     */
    private static int shownRes(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Home row 0 opens the grid. A real row view is passed so the click carries one.
     */
    private GreetingsActivity greetings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.listView;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class, intent).setup().get();
        // Lets the RecyclerView lay out its first cells; press needs them to find the second cell.
        idle();
        return greetings;
    }

    private CreateShareGreetings share() {
        Intent intent = press(greetings(), 0);
        return Robolectric.buildActivity(CreateShareGreetings.class, intent).setup().get();
    }

    /**
     * Sends a down on the second cell, lets holdMillis pass on the main looper, then sends an up
     * with the same down time. Returns the activity that started, or null if none did.
     */
    private static Intent press(GreetingsActivity activity, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        touch(activity.recyclerView, MotionEvent.ACTION_DOWN, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        touch(activity.recyclerView, MotionEvent.ACTION_UP, down);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void touch(RecyclerView rv, int action, long down) {
        // Child 1 is the second visible cell, greeting n2 while the grid is at the top. The event
        // goes to its centre.
        View second = rv.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        // Both events share the down time, so they form one gesture; metaState is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    private static ShadowActivity.PermissionsRequest requested(CreateShareGreetings share) {
        ShadowActivity.PermissionsRequest request = shadowOf(share).getLastRequestedPermission();
        // The share screen must ask for WRITE_EXTERNAL_STORAGE with request code 123.
        assertEquals(123, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        return request;
    }

    private static AlertDialog deny(CreateShareGreetings share) {
        // Delivers a denial with the same code and permissions the screen asked with, then idles
        // so the dialog shows, and returns that dialog.
        share.onRequestPermissionsResult(123, share.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        // Idles after the click so the dialog's action runs before the test checks its result.
        dialog.getButton(button).performClick();
        idle();
    }
}
