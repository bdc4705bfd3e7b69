/*
 * Pages through featured video cards, followed by one trailing page that leads to the full video
 * list. Positions below actual_size show a thumbnail and headline. Tapping the thumbnail fetches
 * that video by its pk and opens the web-view player with the response. The trailing page shows a
 * button that replaces the fragment container's content with the full video list. Page objects are
 * the inflated root views, added to and removed from the container by instantiateItem and
 * destroyItem.
 */
package com.syderen.android.CustomClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.Activities.Activity_Custom_Video_Player_Webview;
import com.syderen.android.Fragment.Fragment_All_Videos;
import com.syderen.android.Fragment.Fragment_Home;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_Pk_AsyncTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPager_Videos extends PagerAdapter {
    String imageUrl = null;
    private LayoutInflater layoutInflater;
    ImageView ivImage;
    private Context mcontext;
    TextView headLine;
    /**
     * List size captured at construction. Positions below it show video cards, and any position at
     * or past it shows the more-videos page.
     */
    int actual_size;
    Fragment_Home thisFrag;
    RelativeLayout more;
    LinearLayout video_Featured;
    private List<Video> videoData;
    BottomNavigationView bottomNavigationView;
    ImageView more_videos;
    public CustomViewPager_Videos(Context mcontext, ArrayList<Video> videoData,
                                Fragment_Home thisFrag, BottomNavigationView bottomNavigationView) {
        this.mcontext = mcontext;
        this.videoData = videoData;
        this.actual_size = videoData.size();
        this.thisFrag = thisFrag;
        this.bottomNavigationView = bottomNavigationView;
    }
    // One extra page at the end links to the full video list
    @Override
    public int getCount() {
        // getCount reads the list's current size, while instantiateItem compares against
        // actual_size, so the two agree only while the list is not changed after construction.
        return (videoData.size() + 1);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Fetches the video for pk and opens the player with the raw response under "Play_Main".
     * Nothing happens when Connectivity reports no connection. onPostExecute acts only on response
     * code 200 and ignores every other code.
     */
    private void getSuggestedVideos(final int pk) {
        if (Connectivity.isConnected(mcontext)) {
            Log.e("<============URL", "===============>" + BaseUrls.GET_SELECTED_VIDEO);

            new Get_Pk_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    switch (getResponseCode()) {
                        case 200:
                            Intent intent = new Intent(mcontext, Activity_Custom_Video_Player_Webview.class);
                            intent.putExtra("Play_Main", result);
                            mcontext.startActivity(intent);
                            ((Activity) mcontext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            break;
                    }
                }
            }.execute(BaseUrls.GET_SELECTED_VIDEO, String.valueOf(pk));

        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_featured_videos, container, false);

        more = (RelativeLayout) view.findViewById(R.id.more);

        video_Featured = (LinearLayout) view.findViewById(R.id.video_featured);

        // E.g. with 5 videos getCount is 6, so positions 0 to 4 are video cards and position 5 is
        // the more page.
        if (position >= actual_size){

            more.setVisibility(View.VISIBLE);
            video_Featured.setVisibility(View.GONE);

            more_videos = (ImageView) view.findViewById(R.id.more_videos);

            more_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps whatever fills fragment_container for a new video list tagged
                    // "VIDEOS", using the home fragment's manager; no back-stack entry is added.
                    FragmentManager fm = thisFrag.getFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new Fragment_All_Videos(), "VIDEOS");
                    fragmentTransaction.commit();
                }
            });
        }else {

            video_Featured.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);

            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            imageUrl = videoData.get(position).getThumbnail();

            // getThumbnail must not return null, since isEmpty is called on it directly; an empty
            // URL starts no image load.
            if (!imageUrl.isEmpty()){
                Picasso.with(mcontext).load(imageUrl)
                        .fit().placeholder(R.drawable.place_holder).
                        into(ivImage);
            }

            headLine = (TextView)view.findViewById(R.id.headLine);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position makes each card fetch its own video's pk.
                    getSuggestedVideos(videoData.get(position).getPk());
                }
            });

            headLine.setText(videoData.get(position).getTitle());
        }
        container.addView(view);
        return view;
    }
    /**
     * Removes the page's root view when the pager drops it.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){((ViewPager) container).removeView((View) object);}
}
