// Stand-in for Google Mobile Ads' UnifiedNativeAd: the stand-in AdLoader never makes one; only
// the listener type the app implements.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
