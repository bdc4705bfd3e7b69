/*
 * Adapter that fills a RecyclerView with trending players, one row per Player showing a
 * Picasso-loaded profile image, the name and the team. Tapping a row opens
 * Activity_Player_information with the player's pid under "pk" and the name under "name", using a
 * slide transition. updateList swaps the list that all binding and counting read from. The context
 * given to the constructor must be an Activity, because the click handler casts it to one.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Player_information;
import com.syderen.android.Model.Player;
import com.syderen.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerView_Trending_Player extends RecyclerView.Adapter<RecyclerView_Trending_Player.MyViewHolder> {
    Context mcontext;
    /**
     * Set to the constructor's list and never reassigned, so it still points to the first list
     * after updateList replaces playerList.
     */
    ArrayList<Player> originalList;
    ArrayList<Player> playerList;
    String playerInfo;

    /**
     * Stores the caller's list reference without copying, then rebinds every row, so later edits
     * to that list show up at the next bind.
     */
    public void updateList(ArrayList<Player> list) {
        this.playerList = list;
        notifyDataSetChanged();
    }

    public RecyclerView_Trending_Player(Context context, ArrayList<Player> list) {
        this.mcontext = context;
        this.playerList = list;
        this.originalList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.mcontext).inflate(R.layout.item_trending_player, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {

        // The image is loaded only for a non-empty URL; the cricket drawable shows while it loads.
        // Without one, an earlier load is cancelled and the view cleared.
        if (this.playerList.get(i).getProfile_image() != null && !this.playerList.get(i).getProfile_image().isEmpty()) {
            Picasso.with(this.mcontext).load(this.playerList.get(i).getProfile_image()).fit().placeholder(R.drawable.cricket).into(myViewHolder.profile_image);
        } else {
            Picasso.with(this.mcontext).cancelRequest(myViewHolder.profile_image);
            myViewHolder.profile_image.setImageDrawable(null);
        }
        myViewHolder.player.setText(this.playerList.get(i).getName());
        myViewHolder.team.setText(this.playerList.get(i).getTeam());
        // The listener is replaced on every bind and reads playerList at position i when tapped,
        // so it follows whatever list is current at that moment.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecyclerView_Trending_Player.this.mcontext, Activity_Player_information.class);
                intent.putExtra("pk", playerList.get(i).getPid());
                intent.putExtra("name", playerList.get(i).getName());
                RecyclerView_Trending_Player.this.mcontext.startActivity(intent);
                ((Activity) RecyclerView_Trending_Player.this.mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Follows playerList, so the count changes with updateList while originalList is ignored.
        return this.playerList.size();
    }

    /**
     * Looks up the image, name and team views once per row so binds do not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_image;
        TextView player;
        TextView team;

        public MyViewHolder(View view) {
            super(view);
            this.profile_image = (ImageView) view.findViewById(R.id.profileImage);
            this.player = (TextView) view.findViewById(R.id.name);
            this.team = (TextView) view.findViewById(R.id.team);
        }
    }
}
