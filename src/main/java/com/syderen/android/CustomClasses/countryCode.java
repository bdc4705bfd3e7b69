package com.syderen.android.CustomClasses;

/**
 * Flags of countries, shown after an official's name on the match info screen.
 */
public class countryCode {

    /**
     * The flag of a two-letter ISO country code, as its pair of regional indicator symbols;
     * "" for an empty code.
     */
    public static String getCountryFlagByCountryCode(String countryCode) {
        StringBuilder flag = new StringBuilder();
        for (char letter : countryCode.toUpperCase().toCharArray()) {
            flag.appendCodePoint(0x1F1E6 + letter - 'A');
        }
        return flag.toString();
    }
}
