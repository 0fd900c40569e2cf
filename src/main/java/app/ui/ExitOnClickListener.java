/*
 * Dialog button listener that finishes the CreateShareGreetings activity it was built with,
 * whatever dialog or button index triggered the click.
 */
package app.ui;

import android.content.DialogInterface;

import com.pellania.lovegreetings.CreateShareGreetings;

public class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final CreateShareGreetings activity;

    public ExitOnClickListener(CreateShareGreetings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.activity.finish();
    }
}
