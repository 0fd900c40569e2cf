/*
 * Must be registered as the dialog's OnShowListener, because AlertDialog.getButton returns null
 * until the dialog is shown; the click listener can only be attached from onShow. A listener set
 * this way replaces the dialog's own button handling, and that is what keeps the dialog open.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Gives the forced update's "Update" button its action once the dialog shows. As a plain view
 * click listener it opens the store page without closing the dialog.
 */
public class ForcedUpdateShowListener implements DialogInterface.OnShowListener {
    public final UpdateChecker updateChecker;

    public ForcedUpdateShowListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens the store page again with a new AppActions. The dialog stays up,
                // so it is still there when the user comes back from the store.
                new AppActions(updateChecker.context).openStorePage(updateChecker.context.getPackageName());
            }
        });
    }
}
