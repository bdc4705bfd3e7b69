/*
 * Offers one switch that toggles the app theme between "dark" and "default". The switch starts
 * checked when Theme_Change.getTheme reports "dark", compared ignoring case. A change saves the
 * new value under the "theme" preference key, then relaunches this activity so that the theme
 * applied in onCreate takes effect. Back and up both open Home_Screen with a slide animation and
 * finish this screen.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syderen.android.CustomClasses.GetSharedPreferences;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Home_Screen;
import com.syderen.android.R;

public class Activity_Settings extends AppCompatActivity {

    private Switch myswitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        myswitch = (Switch)findViewById(R.id.myswitch);
        // The initial state is set before the listener is attached, so restoring it here does not
        // trigger a save and restart.
        if(Theme_Change.getTheme(this).equalsIgnoreCase("dark")) {
            myswitch.setChecked(true);
        }
        myswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    GetSharedPreferences.SavePreferences(Activity_Settings.this, "theme", "dark");
                    restartApp();
                }else{
                    GetSharedPreferences.SavePreferences(Activity_Settings.this, "theme", "default");
                    restartApp();
                }
            }
        });
    }

    /**
     * Starts a new Settings instance, which applies the saved theme before super.onCreate, and
     * then finishes the current one.
     */
    private  void restartApp(){
         Intent intent = new Intent(getApplicationContext(),Activity_Settings.class);
         startActivity(intent);
         finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Home_Screen is opened explicitly after the default back handling, and up navigation does
        // the same.
        Intent intent = new Intent(this, Home_Screen.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent intent = new Intent(this, Home_Screen.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
        return true;
    }
}
