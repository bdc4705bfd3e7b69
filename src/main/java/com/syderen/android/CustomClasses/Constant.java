/*
 * Static holders shared across the app: the saved token, two preference handles assigned by
 * GetSharedPreferences, and the names of those preference files.
 */
package com.syderen.android.CustomClasses;

import android.content.SharedPreferences;

public class Constant {
 public static String tokenSharedPref;
 public static SharedPreferences sharedpreferences,homeScreen_dataSharedpreferences;
 public static String SYDEREN = "syderen";
 public static String homeScreen_data = "homeScreen";
}
