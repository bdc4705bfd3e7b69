/*
 * Shows one news item, passed as a serialized NEWS object in the intent, with a banner ad.
 * onCreate starts Mobile Ads with a test-device list and reads pk and news. It then looks up the
 * views and loads the ad in initalizeElements, and fills them through fetchDetailedNews and
 * setValues. setValues writes the headline, author, reformatted date, optional Picasso image and
 * body text, then hides the loading and no-connectivity views and shows the content.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.NEWS;
import com.syderen.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Activity_Detailed_News extends AppCompatActivity {
    private ActionBar actionBar;
    private NEWS news;
    TextView headlines, subHeadLines, author, date_time,noFeeds;
    View progressBar_Loading;
    RelativeLayout relativeLayout;
    int pk = 0;
    View noConnectivity = null;
    ImageView imageView;
    ViewFlipper viewFlipper;
    Button tryAgain;

    private AdView mAdView;
    JSONObject jsonObject = null;
    List<String> testDeviceIds = Arrays.asList("6BBC8069A0C6DB0EF7FA526689E77A42");
    int[] gallery_grid_Images = {
            R.drawable.video_default,
            R.drawable.blankprofile,
            R.drawable.splash_1,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);//Setting theme when activity creates
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_news);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);



        actionBar = getSupportActionBar();
        actionBar.setTitle("News");

        android.content.Intent intent = getIntent();
        // pk and news are read only when the "pk" extra is present.
        if (!intent.equals("") && !intent.equals(null) && intent.hasExtra("pk")) {
            pk = intent.getIntExtra("pk", 0);
            news = (NEWS) intent.getSerializableExtra("news");
        }
        //Initialize all elements required for this activity
        initalizeElements();
        fetchDetailedNews(news); //show the news passed in the intent

    }

    //Back Button On Toolbar
    @Override
    public boolean onSupportNavigateUp () {
        finish();
        return true;
    }

    private void fetchDetailedNews(NEWS news) {
        setValues(news);
    }

    private void setValues(NEWS news) {
        headlines.setText(news.getHeadlines());
        author.setText(news.getAuthor());
        // Parses a timestamp with milliseconds and a literal Z, and reformats it as day, short
        // month name, year, and 12-hour time with an AM/PM marker.
        date_time.setText(Util.convertDateDefault(news.getDate_time(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", " dd MMM yyyy hh:mm aa"));
        String image = news.getImage();
        // Loads only when the link is non-null, not empty and not the literal "empty"; otherwise
        // the view keeps its layout image. fit() scales the image to the view, and the placeholder
        // shows while it loads.
        if (image != null && !image.equals("empty") && image != "" && !image.isEmpty()) {
            Picasso.with(getApplicationContext()).load(image).fit().placeholder(R.drawable.place_holder).into(imageView);
        }
        subHeadLines.setText(news.getDetailedNews());

        // Visibility is switched only after every field has been filled.
        noConnectivity.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        progressBar_Loading.setVisibility(View.GONE);
    }

    private void initalizeElements() {
        headlines = (TextView) findViewById(R.id.headLines);
        subHeadLines = (TextView) findViewById(R.id.subHeadlines);
        author = (TextView) findViewById(R.id.author);
        date_time = (TextView) findViewById(R.id.date_time);
        imageView = (ImageView) findViewById(R.id.image_news);


        mAdView = findViewById(R.id.adView);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is made once the ad view has been found.
        mAdView.loadAd(adRequest);


        progressBar_Loading = (View) findViewById(R.id.progressBar_Loading);


        noConnectivity = (View) findViewById(R.id.noConnectivity);


        relativeLayout = (RelativeLayout) findViewById(R.id.detailedNews);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    private void setFlipperImage(int resources) {
        Log.i("Set Filpper Called", resources + "");
        ImageView image = new ImageView(getApplicationContext());
        image.setBackgroundResource(resources);
        viewFlipper.addView(image);
    }

}
