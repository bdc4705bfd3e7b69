// Stand-in for Google Mobile Ads' AdListener: only the failure callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
