/*
 * Static helpers that turn server date strings into display text and give null-safe defaults for
 * strings and JSON fields. Each date helper builds its own SimpleDateFormat per call, so no
 * formatter state is shared between calls. When parsing fails, convertDate1, convertTime,
 * convertDateDefault and convertToDate print the stack trace and return the input unchanged.
 * convertDate returns null in that case, calculateRemainTime returns 0, timeAgo returns an empty
 * string, and calculateAge lets the ParseException escape.
 */
package com.syderen.android.CustomClasses;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {


    public static Date convertDate(String date_parse) {

        // The trailing Z is quoted, so it is matched as a literal and the time is read in the
        // device's default zone, not UTC.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);


        Date date = null;
        try {
            date = dt.parse(date_parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        System.out.println(date);

        return date;


    }


    public static String parseDate(Date date_parse) {


        // Gives a two-digit day, the full month name in the default locale, then ", " and the
        // year. A null date, such as the one convertDate returns on failure, makes format throw.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM , yyyy");
        String outputText = outputFormat.format(date_parse);


        System.out.println(outputText);
        return outputText;


    }


    public static String convertDate1(String date_parse) {

        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM, yyyy");

        try {
            // parse(String) only needs a date at the start of the input, so a longer value such as
            // a full timestamp still parses and its trailing part is ignored.
            date = dt.parse(date_parse);
        } catch (ParseException e) {
            e.printStackTrace();
            return date_parse;
        }

        System.out.println(outputFormat.format(date));


        return outputFormat.format(date);


    }

    public static String convertTime(String date_parse) {


        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");

        // The input is read as UTC and printed in the device zone on a 12-hour clock, so on a
        // device at UTC+05:30 an input whose time part is 14:00:00 gives "07:30 PM".
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        outputFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;

        try {
            date = inputFormat.parse(date_parse);
        } catch (ParseException e) {
            e.printStackTrace();
            return date_parse;
        }

        System.out.println(outputFormat.format(date));


        return outputFormat.format(date);


    }

    public static String getTodayDate() {


        Calendar cal = Calendar.getInstance();
        // Formats local time but appends a literal Z, so the result matches the pattern that
        // convertDate and timeAgo parse.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        return dateFormat.format(cal.getTime());

    }


    public static String convertDateDefault(String date_parse, String inputPattern, String outputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);


        // Same conversion as convertTime, with caller-supplied patterns. Both patterns must be
        // valid SimpleDateFormat patterns, or the constructor throws.
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        outputFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;

        try {
            date = inputFormat.parse(date_parse);
        } catch (ParseException e) {
            e.printStackTrace();
            return date_parse;
        }

        System.out.println(outputFormat.format(date));


        return outputFormat.format(date);

    }


    /**
     * Returns "N/A" for null or empty input. A whitespace-only string counts as non-empty and is
     * returned as is.
     */
    public static String isEmptyString(String message) {
        String str = "N/A";

        if (message != null && !message.isEmpty() && !message.equals("")) {

            str = message;

        }


        return str;
    }


    /**
     * Same check as isEmptyString, but the fallback is "--".
     */
    public static String isEmpty(String message) {
        String str = "--";

        if (message != null && !message.isEmpty() && !message.equals("")) {

            str = message;

        }


        return str;
    }


    public static boolean isNotEmpty(String message) {

        if (message != null && !message.isEmpty() && !message.equals("")) {

            return true;

        } else {
            return false;
        }


    }


    /**
     * Same check again with "0" as the fallback, for numeric fields shown as text.
     */
    public static String isEmptyWhole(String value) {

        String str = "0";
        if (value != null && !value.isEmpty() && !value.equals("")) {

            str = value;

        }

        return str;
    }


    /**
     * Returns "Unknown" for null or empty input. Otherwise it returns the birth date as "MMMM d,
     * yyyy" followed by " (N years) ", where N is the current year minus the birth year, whatever
     * the month and day.
     */
    public static String calculateAge(String birthDate) throws ParseException {


        if (birthDate == null || birthDate.isEmpty() || birthDate.equals("")) {
            return "Unknown";
        } else {


            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());


            int yearOfBirth = c.get(Calendar.YEAR);
            int currentYear = today.get(Calendar.YEAR);

            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d, yyyy");
            String outputText = outputFormat.format(date);

            String age = " (" + String.valueOf(currentYear - yearOfBirth) + " years) ";
            return outputText + age;
        }
    }


    /**
     * Returns "" when the key is absent or getString throws, so callers never get null from a
     * missing field.
     */
    public static String hasString(String key, JSONObject jsonobject) {

        String data = "";

        if (jsonobject.has(key)) {
            try {
                data = jsonobject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Returns 0 when the key is absent or its value cannot be read as an int, so a real 0 and a
     * missing field look the same.
     */
    public static int hasInt(String key, JSONObject jsonobject) {

        int data = 0;

        if (jsonobject.has(key)) {
            try {
                data = jsonobject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }


    /**
     * Matches without regard to case, so "WKBAT" and "wk" both give "Wicket Keeper". Unrecognised
     * symbols return null, and a null symbol throws.
     */
    public static String returnFullForm(String symbol) {


        String fullForm = null;

        if (symbol.equalsIgnoreCase("wk") || symbol.equalsIgnoreCase("wkbat")) {
            fullForm = "Wicket Keeper";
        } else if (symbol.equalsIgnoreCase("bat")) {
            fullForm = "Batsman";

        } else if (symbol.equalsIgnoreCase("bowl")) {
            fullForm = "Bowler";
        } else if (symbol.equalsIgnoreCase("all")) {
            fullForm = "All Rounder";
        } else if (symbol.equalsIgnoreCase("cap")) {
            fullForm = "Captain";
        }


        return fullForm;
    }


    public static long calculateRemainTime(String endDate) {


        long minutes = 0;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar c = Calendar.getInstance();
        // The current time is formatted and parsed again with the same pattern, so both sides lose
        // their milliseconds and use the same zone.
        String currentTime = simpleDateFormat.format(c.getTime());


        try {
            java.util.Date endTime = simpleDateFormat.parse(endDate);
            java.util.Date currentdate = simpleDateFormat.parse(currentTime);
            long duration = endTime.getTime() - currentdate.getTime();
            // Whole minutes, truncated toward zero. An end time 90 seconds ahead gives 1, and a
            // past end time gives a negative value. A parse failure leaves 0, which looks the same
            // as "ends now".
            minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS);

            System.out.println(minutes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;


    }


    public static String convertToDate(String value, String outputPattern) {

        // Null, the literal text "null" and an empty string all give "", so JSON nulls that reach
        // this as text show as blank.
        if (value != null && !value.equalsIgnoreCase("null") && !TextUtils.isEmpty(value)) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
            Date date = null;

            try {
                date = dateFormat.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
                return value;
            }

            return outputFormat.format(date);
        }
        return "";
    }


    /**
     * Computes dateincoming minus second_date, so the first argument is expected to be the later
     * time. Both strings use the same pattern as convertDate.
     */
    public static String timeAgo(String dateincoming, String second_date) {

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateincoming);

            d2= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(second_date);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        //in milliseconds
        long diff = d1.getTime() - d2.getTime();


        if (diff < 60000L) {
            // The long division truncates before the float conversion, so Math.round never changes
            // the value: 119000 ms gives 1 minute, not 2. A negative diff also lands here and
            // prints, for example, "-5 seconds ago...".
            float seconds = diff / 1000L;

            if (Math.round(seconds) == 1) {
                return String.valueOf(Math.round(seconds)) + " second ago... ";
            } else {
                return String.valueOf(Math.round(seconds)) + " seconds ago...";
            }
        } else if (diff < 3600000L) {
            float minutes = diff / 60000L;

            if (Math.round(minutes) == 1) {
                return String.valueOf(Math.round(minutes)) + " minute ago... ";
            } else {
                return String.valueOf(Math.round(minutes)) + " minutes ago... ";
            }

        } else if (diff < 86400000L) {
            float hours = diff / 3600000L;
            if (Math.round(hours) == 1) {
                return String.valueOf(Math.round(hours)) + " hour ago... ";
            } else {
                return String.valueOf(Math.round(hours)) + " hours ago... ";
            }

        } else if (diff < 2592000000L) {
            float days = diff / 86400000L;
            if (Math.round(days) == 1) {
                return String.valueOf(Math.round(days)) + " day ago... ";
            } else {
                return String.valueOf(Math.round(days)) + " days ago... ";
            }

        } else if (diff < 31536000000L) {
            // A month is 30 days and a year is 365 days, so a diff of 360 to 364 days prints "12
            // months ago... ".
            float months = diff / 2592000000L;
            if (Math.round(months) == 1) {
                return String.valueOf(Math.round(months)) + "  month ago... ";
            } else {
                return String.valueOf(Math.round(months)) + "  months ago... ";
            }

        } else {
            float years = diff / 31536000000L;
            if (Math.round(years) == 1) {
                return String.valueOf(Math.round(years)) + " year ago...";
            } else {
                return String.valueOf(Math.round(years)) + " years ago...";
            }
        }


    }

}
