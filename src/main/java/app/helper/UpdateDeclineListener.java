/*
 * Only dismisses the dialog that was clicked; the held UpdateChecker is not read by the click.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "No, thanks" on an optional update: closes the prompt.
 */
public class UpdateDeclineListener implements DialogInterface.OnClickListener {
    public final UpdateChecker updateChecker;

    public UpdateDeclineListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
