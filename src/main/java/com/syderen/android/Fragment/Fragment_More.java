/*
 * Builds the More tab's menu from two parallel lists that add fills side by side. moreList holds
 * each row's icon and title for the ListView, and intents holds the Intent started for the row at
 * the same index. onCreateView clears and refills both each time the view is made, which keeps
 * them in step; the click listener depends on that index match.
 */
package com.syderen.android.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syderen.android.Activities.Activity_AboutUs;
import com.syderen.android.Activities.Activity_ICC_Ranking;
import com.syderen.android.Activities.Activity_Schedule;
import com.syderen.android.Activities.Activity_Settings;
import com.syderen.android.Activities.Activity_Team;
import com.syderen.android.Activities.Activity_Trending_Player;
import com.syderen.android.Activities.Activity_Upcoming_Series;
import com.syderen.android.Model.More;
import com.syderen.android.R;

import java.util.ArrayList;

/**
 * The More tab: a list of the screens the other tabs do not open. Each row starts its activity;
 * the four text pages of Activity_AboutUs are told apart by "callFrom".
 */
public class Fragment_More extends Fragment {

    /**
     * Row data in display order: list position n shows moreList.get(n).
     */
    private final ArrayList<More> moreList = new ArrayList<>();
    /**
     * Same order as moreList; tapping a row starts intents.get(position).
     */
    private final ArrayList<Intent> intents = new ArrayList<>();

    public Fragment_More() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Cleared first because onCreateView runs again when the view is re-created on the same
        // fragment instance, and add would otherwise append a second copy of every row.
        moreList.clear();
        intents.clear();
        add(R.drawable.ic_schedule, "Schedule", new Intent(getActivity(), Activity_Schedule.class));
        add(R.drawable.ic_series, "Tournaments", new Intent(getActivity(), Activity_Upcoming_Series.class));
        add(R.drawable.ic_teams, "Teams", new Intent(getActivity(), Activity_Team.class));
        add(R.drawable.ic_players, "Players", new Intent(getActivity(), Activity_Trending_Player.class));
        add(R.drawable.ic_ranking, "ICC Rankings", new Intent(getActivity(), Activity_ICC_Ranking.class));
        add(R.drawable.ic_settings, "Settings", new Intent(getActivity(), Activity_Settings.class));
        add(R.drawable.ic_info, "About Us", new Intent(getActivity(), Activity_AboutUs.class).putExtra("callFrom", "about"));
        add(R.drawable.ic_info, "Privacy Policy", new Intent(getActivity(), Activity_AboutUs.class).putExtra("callFrom", "privacy"));
        add(R.drawable.ic_info, "Copyright", new Intent(getActivity(), Activity_AboutUs.class).putExtra("callFrom", "copyright"));
        add(R.drawable.ic_info, "Terms & Conditions", new Intent(getActivity(), Activity_AboutUs.class).putExtra("callFrom", "terms"));

        ListView listView = (ListView) view.findViewById(R.id.moreList);
        listView.setAdapter(new ArrayAdapter<More>(getActivity(), R.layout.item_more, R.id.moreTitle, moreList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses item_more and fills moreTitle from the item's
                // toString(). The next two lines then set the icon, which ArrayAdapter does not
                // handle, and overwrite the title with getMore_topics().
                View row = super.getView(position, convertView, parent);
                ((ImageView) row.findViewById(R.id.moreIcon)).setImageResource(getItem(position).getImage());
                ((TextView) row.findViewById(R.id.moreTitle)).setText(getItem(position).getMore_topics());
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                startActivity(intents.get(position));
            }
        });
        return view;
    }

    /**
     * Appends to both lists together; adding to only one would shift every later row onto the
     * wrong Intent.
     */
    private void add(int image, String title, Intent intent) {
        moreList.add(new More(image, title));
        intents.add(intent);
    }
}
