/*
 * Lists news items as RecyclerView rows, each with an image, category, sub-headline and headline
 * taken from the item at that position. Tapping a row opens the news detail screen with the item's
 * pk and the NEWS object itself, using a slide transition. The view holder looks up its views
 * once, when it is built, and binding only fills them.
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

public class RecyclerView_All_News extends RecyclerView.Adapter<RecyclerView_All_News.MyViewHolder>{
    private Context mcontext;
    Bitmap bitmaps[];
    private List<NEWS> mData;
    public RecyclerView_All_News(Context mcontext, List<NEWS> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_all_news, parent,false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.imageView.requestLayout();
        NEWS news = mData.get(position);
        // The image loads only when the URL is non-null and non-empty; otherwise no load is
        // started for this row.
        if (mData.get(position).getImage() != null && !mData.get(position).getImage().isEmpty()){
            Picasso.with(mcontext).load(mData.get(position).getImage()).into(myViewHolder.imageView);
        }
        myViewHolder.category.setText(mData.get(position).getCategory());
        myViewHolder.subHeadlines.setText(mData.get(position).getSubHeadlines());
        myViewHolder.textView.setText(mData.get(position).getHeadlines());

        // position is fixed when the row is bound, so a click opens the item that was at that
        // index at bind time.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Activity_Detailed_News.class);
                intent.putExtra("pk", mData.get(position).getPk());
                // Passing the NEWS object as an extra needs NEWS to be Serializable or Parcelable.
                intent.putExtra("news",news);
                mcontext.startActivity(intent);
                ((Activity)mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData must not be null; its size is the row count.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups happen.
         */
        ImageView imageView = itemView.findViewById(R.id.ivImage);
        TextView textView = itemView.findViewById(R.id.caption);
        TextView category = itemView.findViewById(R.id.category);
        TextView subHeadlines = itemView.findViewById(R.id.subHeadlines);
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
