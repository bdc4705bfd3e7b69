/*
 * Shows each string of mData as one item_news_sections row. A tap builds an Intent for the class
 * held in opens, so subclasses reuse all the binding and change only the target. The public
 * constructor fixes the target; the protected one is how a subclass supplies its own.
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

import com.syderen.android.Activities.Activity_Minimal_News;
import com.syderen.android.R;

import java.util.List;

/**
 * Lists news categories or topics. A tap opens Activity_Minimal_News (RecyclerView_Videos_Sections:
 * Activity_Minimal_Videos) with callFrom ("C" or "T") and the tapped name as "title".
 */
public class RecyclerView_News_Sections extends RecyclerView.Adapter<RecyclerView_News_Sections.MyViewHolder> {
    private Context mcontext;
    private List<String> mData;
    private String callFrom;
    /**
     * Activity class started on tap. It is set once in the constructor and never changed.
     */
    private Class<? extends Activity> opens;

    public RecyclerView_News_Sections(Context mcontext, List<String> mData, String callFrom) {
        this(mcontext, mData, callFrom, Activity_Minimal_News.class);
    }

    protected RecyclerView_News_Sections(Context mcontext, List<String> mData, String callFrom, Class<? extends Activity> opens) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.callFrom = callFrom;
        this.opens = opens;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_news_sections, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.section.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, opens);
                intent.putExtra("callFrom", callFrom);
                intent.putExtra("title", mData.get(position));
                // mcontext must be an Activity, because the transition call after this casts it.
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
        TextView section;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must hold a TextView with id newsSection; the holder keeps it so each
            // bind skips the lookup.
            section = (TextView) itemView.findViewById(R.id.newsSection);
        }
    }
}
