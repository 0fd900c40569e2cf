/*
 * When the d() callback fires, this puts activity.bannerView into activity.adContainer at full
 * width and wrapped height.
 */
package app.ui;

import android.widget.RelativeLayout;

import com.pellania.lovegreetings.Share_SMS_1;

public class Sms1ShareAdListener extends b.d.b.a.a.b_2 {
    public final Share_SMS_1 activity;

    public Sms1ShareAdListener(Share_SMS_1 activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Clearing first detaches bannerView if it is already in the container, since adding a
        // view that still has a parent throws.
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(this.activity.bannerView, params);
    }
}
