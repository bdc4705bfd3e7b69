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

import com.syderen.android.Activities.Activity_Minimal_Videos;
import com.syderen.android.R;

import java.util.List;

/**
 * Lists video categories or playlists by name. Tapping one opens Activity_Minimal_Videos with
 * callFrom ("C" for categories) and the name as title.
 */
public class RecyclerView_Videos_Sections extends RecyclerView.Adapter<RecyclerView_Videos_Sections.MyViewHolder> {
    private Context mcontext;
    private List<String> mData;
    private String callFrom;

    public RecyclerView_Videos_Sections(Context mcontext, List<String> mData, String callFrom) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.callFrom = callFrom;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_video_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Activity_Minimal_Videos.class);
                intent.putExtra("callFrom", callFrom);
                intent.putExtra("title", mData.get(position));
                mcontext.startActivity(intent);
                ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sectionTitle);
        }
    }
}
