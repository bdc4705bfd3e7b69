/*
 * Robolectric tests build SplashScreen from the package's launcher intent, with an optional theme
 * stored beforehand in the "syderen" preferences. The tests check which theme it applies, and step
 * the main looper by hand to time the switch to Home_Screen.
 */
package com.syderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void startServer() {
        // Home_Screen shows Fragment_Home, which loads BaseUrls.
        TestServer.ensureStarted();
    }

    /**
     * commit() writes the preference before the activity is built, so onCreate reads it; a null
     * theme leaves the preferences untouched.
     */
    private SplashScreen launch(String theme) {
        if (theme != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("syderen", Context.MODE_PRIVATE)
                    .edit().putString("theme", theme).commit();
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syderen.android");
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsSplashThenOpensHomeAfterTwoSeconds() {
        SplashScreen splash = launch(null);
        // With no stored theme, custom_theme is used.
        assertEquals(R.style.custom_theme, (int) shadowOf(splash).callGetThemeResId());

        // After 1900 ms nothing has started yet, and the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 200 ms more makes 2100 ms, past the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_Screen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds Home_Screen from the started intent to check that it sets up; this is why the
        // server is started.
        Robolectric.buildActivity(Home_Screen.class, next).setup();
    }

    @Test
    public void savedThemePicksSplashTheme() {
        assertEquals(R.style.custom_theme, (int) shadowOf(launch("default")).callGetThemeResId());
        // Each launch writes its theme before building, so "default" gives custom_theme and "dark"
        // gives custom_theme_dark.
        assertEquals(R.style.custom_theme_dark, (int) shadowOf(launch("dark")).callGetThemeResId());
    }
}
