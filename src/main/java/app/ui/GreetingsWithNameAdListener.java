/*
 * Takes a GreetingsWithName activity but keeps no reference, and its a() override does nothing.
 */
package app.ui;

import com.pellania.lovegreetings.GreetingsWithName;

public class GreetingsWithNameAdListener extends b.d.b.a.a.b_2 {
    public GreetingsWithNameAdListener(GreetingsWithName activity) {
    }

    @Override
    public void a() {
    }
}
