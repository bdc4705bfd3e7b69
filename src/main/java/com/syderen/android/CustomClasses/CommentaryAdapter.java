/*
 * Shows a commentary list in a RecyclerView with two row kinds: a title row when an item's event
 * value equals EVENT_TYPE (0), and a ball-by-ball row for any other value. getItemViewType reports
 * each item's event value, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then casts the holder by the same test, so an item's event value must not change between those
 * calls. The adapter keeps the caller's list and reads it on every call. A null list gives zero
 * rows.
 */
package com.syderen.android.CustomClasses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Model.Commentary;
import com.syderen.android.R;

import java.util.List;

public class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Commentary> mList;
    /**
     * View type of title rows; any other event value gets the ball-by-ball layout and
     * EventViewHolder.
     */
    public static final int EVENT_TYPE = 0;

    public CommentaryAdapter(List<Commentary> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case EVENT_TYPE:
                View titleView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_commentary_title, viewGroup, false);
                return new CityViewHolder(titleView);

            default:
                View ballView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_commentary_balltoball, viewGroup, false);
                return new EventViewHolder(ballView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Commentary item = mList.get(position);

        if (item != null) {
            // A null item leaves the recycled row untouched. Otherwise the cast below holds only
            // because getItemViewType returned this same event value for this position.
            if (item.getEvent() == EVENT_TYPE) {
                CityViewHolder holder = (CityViewHolder) viewHolder;
                holder.mTitle.setText(item.getCommentaryPerBall());
            } else {
                EventViewHolder holder = (EventViewHolder) viewHolder;
                holder.commentaryPerBall.setText(item.getCommentaryPerBall());
                // Overs and balls are joined with a dot, e.g. overs 12 and balls 3 give "12.3".
                holder.total_overs.setText(item.getOvers()+"."+item.getBalls());
                holder.scorePerBall.setText(item.getScorePerBall());
                // A score of "0" is set first and then overwritten with ".", so a scoreless ball
                // shows a dot instead of a zero.
                if (item.getScorePerBall().equalsIgnoreCase("0")){
                    holder.scorePerBall.setText(".");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            Commentary item = mList.get(position);
            if (item != null) {
                return item.getEvent();
            }
        }

        // Used for a null item, which gets a title row; onBindViewHolder then skips it because the
        // item is null.
        return EVENT_TYPE;
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView commentaryPerBall, scorePerBall,total_overs;

        public EventViewHolder(View itemView) {
            super(itemView);
            scorePerBall = (TextView) itemView.findViewById(R.id.scorePerBall);
            total_overs = (TextView) itemView.findViewById(R.id.overs);
            commentaryPerBall = (TextView) itemView.findViewById(R.id.commentaryPerBall);
        }
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public CityViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.end_of_over);
        }
    }
}
