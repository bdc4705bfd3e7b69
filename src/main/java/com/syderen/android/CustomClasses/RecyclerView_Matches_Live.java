/*
 * Binds Matches items to rows of item_match_live: tournament, teams, type, schedule, venue, two
 * team logos, and each team's score split into a score view and an overs view. Each raw team score
 * first passes through getScores, which keeps the text after the last "&", and is then split on
 * spaces for display. callFrom decides whether the live label is hidden. On tap, callFrom is
 * forwarded to Activity_Detailed_Matches together with the match's cid, a "team1 vs team2" text
 * and the JSON object that ParseJSONObject.getMatchObj returns from resultPreserve for that cid.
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

public class RecyclerView_Matches_Live extends RecyclerView.Adapter<RecyclerView_Matches_Live.MyViewHolder> {

    private Context context;
    private List<Matches> match_data;
    /**
     * resultPreserve is the full response text kept for the tap handler; callFrom is compared with
     * "recent" on every bind, so it must not be null.
     */
    String resultPreserve, callFrom;

    public RecyclerView_Matches_Live(Context context, List<Matches> match_data, String resultPreserve, String callFrom) {
        this.context = context;
        this.match_data = match_data;
        this.resultPreserve = resultPreserve;
        this.callFrom = callFrom;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tournament_name, venue, team_playing, match_type, teamName_1, teamName_2, match_schedule, details;
        ImageView team1, team2;
        TextView score1, score2, overs, overs2;
        TextView live;

        /**
         * Each view is looked up once here, so every later bind only sets text and images.
         */
        public MyViewHolder(View view) {
            super(view);
            tournament_name = (TextView) view.findViewById(R.id.tournament_name);
            venue = (TextView) view.findViewById(R.id.venue);
            team_playing = (TextView) view.findViewById(R.id.team_playing);
            match_type = (TextView) view.findViewById(R.id.type);
            teamName_1 = (TextView) view.findViewById(R.id.teamName_1);
            teamName_2 = (TextView) view.findViewById(R.id.teamName_2);

            match_schedule = (TextView) view.findViewById(R.id.match_schedule);
            details = (TextView) view.findViewById(R.id.details);

            team1 = (ImageView) view.findViewById(R.id.team1);
            team2 = (ImageView) view.findViewById(R.id.team2);

            score1 = (TextView) view.findViewById(R.id.score);
            score2 = (TextView) view.findViewById(R.id.score2);

            overs = (TextView) view.findViewById(R.id.overs);
            overs2 = (TextView) view.findViewById(R.id.overs2);
            live = (TextView) view.findViewById(R.id.live);

        }
    }


    @Override
    public RecyclerView_Matches_Live.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_match_live, parent, false);


        return new RecyclerView_Matches_Live.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView_Matches_Live.MyViewHolder holder, final int i) {

        holder.tournament_name.setText(match_data.get(i).getTournament_name());
        holder.team_playing.setText(match_data.get(i).getOpponents());
        holder.teamName_1.setText(match_data.get(i).getTeam1());
        holder.teamName_2.setText(match_data.get(i).getTeam2());
        holder.match_type.setText(match_data.get(i).getMatch_type());

        holder.match_schedule.setText(match_data.get(i).getSschedule());
        holder.venue.setText(match_data.get(i).getVenue());

        // Both scores are reduced to their last "&"-separated part before parsing; for "120/3 &
        // 85/2 (10 ov)" the text used is " 85/2 (10 ov)".
        String team_a_score = getScores(match_data.get(i).getScoreTeamA());
        String team_b_score = getScores(match_data.get(i).getScoreTeamB());

        // A score is shown only when its text holds a space; the first token becomes the score and
        // the next one or two tokens the overs. Worked: " 85/2 (10 ov)" trims and splits into
        // "85/2", "(10", "ov)", giving score "85/2" and overs "(10 ov)", while "85/2 10" gives
        // overs "10". Text with no space at all, such as "85/2", goes to the else branch and shows
        // "--". Tokens after the third are not shown.
        if (Util.isNotEmpty(team_a_score) && (team_a_score.contains(" "))) {
            String[] scoreParts = team_a_score.trim().split(" ");
            int length = scoreParts.length;
            // A text such as "120/3 " contains a space but trims to one token. In that case the
            // score is set and the overs view cleared.
            if (length == 1) {
                holder.score1.setText(team_a_score.trim().split(" ")[0]);
                holder.overs.setText("");
            } else if (length == 2) {
                holder.score1.setText(team_a_score.trim().split(" ")[0]);
                holder.overs.setText(team_a_score.trim().split(" ")[1]);
            } else {
                holder.score1.setText(team_a_score.trim().split(" ")[0]);
                holder.overs.setText(team_a_score.trim().split(" ")[1] + " " + team_a_score.trim().split(" ")[2]);
            }
        } else {
            holder.score1.setText("--");
            holder.overs.setText("");
        }

        // Team B follows exactly the same rules, writing to score2 and overs2.
        if (Util.isNotEmpty(team_b_score) && (team_b_score.contains(" "))) {
            String[] scoreParts = team_b_score.trim().split(" ");
            int length = scoreParts.length;
            if (length == 1) {
                holder.score2.setText(team_b_score.trim().split(" ")[0]);
                holder.overs2.setText("");
            } else if (length == 2) {
                holder.score2.setText(team_b_score.trim().split(" ")[0]);
                holder.overs2.setText(team_b_score.trim().split(" ")[1]);
            } else {
                holder.score2.setText(team_b_score.trim().split(" ")[0]);
                holder.overs2.setText(team_b_score.trim().split(" ")[1] + " " + team_b_score.trim().split(" ")[2]);
            }
        } else {
            holder.score2.setText("--");
            holder.overs2.setText("");
        }

        // Rows built for the "recent" caller hide the live label.
        if (callFrom.equals("recent")) {
            holder.live.setVisibility(View.GONE);

        }


        // Extras are read from the list at tap time using the position captured at bind: the
        // match's cid, the caller's callFrom, a "team1 vs team2" label, and the text form of the
        // JSON match object taken from resultPreserve.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Detailed_Matches.class);
                intent.putExtra("match_id", match_data.get(i).getCid());
                intent.putExtra("callFrom", callFrom);
                intent.putExtra("opponents", match_data.get(i).getTeam1() + " vs " + match_data.get(i).getTeam2());
                intent.putExtra("result", ParseJSONObject.getMatchObj(match_data.get(i).getCid(), resultPreserve).toString());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        String image_url1 = match_data.get(i).getTeam_1_logo();
        // A team logo is loaded only when its URL is non-null and non-empty. Otherwise an earlier
        // load is cancelled and the recycled ImageView cleared.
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
        // The second logo follows the same check, loading into team2 or clearing it.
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


    // keeps only the part after the last '&' (the latest innings)
    public String getScores(String score) {
        // When isNotEmpty fails, the input is returned unchanged, and that includes null.
        if (Util.isNotEmpty(score)) {
            // Only scores containing "&" are cut, and a score that trims to just "&" is left
            // alone: "&".split("&") yields an empty array, so l would be 0 and index -1 would
            // throw. For "120/3 &" split drops the trailing empty part, leaving "120/3 ".
            if (score.contains("&") && !score.trim().equalsIgnoreCase("&")) {
                int l = score.split("&").length;
                score = score.split("&")[l - 1];
            }
        }
        return score;
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the list held by reference.
        return match_data.size();
    }


}
