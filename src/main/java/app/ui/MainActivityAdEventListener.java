/*
 * Takes a MainActivity but keeps nothing, and its a(b_2) override ignores the status it receives.
 */
package app.ui;

import com.pellania.lovegreetings.MainActivity;

public class MainActivityAdEventListener implements b.d.b.a.a.t.c {
    public MainActivityAdEventListener(MainActivity activity) {
    }

    @Override
    public void a(b.d.b.a.a.t.b_2 status) {
    }
}
