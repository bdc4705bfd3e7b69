/*
 * Shows a list of suggested videos, each as a title and a thumbnail, and restarts the player
 * screen when one is tapped. onBindViewHolder picks the title colour from the saved theme on every
 * bind and loads the thumbnail with Picasso. It also sets a click listener that sends the tapped
 * video and a reworked list to Activity_Custom_Video_Player_Webview. The click changes videoData
 * in place, and videoData is the same list object the constructor received.
 */
package com.syderen.android.CustomClasses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerView_News_Suggested_Videos  extends RecyclerView.Adapter<RecyclerView_News_Suggested_Videos.MyViewHolder> {

    private Context mcontext;
    private ArrayList<Video> videoData;
    Video currentPlaying;
    int color;
    SharedPreferences sharedPreferences;
    View lastView;

    /**
     * currentPlaying is the video now on screen; it is only used on a tap, when it joins the list
     * passed to the next player.
     */
    public RecyclerView_News_Suggested_Videos(Context mcontext, ArrayList<Video> videoData, Video currentPlaying) {
        this.mcontext = mcontext;
        this.videoData = videoData;
        this.currentPlaying = currentPlaying;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mcontext).inflate(R.layout.item_suggestedvideos, parent, false);
        lastView = v;
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        // The theme is read from shared preferences on each bind, so a change shows on the next
        // bind. "dark" in any letter case gives colorWhite; any other value, or no saved theme,
        // gives colorBlack1.
        color = mcontext.getResources().getColor(R.color.colorBlack1);
        sharedPreferences = mcontext.getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);
        if (sharedPreferences.getString("theme","default").equalsIgnoreCase("dark")){
            color = mcontext.getResources().getColor(R.color.colorWhite);
        }
        holder.title.setText(videoData.get(i).getTitle());
        holder.title.setTextColor(color);
        String imgURL = videoData.get(i).getThumbnail();
        // The thumbnail is requested only when Util.isNotEmpty returns true. Otherwise an earlier
        // load is cancelled and the layout's default picture put back.
        if(Util.isNotEmpty(imgURL))
            Picasso.with(this.mcontext).load(imgURL).fit().placeholder(R.drawable.place_holder).into(holder.thumbnail);
        else {
            Picasso.with(this.mcontext).cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.video_default);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext,Activity_Custom_Video_Player_Webview.class);
                // Position i is captured when the holder is bound, so the click reads whatever
                // videoData holds at that position at click time.
                intent.putExtra("Play_Suggested",videoData.get(i));
                // Example: for the list [A, B, C] with B tapped (i = 1) and D playing, adding D
                // gives [A, B, C, D]. The loop then removes B, leaving [A, C, D] as the new
                // suggestions. remove(Object) matches by equals, so if there are duplicates the
                // first equal element goes.
                videoData.add(currentPlaying);
                for(int j=0;j<videoData.size();j++){
                    if(j == i) {
                        videoData.remove(videoData.get(j));
                    }
                }
                intent.putExtra("Play_Suggested_Videos",videoData);
                // NEW_TASK together with CLEAR_TASK clears the task the player belongs to before
                // starting it, so the new player becomes the root of that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return videoData == null ? 0 : videoData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView thumbnail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.upcomingVideoTitle);
            thumbnail = itemView.findViewById(R.id.upcomingVideo);
        }
    }
}
