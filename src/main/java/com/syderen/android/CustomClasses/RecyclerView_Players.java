package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Player_information;
import com.syderen.android.Model.Player;
import com.syderen.android.R;

import java.util.ArrayList;

/**
 * Shows a team's players with their role; tapping one opens Activity_Player_information.
 */
public class RecyclerView_Players extends RecyclerView.Adapter<RecyclerView_Players.MyViewHolder> {
    Context mcontext;
    ArrayList<Player> playerList;

    public RecyclerView_Players(Context context, ArrayList<Player> list) {
        this.mcontext = context;
        this.playerList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.mcontext).inflate(R.layout.item_trending_player, viewGroup, false);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.player.setText(this.playerList.get(i).getName());
        // The team list form of Player holds the role under team.
        myViewHolder.role.setText(this.playerList.get(i).getTeam());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecyclerView_Players.this.mcontext, Activity_Player_information.class);
                intent.putExtra("pk", playerList.get(i).getPid());
                intent.putExtra("name", playerList.get(i).getName());
                RecyclerView_Players.this.mcontext.startActivity(intent);
                ((Activity) RecyclerView_Players.this.mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.playerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView player;
        TextView role;

        public MyViewHolder(View view) {
            super(view);
            this.player = (TextView) view.findViewById(R.id.name);
            this.role = (TextView) view.findViewById(R.id.team);
        }
    }
}
