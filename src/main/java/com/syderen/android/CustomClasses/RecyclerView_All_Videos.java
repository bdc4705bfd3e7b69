/*
 * Displays a list of Video items in a RecyclerView, one row per list entry, each inflated from
 * item_all_videos and filled with title, category, topic and, when present, a Picasso-loaded
 * thumbnail. Tapping a row sends that row's pk to getSuggestedVideos. While Connectivity reports a
 * connection, getSuggestedVideos runs Get_Pk_AsyncTask against BaseUrls.GET_SELECTED_VIDEO. When
 * that task reports response code 200, the returned text goes to
 * Activity_Custom_Video_Player_Webview under the "Play_Main" extra. The context passed in must be
 * an Activity, since it is cast to one after the player is started.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Custom_Video_Player_Webview;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_Pk_AsyncTask;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerView_All_Videos extends RecyclerView.Adapter<RecyclerView_All_Videos.MyViewHolder> {

    Bitmap bitmaps[];
    private Context mcontext;
    private ArrayList<Video> mData;

    /**
     * Stores the caller's list reference, so getItemCount and every bind read the list as it is at
     * that moment.
     */
    public RecyclerView_All_Videos(Context context, ArrayList<Video> data) {
        mcontext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_all_videos, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        holder.title.setText(mData.get(i).getTitle());
        holder.category.setText(mData.get(i).getCategory());
        holder.subHeadlines.setText(mData.get(i).getTopic());
        String image_url = mData.get(i).getThumbnail();
        // A thumbnail is requested only when the URL is non-null, non-empty and not the literal
        // text "empty"; in any other case Picasso is not called for this row.
        if (image_url != null && !image_url.equals("empty") && image_url != "" && !image_url.isEmpty()) {
            Picasso.with(mcontext)
                    .load(image_url)
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.imageView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position i is the one captured when this row was bound, and the pk is read
                // from the list when the tap happens.
                getSuggestedVideos(mData.get(i).getPk());
            }
        });

    }

    private void getSuggestedVideos(int pk) {
        if (Connectivity.isConnected(mcontext)) {
            Log.e("<============URL", "===============>" + BaseUrls.GET_SELECTED_VIDEO);
            new Get_Pk_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    // Any response code other than 200 ends the tap with nothing shown.
                    if (getResponseCode() == 200) {
                        Intent intent = new Intent(mcontext, Activity_Custom_Video_Player_Webview.class);
                        intent.putExtra("Play_Main", result);
                        mcontext.startActivity(intent);
                        ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }
                }
            }.execute(BaseUrls.GET_SELECTED_VIDEO, String.valueOf(pk));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, category, subHeadlines;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.videoView);
            title = itemView.findViewById(R.id.caption);
            category = itemView.findViewById(R.id.category);
            subHeadlines = itemView.findViewById(R.id.subHeadlines);

        }
    }
}
