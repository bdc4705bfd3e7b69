/*
 * Pages through match cards in a ViewPager, one card per index of matchesData, up to the caller's
 * count. instantiateItem inflates a card, points the shared view fields at its views, fills them
 * through setMatch, and attaches a click listener. The listener opens the match detail screen. It
 * picks the match's JSON out of one of three raw response strings, chosen by the match's type
 * code. Each page's key object is its own root view, which destroyItem removes again.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.Activities.Activity_Detailed_Matches;
import com.syderen.android.Model.Matches;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomViewPager_Matches extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context mcontext;
    ImageView team1, team2;
    TextView score1,score2, over1,over2 ;
    TextView headLine;
    TextView team_name_1,team_name_2, status,venue,
            opponents,series,tournamentName,matchType,match_id;
    RelativeLayout live;
    int count;
    private final int MENU_ITEM_VIEW_TYPE = 0;
    private List<Video> videoData;
    final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Raw response strings searched by cid for the clicked match: result for type "L", recent for
     * "R", upcoming for any other type.
     */
    String result,recent,upcoming;
    String type = null;
    ArrayList<Matches> matchesData = null;

    /**
     * count is the page count and must not exceed matchesData.size(), since every page indexes
     * the list by position.
     */
    public CustomViewPager_Matches(Context mcontext,
                                   ArrayList<Matches> matchesData,
                                    String result, int count, String recent, String upcoming) {
        this.mcontext = mcontext;
        this.result = result;
        this.recent = recent;
        this.upcoming = upcoming;
        this.count = count;
        this.matchesData = matchesData;
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the page's root view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching; addView below attaches it, and the returned view is the key
        // that isViewFromObject and destroyItem later receive.
        View view = layoutInflater.inflate(R.layout.item_match_live_home, container, false);

        // These fields are shared by all pages and point at the views of the page built last.
        // setMatch must therefore run within this call, before another page is instantiated.
        team1 = (ImageView) view.findViewById(R.id.team1);
        team2 = (ImageView) view.findViewById(R.id.team2);
        team_name_1 = (TextView) view.findViewById(R.id.teamName_1);
        team_name_2 = (TextView) view.findViewById(R.id.teamName_2);
        score1 = (TextView) view.findViewById(R.id.score);
        score2 = (TextView) view.findViewById(R.id.score2);
        status = (TextView) view.findViewById(R.id.match_schedule);
        over1 = (TextView) view.findViewById(R.id.overs);
        over2 = (TextView) view.findViewById(R.id.overs2);
        series = (TextView) view.findViewById(R.id.series);
        venue = (TextView) view.findViewById(R.id.venue);
        opponents = (TextView) view.findViewById(R.id.opponents);
        tournamentName = (TextView) view.findViewById(R.id.team_playing);
        matchType = (TextView) view.findViewById(R.id.type);

        live = (RelativeLayout) view.findViewById(R.id.live);

        setMatch(position);

        // The listener uses the captured position, not the shared fields, so a card keeps opening
        // its own match after later pages overwrite those fields.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, Activity_Detailed_Matches.class);
                JSONObject details = null;
                intent.putExtra("match_id",matchesData.get(position).getCid());
                intent.putExtra("opponents",matchesData.get(position).getOpponents());
                // Type codes compare case-insensitively. "L" gives callFrom "live", "R" gives
                // "recent", and any other value, "U" included, gives "upcoming".
                if (matchesData.get(position).getType().equalsIgnoreCase("L")){
                    intent.putExtra("callFrom", "live");
                    details =  ParseJSONObject.getMatchObj(matchesData.get(position).getCid(), result);
                } else if (matchesData.get(position).getType().equalsIgnoreCase("R")){
                    intent.putExtra("callFrom", "recent");
                    details =  ParseJSONObject.getMatchObj(matchesData.get(position).getCid(), recent);
                }else {
                    intent.putExtra("callFrom", "upcoming");
                    details =  ParseJSONObject.getMatchObj(matchesData.get(position).getCid(), upcoming);
                }
                // The detail screen receives the selected match object as a JSON string, next to
                // match_id and opponents.
                intent.putExtra("result", details.toString());
                // mcontext must be an Activity, since the next line casts it to one to set the
                // slide transition.
                mcontext.startActivity(intent);
                ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * Fills the current card from matchesData at position, through the shared view fields.
     */
    public void setMatch(int position){
        // For "R" and "U" matches, INVISIBLE hides the live badge but keeps its layout space;
        // every other type shows it.
        if (matchesData.get(position).getType().equalsIgnoreCase("R") ||
                matchesData.get(position).getType().equalsIgnoreCase("U")){
            live.setVisibility(View.INVISIBLE);
        }else {
            live.setVisibility(View.VISIBLE);
        }

        venue.setText(matchesData.get(position).getVenue());

        // A logo loads only when Util.isNotEmpty passes. fit() scales it to the ImageView's
        // bounds, and the placeholder shows until the image arrives.
        if (Util.isNotEmpty(matchesData.get(position).getTeam_1_logo())){
            Picasso.with(mcontext).load(matchesData.get(position).getTeam_1_logo())
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(team1);
        }

        if (Util.isNotEmpty(matchesData.get(position).getTeam_2_logo())){
            Picasso.with(mcontext).load(matchesData.get(position).getTeam_2_logo())
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(team2);
        }

        team_name_1.setText(matchesData.get(position).getTeam1());
        team_name_2.setText(matchesData.get(position).getTeam2());

        String team_a_score = matchesData.get(position).getScoreTeamA();
        String team_b_score = matchesData.get(position).getScoreTeamB();

        // A score containing a space must have at least three space-separated parts: the first is
        // the score and the next two the overs, e.g. "145/3 18.2 ov" gives "145/3" and "18.2 ov".
        // When Util.isNotEmpty returns false, the score shows "--" and the overs are cleared.
        if (Util.isNotEmpty(team_a_score)){
            if (team_a_score.trim().contains(" ")){
                score1.setText(team_a_score.trim().split(" ")[0]);
                over1.setText(team_a_score.trim().split(" ")[1]+" "+team_a_score.trim().split(" ")[2]);
            }else {
                score1.setText(team_a_score.trim());
                over1.setText("");
            }
        }else {
            score1.setText("--");
            over1.setText("");
        }

        if (Util.isNotEmpty(team_b_score)){
            if (team_b_score.trim().contains(" ")){
                score2.setText(team_b_score.trim().split(" ")[0]);
                over2.setText(team_b_score.trim().split(" ")[1]+" "+team_b_score.trim().split(" ")[2]);
            }else {
                score2.setText(team_b_score.trim());
                over2.setText("");
            }
        }else {
            score2.setText("--");
            over2.setText("");
        }


        // These three values are set exactly as given, with no "--" fallback like the scores have.
        status.setText(matchesData.get(position).getSschedule());
        tournamentName.setText(matchesData.get(position).getTournament_name());
        matchType.setText(matchesData.get(position).getMatch_type());
    }

    /**
     * Removes the page's root view when the pager drops it; the container must be a ViewPager for
     * this cast.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
