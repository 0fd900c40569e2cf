/*
 * Dialog button listener that opens the system app-details settings page for this app's own
 * package. It then shows a long toast telling the user to select Permissions.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.pellania.lovegreetings.CreateShareGreetings;

public class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final CreateShareGreetings activity;

    public OpenAppSettingsClickListener(CreateShareGreetings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the package name selects this app's page in settings.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        // startActivity returns at once, so the toast appears over the settings screen.
        Toast.makeText(this.activity.getBaseContext(), "Select Permissions to Grant Permission.", Toast.LENGTH_LONG).show();
    }
}
