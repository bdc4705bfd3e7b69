/*
 * Reads and writes string values in two private preference files. Each save stores its file's
 * handle in Constant, where later reads find it.
 */
package com.syderen.android.CustomClasses;

import android.content.Context;
import android.content.SharedPreferences;

public class GetSharedPreferences {
    public static void getSharePreferenceValue(Context mcontext){
        // Reads the handle that SavePreferences assigns, so SavePreferences must have run first or
        // this call fails on a null handle. A missing token reads as "empty".
        Constant.tokenSharedPref = Constant.sharedpreferences.getString("token", "empty");
    }

    public static void SavePreferences(Context mcontext, String key, String value) {
        Constant.sharedpreferences = mcontext.getSharedPreferences(Constant.SYDEREN,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = Constant.sharedpreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public static void SaveHomeScreenData(Context mcontext, String key, String value) {

        Constant.homeScreen_dataSharedpreferences = mcontext.getSharedPreferences(Constant.homeScreen_data,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = Constant.homeScreen_dataSharedpreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
