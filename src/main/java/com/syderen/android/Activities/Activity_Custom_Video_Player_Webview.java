/*
 * Plays one YouTube video and lists suggested videos below it. fetchFromIntent takes the current
 * video and the suggestion list from one of two intent extras: a JSON string under "Play_Main",
 * parsed by ParseJSONObject, or serialized Video objects under "Play_Suggested" and
 * "Play_Suggested_Videos". initializeAll then cuts the video id out of the link, starts player
 * initialization with the key from YoutubeService, fills the suggestion list or shows a
 * no-suggestions message, and sets the title. When initialization succeeds the player cues the
 * video; after a recoverable failure the library's dialog is shown and initialization is retried
 * once it returns.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_News_Suggested_Videos;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.CustomClasses.YoutubeService;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class Activity_Custom_Video_Player_Webview extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    int currentVideoDuration, length;
    YouTubePlayerView youTubePlayerView;


    FrameLayout frameLayout;
    int orientation;
    TextView title_Video;

    /**
     * Request code that ties the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;

    ArrayList<Video> videoData=null;
    Video currentPlaying=null;
    LinearLayout suggestedVideosTitle;
    String result;
    TextView noSuggestions;

    int pk= 10;

    RecyclerView recyclerView;

    RecyclerView_News_Suggested_Videos myCustomRecyclerView;

    private String url="";
    YoutubeService youtubeService = new YoutubeService();
    /**
     * Static, so it is shared by every instance of this activity. initializeAll writes it before
     * it calls youTubePlayerView.initialize, and onInitializationSuccess later reads it to cue the
     * video.
     */
    private static String VIDEO_ID = "";



    /**
     * Registered on the player in onInitializationSuccess; every callback is empty.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() { }

        @Override
        public void onPaused() { }

        @Override
        public void onStopped() { }

        @Override
        public void onBuffering(boolean b) { }

        @Override
        public void onSeekTo(int i) { }
    };

    /**
     * Also registered on the player in onInitializationSuccess, and also empty in every callback.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() { }

        @Override
        public void onLoaded(String s) { }

        @Override
        public void onAdStarted() { }

        @Override
        public void onVideoStarted() { }

        @Override
        public void onVideoEnded() { }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) { }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);//Setting theme when activity creates
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_video_player);

        // View lookups happen inside fetchFromIntent, so it has to run after setContentView.
        fetchFromIntent();

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        // wasRestored is true when the player restored its own state, and cueing again would reset it.
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            youTubePlayer.cueVideo(VIDEO_ID);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // A user-recoverable failure opens the library's dialog with RECOVERY_REQUEST, so
        // onActivityResult can retry. Any other failure is shown in a long toast, with the
        // result's text put into the player_error format string.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), youTubeInitializationResult.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so initialization runs again however the dialog was closed.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization after returning from the recovery dialog
            getYouTubePlayerProvider().initialize(youtubeService.getApi(), this);
        }
    }

    /**
     * Returns the player view, which stays null until initializeAll looks it up.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerView;
    }

    public void fetchFromIntent() {
        Intent intent = getIntent();
        if (!intent.equals("") && !intent.equals(null)) {
            // When both extras are present, "Play_Main" is used.
            if (intent.hasExtra("Play_Main")) {
                result = intent.getStringExtra("Play_Main");
                // The current video and its suggestions are both parsed from the same JSON string.
                currentPlaying = ParseJSONObject.parseDetailVideo(result);
                videoData = ParseJSONObject.parseMinimalPlaylist_Video_Suggested(result);
            } else if (intent.hasExtra("Play_Suggested")) {
                currentPlaying = (Video) intent.getSerializableExtra("Play_Suggested");
                videoData = (ArrayList<Video>) intent.getSerializableExtra("Play_Suggested_Videos");
            }
            initializeAll();
        }
    }


    private void initializeAll() {
        url = currentPlaying.getVideoLink();
        // Element 1 of the split is the text after the first "v=", so a link ending in
        // "watch?v=abc123" gives "abc123".
        VIDEO_ID = url.split("v=")[1];

        recyclerView = (RecyclerView) findViewById(R.id.suggestedVideos);
        noSuggestions = (TextView) findViewById(R.id.noSuggestions);

        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialization is asynchronous. Its result arrives later through onInitializationSuccess
        // or onInitializationFailure.
        youTubePlayerView.initialize(youtubeService.getApi(), this);

        // A non-empty list shows the suggestions; an empty list, which the parser hands back as
        // null, shows the noSuggestions text and hides the list.
        if (videoData != null && !videoData.isEmpty() && videoData.size() > 0) {
            noSuggestions.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            myCustomRecyclerView = new RecyclerView_News_Suggested_Videos(getApplicationContext(), videoData, currentPlaying);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(myCustomRecyclerView);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL);
            // Swaps the default divider for the horizontal_divider drawable.
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
            myCustomRecyclerView.notifyDataSetChanged();
        } else {
            noSuggestions.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs last; it fills title_video from currentPlaying's title.
        initialize(); //initialize all the instances
    }

    private void setVideoSize(int width, int height) {
        ViewGroup.LayoutParams params = frameLayout. getLayoutParams();
        params.height = height;
        params.width  = width;

        frameLayout.setLayoutParams(params);
    }


    private void initialize()
    {
        suggestedVideosTitle = (LinearLayout) findViewById(R.id.suggestedVideosTitle);
        title_Video = (TextView)findViewById(R.id.title_video);
        // Holds Configuration's orientation constant as it is at creation time.
        orientation = getResources().getConfiguration().orientation;

        title_Video.setText(currentPlaying.getTitle());

    }

    public void onBackPressed()
    {
        super.onBackPressed();
    }

}
