/*
 * Shows a list of NEWS items as rows inflated from item_featured_news, with headline, category,
 * topic, an optional sub-headline and an image loaded through Picasso. Tapping a row opens
 * Activity_Detailed_News, passing the item's pk and the NEWS object itself, then plays a slide
 * transition, for which the context must be an Activity. The list is held by reference, so its
 * size at each call sets the row count.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Detailed_News;
import com.syderen.android.Model.NEWS;
import com.syderen.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerView_FeaturedNews extends RecyclerView.Adapter<RecyclerView_FeaturedNews.MyViewHolder> {

    Bitmap bitmaps[];
    private Context mcontext;
    private List<NEWS> newsData;

    public RecyclerView_FeaturedNews(Context context, List<NEWS> data) {
        mcontext = context;
        newsData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_featured_news, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.imageView.requestLayout();
        // The image is loaded only for a non-null, non-empty URL. Otherwise an earlier load is
        // cancelled and the recycled ImageView cleared.
        if (newsData.get(position).getImage() != null && !newsData.get(position).getImage().isEmpty()) {
            Picasso.with(mcontext)
                    .load(newsData.get(position).getImage())
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.imageView);
        } else {
            Picasso.with(mcontext).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.category.setText(newsData.get(position).getCategory());
        // The sub-headline is set only if findViewById found that view in the inflated layout; a
        // layout without the id leaves the field null.
        if (holder.subHeadlines != null) {
            holder.subHeadlines.setText(newsData.get(position).getSubHeadlines());

        }
        holder.topic.setText(newsData.get(position).getTopic());
        // Captured as final so the click listener can use the NEWS object that was bound to this
        // row.
        final NEWS news = newsData.get(position);
        holder.headLine.setText(newsData.get(position).getHeadlines());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Activity_Detailed_News.class);
                // The pk is read again from the list at tap time using the position captured at
                // bind, while news is the object from bind time.
                intent.putExtra("pk", newsData.get(position).getPk());
                // The NEWS object is put in the Intent as an extra, so NEWS has to be Serializable
                // or Parcelable for this overload to exist.
                intent.putExtra("news", news);
                mcontext.startActivity(intent);
                ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsData.size();
    }

    /**
     * Looks up each view once when the holder is created, so later binds only set content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView headLine, category, subHeadlines, topic;
        ImageView imageView;
        TextView readMore;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            headLine = itemView.findViewById(R.id.headLine);
            category = itemView.findViewById(R.id.category);
            subHeadlines = itemView.findViewById(R.id.subHeadlines);
            topic = itemView.findViewById(R.id.topic);
            readMore = itemView.findViewById(R.id.readMore);

        }
    }


}
