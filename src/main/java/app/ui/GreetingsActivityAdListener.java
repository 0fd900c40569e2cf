/*
 * Takes a GreetingsActivity but stores nothing, and its a() override does nothing.
 */
package app.ui;

import com.pellania.lovegreetings.GreetingsActivity;

public class GreetingsActivityAdListener extends b.d.b.a.a.b_2 {
    public GreetingsActivityAdListener(GreetingsActivity activity) {
    }

    @Override
    public void a() {
    }
}
