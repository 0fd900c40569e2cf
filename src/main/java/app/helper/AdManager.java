/*
 * Sets the view's ad_headline text from nativeAd.headline, then attaches nativeAd to the whole
 * view with setNativeAd. The share screen test reads that headline back.
 */
package app.helper;

import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pellania.lovegreetings.R;

import b.d.b.a.a.q.j;

/**
 * Fills an ad_native_large view with a loaded native ad.
 */
public class AdManager {

    public void populateNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.headline);
        adView.setNativeAd(nativeAd);
    }
}
