/*
 * Backs a RecyclerView over one mixed list whose entries are UnifiedNativeAd objects or NEWS
 * items. getItemViewType picks the row kind for each position from the runtime type, and
 * onCreateViewHolder and onBindViewHolder branch on that same type. Any entry that is not a
 * UnifiedNativeAd is cast to NEWS when bound, so any other kind of object in mData throws
 * ClassCastException.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Detailed_News;
import com.syderen.android.Model.NEWS;
import com.syderen.android.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists news items with native ads mixed in. News rows are made as RecyclerView_All_News makes
 * them, and a tap opens Activity_Detailed_News with its pk and the whole NEWS object; ad rows go
 * through UnifiedNativeAdViewHolder.
 */
public class RecyclerViewAdapter_adMob_AllNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NEWS_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    private Context mcontext;
    private List<Object> mData;

    public RecyclerViewAdapter_adMob_AllNews(Context mcontext, List<Object> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the object itself, so ads can sit at any positions in mData; the
        // caller places them by where it inserts them.
        return mData.get(position) instanceof UnifiedNativeAd ? UNIFIED_NATIVE_AD_VIEW_TYPE : NEWS_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_native_ad_news, parent, false);
            return new UnifiedNativeAdViewHolder(view);
        }
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_all_news, parent, false);
        // Reuses the holder class of RecyclerView_All_News, which supplies the imageView,
        // category, subHeadlines and textView fields bound below.
        return new RecyclerView_All_News.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            ((UnifiedNativeAdViewHolder) holder).getAdView().setNativeAd((UnifiedNativeAd) mData.get(position));
            // Ad rows stop here, so the NEWS cast below is never reached for an ad.
            return;
        }
        RecyclerView_All_News.MyViewHolder myViewHolder = (RecyclerView_All_News.MyViewHolder) holder;
        final NEWS news = (NEWS) mData.get(position);
        // The image is requested only for a non-null, non-empty URL; otherwise Picasso is not
        // called for this row.
        if (news.getImage() != null && !news.getImage().isEmpty()) {
            Picasso.with(mcontext).load(news.getImage()).into(myViewHolder.imageView);
        }
        myViewHolder.category.setText(news.getCategory());
        myViewHolder.subHeadlines.setText(news.getSubHeadlines());
        myViewHolder.textView.setText(news.getHeadlines());

        // news is final so the listener opens the item that was bound at this moment, not whatever
        // the position holds later.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Activity_Detailed_News.class);
                intent.putExtra("pk", news.getPk());
                intent.putExtra("news", news);
                // The cast to Activity right after this call needs the adapter to be built with an
                // Activity context; an application context would throw ClassCastException there.
                mcontext.startActivity(intent);
                ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
