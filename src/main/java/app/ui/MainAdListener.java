/*
 * Hides MainActivity's ad layout when the a(int) callback fires. The d() override leaves the
 * layout exactly as it was.
 */
package app.ui;

import android.view.View;

import com.pellania.lovegreetings.MainActivity;

public class MainAdListener extends b.d.b.a.a.b_2 {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
    }

    @Override
    public void a(int errorCode) {
        this.activity.adLayout.setVisibility(View.GONE);
    }
}
