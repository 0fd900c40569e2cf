/*
 * Turns each home menu action into an intent started on the held context: an e-mail to the
 * feedback address, the publisher's store listing, a plain-text share with this app's store link,
 * and the store page of any package. The update listeners and MoreAppsClickListener reach
 * openStorePage through an instance, so every store link is built on STORE_PAGE.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pellania.lovegreetings.R;

/**
 * The home screen's menu actions, and opening an app's store page.
 */
public class AppActions {
    /**
     * Store details prefix. The package name is appended as it is, so it must already be a valid
     * package id.
     */
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public final Context context;

    public AppActions(Context context) {
        this.context = context;
    }

    public void sendFeedback() {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle e-mail addresses. The
        // subject is the app name plus " feedback".
        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        context.startActivity(Intent.createChooser(feedbackIntent, "Send feedback"));
    }

    /**
     * The publisher's page in the store, listing all its apps.
     */
    public void showMoreApps() {
        // Uri.encode escapes the publisher name for the id parameter, so a name with spaces or
        // ampersands stays one value; for example a space becomes %20.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(context.getString(R.string.publisher_name)))));
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The shared text is the app name, a colon and the store link for this app's own package.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": " + STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(shareIntent, "Share via:"));
    }

    /**
     * Opens the package's page in the Play Store app, as the home screen's rate action does.
     */
    public void openStorePage(String packageName) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName));
        // setPackage limits the intent to the store app's package, so no browser is offered in a
        // chooser.
        storeIntent.setPackage("com.android.vending");
        context.startActivity(storeIntent);
    }
}
