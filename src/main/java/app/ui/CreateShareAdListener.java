/*
 * Shows or hides the CreateShareGreetings ad layout from two callbacks. The a(int) override sets
 * activity.adLayout to GONE, so it takes no space, and d() sets it to VISIBLE.
 */
package app.ui;

import android.view.View;

import com.pellania.lovegreetings.CreateShareGreetings;

public class CreateShareAdListener extends b.d.b.a.a.b_2 {
    public final CreateShareGreetings activity;

    public CreateShareAdListener(CreateShareGreetings activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        this.activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        this.activity.adLayout.setVisibility(View.VISIBLE);
    }
}
