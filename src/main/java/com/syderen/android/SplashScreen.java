/*
 * Shows a splash layout for two seconds, then opens Home_Screen and finishes. Before
 * super.onCreate it stores the app's SharedPreferences in the static Constant.sharedpreferences,
 * and picks the light or dark theme from the "theme" key.
 */
package com.syderen.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.android.CustomClasses.Constant;

public class SplashScreen extends AppCompatActivity {
    ImageView imageView;
    SharedPreferences sharedPreferences ;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Constant.sharedpreferences = getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);
        String theme = Constant.sharedpreferences.getString("theme","default");
        // "default" in any case, and a missing key (which returns "default"), select custom_theme;
        // any other value selects custom_theme_dark.
        if(theme.equalsIgnoreCase("default"))
        setTheme(R.style.custom_theme);
        else
            setTheme(R.style.custom_theme_dark);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        // Runs 2000 ms with a tick every 1000 ms. onTick does nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish()
            {
                Intent intent = new Intent(SplashScreen.this, Home_Screen.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                // Finishing takes the splash off the back stack, so Back from Home_Screen does not
                // return here.
                finish();
            }
        };
        countDownTimer.start();
    }

    // Back or a rotation during the delay destroys this splash; its timer must not open Home_Screen.
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
