/*
 * Dialog button listener that calls finish() on its CreateShareGreetings activity, ignoring which
 * dialog or button index produced the click.
 */
package app.ui;

import android.content.DialogInterface;

import com.pellania.lovegreetings.CreateShareGreetings;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final CreateShareGreetings activity;

    public FinishOnClickListener(CreateShareGreetings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.activity.finish();
    }
}
