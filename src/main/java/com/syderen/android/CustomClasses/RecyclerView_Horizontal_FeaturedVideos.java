/*
 * Feeds a horizontal list of Video items, each row inflated from item_featured_videos and showing
 * a title and a thumbnail. Tapping the thumbnail image, not the whole row, calls
 * getSuggestedVideos with the video's pk. While Connectivity reports a connection,
 * getSuggestedVideos runs Get_Pk_AsyncTask on BaseUrls.GET_SELECTED_VIDEO. A 200 response opens
 * Activity_Custom_Video_Player_Webview with the response text as "Play_Main". The context must be
 * an Activity because it is cast to one for the transition.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Custom_Video_Player_Webview;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_Pk_AsyncTask;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerView_Horizontal_FeaturedVideos extends RecyclerView.Adapter<RecyclerView_Horizontal_FeaturedVideos.MyViewHolder> {
    private List<Video> videoData;
    Context context;

    /**
     * Note the argument order: list first, then context, the reverse of the other adapters in this
     * package.
     */
    public RecyclerView_Horizontal_FeaturedVideos(List<Video> videoData, Context context) {
        this.videoData = videoData;
        this.context = context;
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView headLine;


        public MyViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            headLine = (TextView) view.findViewById(R.id.headLine);

        }
    }


    @Override
    public RecyclerView_Horizontal_FeaturedVideos.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_featured_videos, parent, false);

        return new RecyclerView_Horizontal_FeaturedVideos.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView_Horizontal_FeaturedVideos.MyViewHolder holder, int position) {
        if (videoData.get(position).getThumbnail() != null && !videoData.get(position).getThumbnail().isEmpty()) {
            // Unlike the other adapters, this one loads without fit() or a placeholder, so the
            // image arrives at its own size. An empty or null thumbnail starts no load, cancels an
            // earlier one and puts back the layout's default picture.
            Picasso.with(context).load(videoData.get(position).getThumbnail()).into(holder.ivImage);
        } else {
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.video_default);
        }
        // A new listener is set on every bind, replacing the one from the row's earlier use; it
        // reads the list at tap time with the bound position.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSuggestedVideos(videoData.get(position).getPk());
            }
        });
        holder.headLine.setText(videoData.get(position).getTitle());
    }

    private void getSuggestedVideos(int pk) {
        // Offline, no request is made and the tap has no visible effect.
        if (Connectivity.isConnected(context)) {
            Log.e("<============URL", "===============>" + BaseUrls.GET_SELECTED_VIDEO);
            // The task is started with two string arguments, the URL and the pk as text;
            // onPostExecute acts only when getResponseCode() returns 200, and other codes end
            // silently.
            new Get_Pk_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    if (getResponseCode() == 200) {
                        Intent intent = new Intent(context, Activity_Custom_Video_Player_Webview.class);
                        intent.putExtra("Play_Main", result);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }
                }
            }.execute(BaseUrls.GET_SELECTED_VIDEO, String.valueOf(pk));
        }
    }

    @Override
    public int getItemCount() {
        return videoData.size();
    }

}
