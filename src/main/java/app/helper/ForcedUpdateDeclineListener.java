/*
 * Finishes the activity behind the UpdateChecker's context. The checker must have been built with
 * an Activity, because any other context fails the cast.
 */
package app.helper;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "No, thanks" on a forced update: the app cannot be used without it, so the screen closes.
 */
public class ForcedUpdateDeclineListener implements DialogInterface.OnClickListener {
    public final UpdateChecker updateChecker;

    public ForcedUpdateDeclineListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        ((Activity) updateChecker.context).finish();
    }
}
