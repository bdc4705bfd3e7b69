/*
 * Lists the stat categories of one series and opens a detail screen for the tapped one. Each row
 * shows the title of a Data item. A tap sends that item's content and title, together with the
 * cid, series name and game format given to the constructor, to Activity_Detailed_Series_Stats,
 * then plays a slide animation.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Detailed_Series_Stats;
import com.syderen.android.Model.Data;
import com.syderen.android.R;

import java.util.ArrayList;

public class RecyclerView_Series_Stats extends RecyclerView.Adapter<RecyclerView_Series_Stats.MyViewHolder> {

    private Context context;
    private ArrayList<Data> statsData;
    /**
     * Holds the item bound most recently and is overwritten on every bind; the click handler reads
     * statsData by position instead.
     */
    Data data = null;
    String game_format;
    String cid;
    String seriesName;

    public RecyclerView_Series_Stats(Context context, ArrayList<Data> statsData, String game_format,String cid,String seriesName) {
        this.context = context;
        this.statsData = statsData;
        this.game_format = game_format;
        this.cid = cid;
        this.seriesName = seriesName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_series_stats,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        data = statsData.get(i);
        holder.statsType.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast right after startActivity needs the constructor's context to be an
                // Activity; any other Context throws ClassCastException on click.
                Intent intent = new Intent(context, Activity_Detailed_Series_Stats.class);
                // The tapped item's content travels as "searchType" and its title as "searchName".
                intent.putExtra("searchType",statsData.get(i).getContent());
                intent.putExtra("searchName",statsData.get(i).getTitle());
                intent.putExtra("cid",cid);
                intent.putExtra("seriesName",seriesName);
                intent.putExtra("game_format",game_format);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        // statsData must not be null, since its size is read directly.
        return statsData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView statsType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            statsType = itemView.findViewById(R.id.statsType);
        }
    }
}
