/*
 * Toggles Share_SMS_2's ad layout from two callbacks. d() makes adLayout VISIBLE, and a(int) sets
 * it to GONE so it takes no space.
 */
package app.ui;

import android.view.View;

import com.pellania.lovegreetings.Share_SMS_2;

public class Sms2AdListener extends b.d.b.a.a.b_2 {
    public final Share_SMS_2 activity;

    public Sms2AdListener(Share_SMS_2 activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        this.activity.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int errorCode) {
        this.activity.adLayout.setVisibility(View.GONE);
    }
}
