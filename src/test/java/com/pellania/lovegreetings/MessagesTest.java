/*
 * Robolectric tests walk the message screens as a user would: home row 1 opens the Share_SMS_1
 * list read from a bundled SQLite database, a row opens the Share_SMS_2 editor, and home row 2
 * opens GreetingsWithSMS, which asks ChooseSMS for a result. Helpers pop the intent each screen
 * started and build the activity it names, so every step runs the real launch path with the real
 * extras. setUp creates a fresh home screen per test, and the ad checks idle the main looper
 * because ad loads answer there.
 */
package com.pellania.lovegreetings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Rows expected from the bundled database, in display order; tests compare both the text and
     * the count.
     */
    private static final String[] QUOTES = {
        "Good morning, my love. The sun is late, you are not.",
        "Thinking of you turns every grey day blue.",
        "You are the best part of every song I hum.",
        "Counting the hours until I see your smile again.",
        "Home is wherever you hold my hand.",
        "Happy Valentine's Day to the one who keeps my heart."};
    /**
     * The spaces around EDITED let every send path prove it carries TRIMMED, the text after
     * trimming.
     */
    private static final String EDITED = "  Edited text  ";
    private static final String TRIMMED = "Edited text";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component; a caller expecting another activity type
        // gets a ClassCastException at assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from) throws Exception {
        // Throws a NullPointerException when the activity started nothing.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static void clickRow(ListView list, int position) {
        // Passes the position as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static TextView row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tvSmsData);
    }

    private Share_SMS_1 openList() throws Exception {
        clickRow(home.listView, 1);
        return next(home);
    }

    /**
     * Opens the first message and replaces the editor text, so every send test starts from EDITED.
     */
    private Share_SMS_2 openEdited() throws Exception {
        Share_SMS_1 list = openList();
        clickRow(list.listView, 0);
        Share_SMS_2 sms = next(list);
        sms.smsInput.setText(EDITED);
        return sms;
    }

    private static Intent click(Activity activity, View button) {
        button.performClick();
        // Null when the click started nothing, as when the start itself failed.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void carries(Intent intent, String action, String key) {
        assertEquals(action, intent.getAction());
        assertEquals(TRIMMED, intent.getStringExtra(key));
    }

    /**
     * The text the ads show or toast: "Ad: " followed by the unit id resource's string.
     */
    private String adText(int unitId) {
        return "Ad: " + app.getString(unitId);
    }

    @Test
    public void listShowsEveryMessageInOrderWithAlternatingColours() throws Exception {
        ListView list = openList().listView;
        assertEquals(QUOTES.length, list.getAdapter().getCount());
        for (int i = 0; i < QUOTES.length; i++) {
            TextView text = row(list, i);
            assertEquals(QUOTES[i], text.getText().toString());
            // Even rows use #00224b and odd rows #003a10, e.g. row 3 is odd and expects #003a10.
            assertEquals(Color.parseColor(i % 2 == 0 ? "#00224b" : "#003a10"), text.getCurrentTextColor());
        }
    }

    @Test
    public void tappingMessageOpensItForEditing() throws Exception {
        Share_SMS_1 list = openList();
        clickRow(list.listView, 3);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The tapped row's text travels under the "sms" extra and fills the editor unchanged.
        assertEquals(QUOTES[3], intent.getStringExtra("sms"));
        Share_SMS_2 sms = start(intent);
        assertEquals(QUOTES[3], sms.smsInput.getText().toString());
    }

    @Test
    public void sendButtonsCarryEditedTrimmedText() throws Exception {
        Share_SMS_2 sms = openEdited();
        // Email and SMS are wrapped in choosers while the share button starts its SEND intent
        // directly; SMS text goes under "sms_body", not EXTRA_TEXT.
        Intent email = inner(click(sms, sms.emailButton));
        carries(email, Intent.ACTION_SEND, Intent.EXTRA_TEXT);
        assertEquals(app.getString(R.string.subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        carries(click(sms, sms.shareButton), Intent.ACTION_SEND, Intent.EXTRA_TEXT);
        carries(inner(click(sms, sms.smsButton)), Intent.ACTION_VIEW, "sms_body");
    }

    @Test
    public void whatsAppToastsWhenMissingAndSendsWhenInstalled() throws Exception {
        Share_SMS_2 sms = openEdited();
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so nothing is recorded and the app must show a toast instead.
        shadowOf(app).checkActivities(true);
        assertNull(click(sms, sms.whatsappButton));
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        var packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        // Implicit starts only match filters with CATEGORY_DEFAULT, so without it the registered
        // activity would still not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(whatsApp, filter);
        Intent send = click(sms, sms.whatsappButton);
        carries(send, Intent.ACTION_SEND, Intent.EXTRA_TEXT);
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void copyPutsTrimmedTextOnClipboard() throws Exception {
        Share_SMS_2 sms = openEdited();
        sms.copyButton.performClick();
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        assertEquals(TRIMMED, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void databaseIsCopiedOnceAndReusedAfterwards() throws Exception {
        Share_SMS_1 first = openList();
        // False on first open means the database file was copied into the data dir.
        assertFalse(first.smsDatabase.databaseExists);
        String path = app.getApplicationInfo().dataDir + "/lovemessages_db.sqlite";
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // A row written straight into the copied file survives only if the second open reuses the
        // file instead of copying again; with six quotes the list must then show seven rows, the
        // new one at index 6.
        db.execSQL("insert into love_messages (ID, quotes, favourite) values (7, 'Added', 0)");
        db.close();

        Share_SMS_1 second = openList();
        assertTrue(second.smsDatabase.databaseExists);
        assertEquals(QUOTES.length + 1, second.listView.getAdapter().getCount());
        assertEquals("Added", row(second.listView, QUOTES.length).getText().toString());
    }

    @Test
    public void chooseSmsReturnsTappedMessage() throws Exception {
        clickRow(home.listView, 2);
        GreetingsWithSMS card = next(home);
        card.smsText.performClick();
        var request = shadowOf(card).getNextStartedActivityForResult();
        // GreetingsWithSMS starts ChooseSMS for a result with request code 2; the tapped row comes
        // back under "result" with RESULT_OK and ChooseSMS finishes.
        assertEquals(2, request.requestCode);
        ChooseSMS choose = start(request.intent);
        clickRow(choose.listView, 4);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(QUOTES[4], shadowOf(choose).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void adsShowOnceLoadedAndInterstitialOnBack() throws Exception {
        Share_SMS_1 list = openList();
        idle();
        // After idle the banner must be the container's only child; back then shows the
        // interstitial, which is read here through its toast.
        assertEquals(1, list.adContainer.getChildCount());
        assertEquals(list.bannerView, list.adContainer.getChildAt(0));
        list.onBackPressed();
        assertEquals(adText(R.string.Interstitial_ID), ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast so the second interstitial check cannot pass on the first
        // screen's toast.
        ShadowToast.reset();
        Share_SMS_2 sms = openEdited();
        idle();
        TextView title = sms.nativeAdContainer.findViewById(R.id.ad_headline);
        assertEquals(adText(R.string.Native_Large_ID), title.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) sms.nativeAdContainer.getBackground()).getColor());
        assertEquals(View.VISIBLE, sms.adLayout.getVisibility());
        sms.onBackPressed();
        assertEquals(adText(R.string.Interstitial_ID), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterRestoreWithoutListStillCloses() throws Exception {
        // The interstitial is static on Share_SMS_1; nulling it and opening the editor directly
        // mimics an editor reached without the list, and back must still finish.
        Share_SMS_1.interstitialAd = null;
        Share_SMS_2 sms = start(new Intent(app, Share_SMS_2.class).putExtra("sms", QUOTES[0]));
        sms.onBackPressed();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void offlineHidesNativeAdAndShowsNoInterstitial() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Share_SMS_2 sms = openEdited();
        idle();
        assertEquals(View.GONE, sms.adLayout.getVisibility());
        assertEquals(0, sms.nativeAdContainer.getChildCount());
        sms.onBackPressed();
        // Offline the interstitial never loads, so back must show nothing.
        assertNull(ShadowToast.getLatestToast());
    }
}
