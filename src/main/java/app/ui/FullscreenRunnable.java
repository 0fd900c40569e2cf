/*
 * Runnable that passes its FullscreenActivity to the static FullscreenActivity.runDelayedAction
 * when run, so that call can be scheduled.
 */
package app.ui;

import com.pellania.lovegreetings.FullscreenActivity;

public class FullscreenRunnable implements Runnable {
    public final FullscreenActivity activity;

    public FullscreenRunnable(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FullscreenActivity.runDelayedAction(this.activity);
    }
}
