/*
 * Chooses the app theme from the "theme" entry in the SYDEREN shared preferences. A missing entry
 * or "default" in any letter case means the light AppTheme, and any other stored value means
 * darkTheme. getTheme applies the same rule and returns "default" or "dark". Both methods first
 * reassign the shared Constant.sharedpreferences field.
 */
package com.syderen.android.CustomClasses;

import android.content.Context;

import com.syderen.android.R;

public class Theme_Change {

    public static final String MY_PREFS_NAME = "SYDEREN";

    /**
     * Needs to run before the activity inflates its views, since Context.setTheme only affects
     * views created after it.
     */
    public static void setTheme(Context context) {
        Constant.sharedpreferences = context.getSharedPreferences(Constant.SYDEREN, context.MODE_PRIVATE);
        final String PREFS_NAME = "theme";
        String user_theme = Constant.sharedpreferences.getString(PREFS_NAME, "default");
        if (user_theme.equalsIgnoreCase("default")) {
            context.setTheme(R.style.AppTheme);
        } else {
            context.setTheme(R.style.darkTheme);
        }
    }

    public static String getTheme(Context context){
        String user_theme;
        Constant.sharedpreferences = context.getSharedPreferences(Constant.SYDEREN, context.MODE_PRIVATE);
        final String PREFS_NAME = "theme";
        user_theme = Constant.sharedpreferences.getString(PREFS_NAME, "default");
        if (user_theme.equalsIgnoreCase("default")) {
            user_theme="default";
        } else {
            user_theme="dark";
        }

        return user_theme;
    }

}
