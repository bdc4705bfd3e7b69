/*
 * Lists series titles as RecyclerView rows. Tapping a row opens the series detail screen, passing
 * the series' cid, title and game format, with a slide transition. The view holder finds its
 * single text view when it is built, so binding only sets the title and the click listener.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Activities.Activity_Series_Detailed;
import com.syderen.android.Model.Series;
import com.syderen.android.R;

import java.util.ArrayList;

public class RecyclerView_All_Series extends RecyclerView.Adapter<RecyclerView_All_Series.MyViewHolder>{
    private Context mcontext;
    Bitmap bitmaps[];
    private ArrayList<Series> mData;
    public RecyclerView_All_Series(Context mcontext, ArrayList<Series> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_series, parent,false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        // Each row shows only the series title.
        myViewHolder.league.setText(mData.get(position).getTitle());


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Activity_Series_Detailed.class);
                // The detail screen receives cid, name and game_format, all read from the item at
                // the captured position.
                intent.putExtra("cid", mData.get(position).getCid());
                intent.putExtra("name", mData.get(position).getTitle());
                intent.putExtra("game_format", mData.get(position).getGame_format());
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
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        TextView league = itemView.findViewById(R.id.league);
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
