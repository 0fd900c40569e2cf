/*
 * Takes a Share_SMS_1 activity but keeps nothing, and its a() override does nothing.
 */
package app.ui;

import com.pellania.lovegreetings.Share_SMS_1;

public class Sms1NoOpAdListener extends b.d.b.a.a.b_2 {
    public Sms1NoOpAdListener(Share_SMS_1 activity) {
    }

    @Override
    public void a() {
    }
}
