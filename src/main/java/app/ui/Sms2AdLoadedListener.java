/*
 * Shows a newly delivered native ad on Share_SMS_2. Any previously stored ad gets a() called and
 * is replaced, and the inflated large layout is filled by nativeAdHelper. It becomes the sole
 * child of nativeAdContainer on a white background.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.pellania.lovegreetings.R;
import com.pellania.lovegreetings.Share_SMS_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class Sms2AdLoadedListener implements b.d.b.a.a.q.j.a_2 {
    public final Share_SMS_2 activity;

    public Sms2AdLoadedListener(Share_SMS_2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.b.a.a.q.j nativeAd) {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.a();
        }
        this.activity.nativeAd = nativeAd;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_native_large, null);
        this.activity.nativeAdHelper.populateNativeAdView(nativeAd, adView);
        // Removing old views first keeps only the newest ad view in the container.
        this.activity.nativeAdContainer.removeAllViews();
        this.activity.nativeAdContainer.addView(adView);
        this.activity.nativeAdContainer.setBackgroundColor(Color.WHITE);
    }
}
