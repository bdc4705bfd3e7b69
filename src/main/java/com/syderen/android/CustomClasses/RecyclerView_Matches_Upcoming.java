/*
 * Binds upcoming Matches items to rows of item_matches_upcoming, showing teams, match type,
 * schedule, a converted day and both team logos, with the tournament name acting as a group
 * header. In a run of consecutive rows from the same tournament, only the first row shows the
 * name, so the list must be ordered with equal tournament names next to each other. Tapping a row
 * opens Activity_Detailed_Matches with callFrom fixed to "upcoming" and the match's JSON taken
 * from resultPreserve through ParseJSONObject.getMatchObj. getMatchObj in this class searches
 * resultPreserve's response.items array for an entry with a given match_id.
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

import com.syderen.android.Activities.Activity_Detailed_Matches;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerView_Matches_Upcoming extends RecyclerView.Adapter<RecyclerView_Matches_Upcoming.MyViewHolder> {

    private Context context;
    private List<Matches> match_data;
    /**
     * Full response text kept as received; it is handed to ParseJSONObject.getMatchObj on each tap
     * and parsed by getMatchObj on each call.
     */
    String resultPreserve;

    public RecyclerView_Matches_Upcoming(Context context, List<Matches> match_data, String resultPreserve) {
        this.context = context;
        this.match_data = match_data;
        this.resultPreserve = resultPreserve;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tournament_name, day, team_playing, match_type,  teamName_1, teamName_2, match_schedule, details;
        ImageView team1, team2;

        public MyViewHolder(View view) {
            super(view);
            tournament_name = (TextView) view.findViewById(R.id.tournament_name);
            day = (TextView) view.findViewById(R.id.day);
            team_playing = (TextView) view.findViewById(R.id.team_playing);
            match_type = (TextView) view.findViewById(R.id.type);
            teamName_1 = (TextView) view.findViewById(R.id.teamName_1);
            teamName_2 = (TextView) view.findViewById(R.id.teamName_2);

            match_schedule = (TextView) view.findViewById(R.id.match_schedule);
            details = (TextView) view.findViewById(R.id.details);

            team1 = (ImageView) view.findViewById(R.id.team1);
            team2 = (ImageView) view.findViewById(R.id.team2);

             }
    }


    @Override
    public RecyclerView_Matches_Upcoming.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_matches_upcoming, parent, false);


        return new RecyclerView_Matches_Upcoming.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView_Matches_Upcoming.MyViewHolder holder, final int i) {

        // the tournament name is shown only when it differs from the one of the row above
        if (i == 0 || !match_data.get(i).getTournament_name().equalsIgnoreCase(match_data.get(i - 1).getTournament_name())) {
            holder.tournament_name.setVisibility(View.VISIBLE);
            holder.tournament_name.setText(match_data.get(i).getTournament_name());
        } else {
            // Hidden as GONE, not INVISIBLE, so the row takes no space for the header.
            holder.tournament_name.setVisibility(View.GONE);
        }
        holder.team_playing.setText(match_data.get(i).getOpponents());
        holder.teamName_1.setText(match_data.get(i).getTeam1());
        holder.teamName_2.setText(match_data.get(i).getTeam2());
        holder.match_type.setText(match_data.get(i).getMatch_type());

        holder.match_schedule.setText(match_data.get(i).getSschedule());
        // Only the text before the first space of getDayOfTest() is passed to Util.convertDate1.
        String dayParts[]=match_data.get(i).getDayOfTest().split(" ");
        // If the day text has no space, the whole text is passed; an empty string still splits
        // into one empty element, so index 0 exists.
        holder.day.setText(Util.convertDate1(dayParts[0]));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Detailed_Matches.class);
                intent.putExtra("match_id", match_data.get(i).getCid());
                // callFrom is always "upcoming" here, unlike the live adapter, which forwards its
                // own value.
                intent.putExtra("callFrom", "upcoming");
                intent.putExtra("opponents", match_data.get(i).getTeam1()+" vs "+match_data.get(i).getTeam2());
                intent.putExtra("result", ParseJSONObject.getMatchObj(match_data.get(i).getCid(),resultPreserve).toString());

                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });

        String image_url1 = match_data.get(i).getTeam_1_logo();
        // A logo is loaded only when its URL is non-null and non-empty. Otherwise an earlier load
        // is cancelled and the recycled ImageView cleared.
        if (image_url1 != null && !image_url1.equals("") && image_url1 != "" && image_url1 != " ") {
            Picasso.with(context)
                    .load(image_url1)
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.team1);
        } else {
            Picasso.with(context).cancelRequest(holder.team1);
            holder.team1.setImageDrawable(null);
        }

        String image_url2 = match_data.get(i).getTeam_2_logo();
        // Same rule for the second logo, loaded into team2 or cleared.
        if (image_url2 != null && !image_url2.equals("") && image_url2 != "" && image_url2 != " ") {
            Picasso.with(context)
                    .load(image_url2)
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.team2);
        } else {
            Picasso.with(context).cancelRequest(holder.team2);
            holder.team2.setImageDrawable(null);
        }
    }

    /**
     * Parses resultPreserve anew on every call, then walks response.items in order and returns the
     * first entry whose integer match_id equals match_id_in. Entries without match_id are skipped.
     * Null comes back when nothing matches, and also when parsing fails: a malformed text, a
     * missing response or items key, or a match_id that cannot be read as an int throws
     * JSONException, whose stack trace is printed before returning null.
     */
    public JSONObject getMatchObj(int match_id_in) {
        try {
            JSONObject resultJSON = new JSONObject(resultPreserve);
            JSONObject response_container = resultJSON.getJSONObject("response");
            JSONArray matches = response_container.getJSONArray("items");
            for (int j = 0; j < matches.length(); j++) {
                JSONObject match = matches.getJSONObject(j);
                if (match.has("match_id")) {
                    int match_id = match.getInt("match_id");
                    if (match_id == match_id_in) {
                        return match;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return match_data.size();
    }


}
