package com.syderen.android.CustomClasses;

import android.content.Context;

import com.syderen.android.Model.Player;

import java.util.ArrayList;

/**
 * Shows a team's players the way RecyclerView_Trending_Player shows players: the name, and under
 * it what the list form of Player holds as team (here the role); tapping one opens
 * Activity_Player_information.
 */
public class RecyclerView_Players extends RecyclerView_Trending_Player {

    public RecyclerView_Players(Context context, ArrayList<Player> list) {
        super(context, list);
    }
}
