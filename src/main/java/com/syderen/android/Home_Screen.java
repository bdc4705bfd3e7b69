package com.syderen.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.android.CustomClasses.Theme_Change;

/**
 * The app's hub, opened by SplashScreen and Activity_Settings.
 */
public class Home_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme has to be chosen before super.onCreate so the views inflated afterwards use it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
    }
}
