package com.syderen.android.CustomClasses;

import android.content.Context;

import com.syderen.android.Activities.Activity_Minimal_Videos;

import java.util.List;

/**
 * Lists video categories or playlists by name. Tapping one opens Activity_Minimal_Videos with
 * callFrom ("C" for categories) and the name as title.
 */
public class RecyclerView_Videos_Sections extends RecyclerView_News_Sections {

    public RecyclerView_Videos_Sections(Context mcontext, List<String> mData, String callFrom) {
        super(mcontext, mData, callFrom, Activity_Minimal_Videos.class);
    }
}
