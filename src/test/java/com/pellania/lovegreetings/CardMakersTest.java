/*
 * Drives the two card makers end to end without a device. Home row 2 opens GreetingsWithSMS and
 * row 3 opens GreetingsWithName. Each test goes through choosing a greeting and text, the colour
 * pickers, the size buttons and the create tap, which must save a JPEG in the cache and open
 * CreateShareGreetings. Every started intent is checked for its target and then built into an
 * activity, and chooser results are fed back with receiveResult so onActivityResult runs. Ads show
 * themselves here as a toast starting "Ad: ".
 */
package com.pellania.lovegreetings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode gives views real sizes and real drawing, which the card capture needs to
 * write a non-empty file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardMakersTest {
    /**
     * The URI the share screen must receive for images/Love.jpg under the cache directory, as
     * FileProvider serves it.
     */
    private static final String URI = "content://com.pellania.lovegreetings.fileprovider/images/Love.jpg";
    /**
     * Toast text expected whenever an interstitial shows.
     */
    private static final String AD = "Ad: interstitial-ad-unit-id";
    /**
     * The colour both pickers must apply when their dialog's positive button is pressed without
     * choosing another colour.
     */
    private static final int GREY = Color.parseColor("#606060");

    /**
     * FileProvider keeps each authority's path strategy in the static map sCache. A strategy
     * cached by an earlier test points at that test's cache directory, so the map is cleared
     * before each test and rebuilt for this one.
     */
    @Before
    public void forgetCacheRootOfEarlierTests() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as posted view updates, fragment
        // transactions and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checks that the intent names the expected activity before building it, so a wrong
        // navigation fails here with a clear message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible, so the views are
        // attached and laid out.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T open(int row, Class<T> cls) {
        // Builds a fresh home screen on each call. row is passed as both position and id, with no
        // row view.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.listView.performItemClick(null, row, row);
        return build(cls, shadowOf(home).getNextStartedActivity());
    }

    private static String clickCreate(Activity a) {
        // Cleared first, so a toast from an earlier step cannot be taken for this tap's toast.
        ShadowToast.reset();
        a.findViewById(R.id.tvCreate).performClick();
        // Null when the tap raised no toast, which is how a passed validation shows in these
        // tests.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps tapId and builds the chooser it started, then either backs out (pos below 0) or taps
     * row pos of the AdapterView listId. The chooser must be finishing in both cases. Its result
     * code and intent go back to from through receiveResult, and the result intent is returned; it
     * is null after a back-out.
     */
    private static Intent choose(Activity from, int tapId, Class<? extends Activity> cls, int listId, int pos) {
        from.findViewById(tapId).performClick();
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity chooser = build(cls, request);
        if (pos < 0) {
            chooser.onBackPressed();
        } else {
            AdapterView<?> list = chooser.findViewById(listId);
            // The row view comes from the adapter, so the click carries a real view as a finger
            // tap would.
            list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        }
        assertTrue(chooser.isFinishing());
        ShadowActivity result = shadowOf(chooser);
        // receiveResult matches the original request, so from's onActivityResult runs with exactly
        // what the chooser set.
        shadowOf(from).receiveResult(request, result.getResultCode(), result.getResultIntent());
        return result.getResultIntent();
    }

    private static void chooseGreeting(Activity from) {
        // Row 1 is the second greeting, hence n2. The chosen id must come back as "result" and
        // show in the tapped image view.
        Intent result = choose(from, R.id.ivNoImage, ChooseGreetings.class, R.id.GridView1, 1);
        assertEquals(R.drawable.n2, result.getIntExtra("result", 0));
        assertEquals(R.drawable.n2, shadowOf(((ImageView) from.findViewById(R.id.ivNoImage)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Opens a colour picker and presses its dialog's positive button. The dialog fragment tagged
     * "color-picker-dialog" exists only after the looper runs, hence the first idle; the second
     * idle lets the colour reach the card.
     */
    private static void pickColour(AppCompatActivity a, int pickerId) {
        a.findViewById(pickerId).performClick();
        idle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Asserts that the card view has a non-zero size, since a zero-sized view could not be
     * captured. It then checks that the create tap raised no toast, wrote a non-empty JPEG and
     * started the share screen with the expected from tag and URI, and builds that screen.
     */
    private static CreateShareGreetings shareScreen(Activity a, String from) {
        View card = a.findViewById(R.id.llCreateImage);
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        assertNull(clickCreate(a));
        assertTrue(new File(a.getCacheDir(), "images/Love.jpg").length() > 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(from, intent.getStringExtra("from"));
        assertEquals(URI, intent.getStringExtra("uri"));
        return build(CreateShareGreetings.class, intent);
    }

    @Test
    public void smsCardIsBuiltSavedAndShared() {
        GreetingsWithSMS a = open(2, GreetingsWithSMS.class);
        // With nothing chosen, the greeting check comes first. Once a greeting is chosen, the SMS
        // check follows, so the order of the two messages is fixed.
        assertEquals("Please Select greeting", clickCreate(a));
        chooseGreeting(a);
        assertEquals("Please Select SMS", clickCreate(a));

        // Row 0 of the SMS list. The text may hold HTML markup, so the card is compared with
        // Html.fromHtml of it.
        String sms = choose(a, R.id.tvSMS, ChooseSMS.class, R.id.smsList, 0).getStringExtra("result");
        assertFalse(sms.trim().isEmpty());
        assertEquals(Html.fromHtml(sms).toString(), a.smsText.getText().toString());

        // ivColorPicker1 colours the card background and ivColorPicker2 colours the SMS text.
        pickColour(a, R.id.ivColorPicker1);
        assertEquals(GREY, ((ColorDrawable) a.cardLayout.getBackground()).getColor());
        pickColour(a, R.id.ivColorPicker2);
        assertEquals(GREY, a.smsText.getCurrentTextColor());

        // Sizes are compared in sp: getTextSize returns pixels, so dividing by scaledDensity gives
        // sp. For example, at scaledDensity 2, 36 px is 18 sp; one tap up gives 19 sp, then two
        // taps down give 17 sp.
        float sp = a.getResources().getDisplayMetrics().scaledDensity;
        float size = a.smsText.getTextSize() / sp;
        a.smsSizeUpButton.performClick();
        assertEquals(size + 1, a.smsText.getTextSize() / sp, 0.01);
        a.smsSizeDownButton.performClick();
        a.smsSizeDownButton.performClick();
        assertEquals(size - 1, a.smsText.getTextSize() / sp, 0.01);

        // greetingsSMS is the from tag this card maker sends.
        CreateShareGreetings share = shareScreen(a, "greetingsSMS");
        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and its stream must be the
        // FileProvider URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(URI), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backingOutOfChooseGreetingsKeepsAskingForAGreeting() {
        GreetingsWithSMS a = open(2, GreetingsWithSMS.class);
        // pos -1 backs out, so listId 0 is never read and no result intent comes back.
        assertNull(choose(a, R.id.ivNoImage, ChooseGreetings.class, 0, -1));
        // The flag stays false, so the create tap still asks for a greeting.
        assertFalse(a.greetingSelected);
        assertEquals("Please Select greeting", clickCreate(a));
    }

    @Test
    public void nameCardNeedsGreetingAndNameThenIsShared() {
        GreetingsWithName a = open(3, GreetingsWithName.class);
        assertEquals("Please Select greeting", clickCreate(a));
        chooseGreeting(a);
        assertEquals("Name is required", clickCreate(a));
        // A name made only of spaces counts as missing, so the check trims the input.
        a.nameInput.setText("   ");
        assertEquals("Name is required", clickCreate(a));
        a.nameInput.setText("Anna");
        // The card's name line follows the input as it is typed, without a create tap.
        assertEquals("Anna", a.nameText.getText().toString());

        pickColour(a, R.id.ivColorPicker2);
        assertEquals(GREY, a.nameText.getCurrentTextColor());

        CreateShareGreetings share = shareScreen(a, "greetingsName");
        assertTrue(GreetingsWithName.interstitialAd.a());
        // Leaving the share screen opened by this card maker must raise the interstitial toast.
        share.onBackPressed();
        assertEquals(AD, ShadowToast.getTextOfLatestToast());
        assertFalse(GreetingsWithName.interstitialAd.a());
    }

    @Test
    public void companyAndPhoneLinesShowOnlyWhileTheyHoldText() {
        // The company and phone lines start hidden and depend only on whether their input is
        // empty. Removing the last character with delete(6, 7) keeps the line shown with six
        // characters left, and clearing the input hides it.
        GreetingsWithName a = open(3, GreetingsWithName.class);
        TextView[] lines = {a.companyNameText, a.phoneText};
        EditText[] inputs = {a.companyNameInput, a.phoneInput};
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, lines[i].getVisibility());
            inputs[i].setText("Acme 12");
            assertEquals(View.VISIBLE, lines[i].getVisibility());
            assertEquals("Acme 12", lines[i].getText().toString());
            inputs[i].getText().delete(6, 7);
            assertEquals(View.VISIBLE, lines[i].getVisibility());
            assertEquals("Acme 1", lines[i].getText().toString());
            inputs[i].getText().clear();
            assertEquals(View.GONE, lines[i].getVisibility());
        }
    }

    @Test
    public void bannersSitInTheAdRowAndBackShowsTheInterstitial() {
        // The same checks run on both card makers in turn.
        for (AppCompatActivity a : new AppCompatActivity[] {
                open(2, GreetingsWithSMS.class), open(3, GreetingsWithName.class)}) {
            // Each class declares its own bannerAd field, so it is read through a cast.
            View banner = a instanceof GreetingsWithSMS ? ((GreetingsWithSMS) a).bannerAd : ((GreetingsWithName) a).bannerAd;
            // The banner must be a direct child of llAdvertise, the ad row.
            assertSame(a.findViewById(R.id.llAdvertise), banner.getParent());
            ShadowToast.reset();
            // The toasts were reset just above, so only this back press's toast counts. The screen
            // must close and show the interstitial.
            a.onBackPressed();
            assertTrue(a.isFinishing());
            assertEquals(AD, ShadowToast.getTextOfLatestToast());
        }
    }
}
