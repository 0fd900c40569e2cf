/*
 * Builds a new AppActions on the checker's context for each click and opens the store page of this
 * app's own package.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "Update": opens this app's store page.
 */
public class UpdateAcceptListener implements DialogInterface.OnClickListener {
    public final UpdateChecker updateChecker;

    public UpdateAcceptListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        new AppActions(updateChecker.context).openStorePage(updateChecker.context.getPackageName());
    }
}
