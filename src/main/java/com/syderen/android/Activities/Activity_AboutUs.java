package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.R;

public class Activity_AboutUs extends AppCompatActivity {

    private ActionBar actionBar;
    TextView setContentType,privacyPolicyLink;
    String callFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the layout is
        // inflated with it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        android.content.Intent intent = getIntent();
        if(!intent.equals("") && !intent.equals(null) && intent.hasExtra("callFrom"))
        {
            callFrom = intent.getStringExtra("callFrom");

        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled (true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Runs after actionBar is assigned, because setSyderenType writes the title through it.
        setSyderenType();

    }

    private void setSyderenType() {
        setContentType = (TextView) findViewById(R.id.setContentType);
        privacyPolicyLink = (TextView) findViewById(R.id.privacyPolicyLink);
        // The privacy link view stays hidden for every page type.
        privacyPolicyLink.setVisibility(View.GONE);

        // Matching ignores case, so "About" and "PRIVACY" pick the same pages. A value that
        // matches none of the four leaves the title and text unchanged.
        if(callFrom.equalsIgnoreCase("about") )
        {
            actionBar.setTitle("About Us");
            setContentType.setText(getText(R.string.about_us_new));
        }
        else if(callFrom.equalsIgnoreCase("privacy"))
        {
            actionBar.setTitle("Privacy Policy");
            setContentType.setText(getText(R.string.privacyPolicy));
        }
        else if(callFrom.equalsIgnoreCase("copyright"))
        {
            actionBar.setTitle("Copyright");
            setContentType.setText(getText(R.string.copyRight));
        }
        else if(callFrom.equalsIgnoreCase("terms"))
        {
            actionBar.setTitle("Terms & Conditions");
            setContentType.setText(getText(R.string.termsOfUse1));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
