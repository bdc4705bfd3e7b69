/*
 * Shows teams as a name and a flag, and opens Activity_Team_Detailed for the tapped team. A tap
 * sends the team's name and tid, along with the callFrom string from the constructor under the key
 * "ttype". updateList swaps in a whole new list and redraws every row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Team_Detailed;
import com.syderen.android.Model.Team;
import com.syderen.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerView_Team extends RecyclerView.Adapter<RecyclerView_Team.MyViewHolder> {

    private Context context;
    private ArrayList<Team> teamList;
    private String callFrom;

    /**
     * The adapter keeps the given list object itself. notifyDataSetChanged makes every visible row
     * bind again and getItemCount read the new size.
     */
    public void updateList(ArrayList<Team> list){
        teamList = list;
        notifyDataSetChanged();
    }

    public RecyclerView_Team(Context context, ArrayList<Team> teamList, String callFrom) {
        this.context = context;
        this.teamList = teamList;
        this.callFrom = callFrom;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_all_teams,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        holder.teamName.setText(teamList.get(i).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast after startActivity needs context to be an Activity. slide_in_left and
                // slide_out_right replace the default transition.
                Intent intent = new Intent(context,Activity_Team_Detailed.class);
                intent.putExtra("team_name",teamList.get(i).getName());
                intent.putExtra("ttype",callFrom);
                intent.putExtra("tid",teamList.get(i).getTid());
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            }
        });
        String logoLink = teamList.get(i).getTeam_flag();
        // The flag is requested only when Util.isNotEmpty returns true. Otherwise an earlier load
        // is cancelled and the layout's default picture put back.
        if(Util.isNotEmpty(logoLink))
            Picasso.with(context).load(logoLink).fit().placeholder(R.drawable.place_holder).into(holder.teamLogo);
        else {
            Picasso.with(context).cancelRequest(holder.teamLogo);
            // An empty link shows place_holder, the same picture shown while a load is pending.
            holder.teamLogo.setImageResource(R.drawable.place_holder);
        }
    }

    @Override
    public int getItemCount() {
        // teamList must not be null, either here or after updateList, since its size is read
        // directly.
        return teamList.size();
    }

    /**
     * Being non-static, each holder keeps a reference to the adapter that created it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView teamLogo;
        TextView teamName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            teamLogo = (ImageView)itemView.findViewById(R.id.teamLogo);
            teamName = (TextView)itemView.findViewById(R.id.teamName);
        }
    }
}
