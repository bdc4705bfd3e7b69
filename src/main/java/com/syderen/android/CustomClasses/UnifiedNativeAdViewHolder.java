/*
 * ViewHolder for a native ad row that registers the layout's child views with the
 * UnifiedNativeAdView as headline, body, media, call-to-action, icon, price, star-rating, store
 * and advertiser assets. A native ad bound later through getAdView then knows where each part
 * belongs.
 */
package com.syderen.android.CustomClasses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);

        // The row layout must contain an ad_view id; otherwise adView is null and the asset
        // registration below throws a NullPointerException.
        adView = view.findViewById(R.id.ad_view);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
