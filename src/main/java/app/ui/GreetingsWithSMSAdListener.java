/*
 * Takes a GreetingsWithSMS activity without storing it, and its a() override does nothing.
 */
package app.ui;

import com.pellania.lovegreetings.GreetingsWithSMS;

public class GreetingsWithSMSAdListener extends b.d.b.a.a.b_2 {
    public GreetingsWithSMSAdListener(GreetingsWithSMS activity) {
    }

    @Override
    public void a() {
    }
}
