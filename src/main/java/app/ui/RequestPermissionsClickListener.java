/*
 * Dialog button listener that hands its CreateShareGreetings activity to the static
 * CreateShareGreetings.retryPermissionCheck, ignoring the dialog and the button index.
 */
package app.ui;

import android.content.DialogInterface;

import com.pellania.lovegreetings.CreateShareGreetings;

public class RequestPermissionsClickListener implements DialogInterface.OnClickListener {
    public final CreateShareGreetings activity;

    public RequestPermissionsClickListener(CreateShareGreetings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        CreateShareGreetings.retryPermissionCheck(this.activity);
    }
}
