/*
 * Checks the theme switch in Activity_Settings and the About pages reached from the More list. The
 * saved theme is read from the "theme" key in the "syderen" preferences, and the theme applied to
 * an activity is read back as the resource id that the activity set. toggle() taps the switch,
 * expects Settings to finish and start itself again, and builds the new Settings from that intent
 * so it starts with the preference just written.
 */
package com.syderen.android.home;

import static android.os.Looper.getMainLooper;
import static com.syderen.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.syderen.android.Activities.Activity_AboutUs;
import com.syderen.android.Activities.Activity_Settings;
import com.syderen.android.Home_Screen;
import com.syderen.android.R;
import com.syderen.android.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    private static String savedTheme() {
        // This returns null if nothing has been saved yet, which is the state before the first
        // toggle.
        return RuntimeEnvironment.getApplication().getSharedPreferences("syderen", Context.MODE_PRIVATE).getString("theme", null);
    }

    private static int themeOf(Activity activity) {
        // This is the style resource id that the activity applied with setTheme, so it can be
        // compared directly with R.style ids.
        return shadowOf(activity).callGetThemeResId();
    }

    /** Taps the switch and returns the Settings screen it restarts into. */
    private static Activity_Settings toggle(Activity_Settings settings) {
        ((Switch) settings.findViewById(R.id.myswitch)).performClick();
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Activity_Settings.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_Settings.class, restart).setup().get();
    }

    @Test
    public void settingsSwitchTurnsThemeDarkAndBackAndReturnsHome() {
        // The order of steps matters. The first toggle writes "dark", and the fresh Settings built
        // later reads that value, so its switch starts checked and the second toggle turns it off.
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        assertFalse(((Switch) settings.findViewById(R.id.myswitch)).isChecked());
        assertEquals(R.style.AppTheme, themeOf(settings));

        settings = toggle(settings);
        assertEquals("dark", savedTheme());
        assertTrue(((Switch) settings.findViewById(R.id.myswitch)).isChecked());
        assertEquals(R.style.darkTheme, themeOf(settings));
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(Home_Screen.class.getName(), back.getComponent().getClassName());
        // A Home_Screen built from the back intent must also apply darkTheme, which shows that the
        // saved preference reaches other screens.
        assertEquals(R.style.darkTheme, themeOf(Robolectric.buildActivity(Home_Screen.class, back).setup().get()));

        settings = toggle(Robolectric.buildActivity(Activity_Settings.class).setup().get());
        // The second toggle stores "default" rather than removing the key, and the restarted
        // screen goes back to AppTheme.
        assertEquals("default", savedTheme());
        assertFalse(((Switch) settings.findViewById(R.id.myswitch)).isChecked());
        assertEquals(R.style.AppTheme, themeOf(settings));
        settings.onSupportNavigateUp();
        Intent up = shadowOf(settings).getNextStartedActivity();
        assertEquals(Home_Screen.class.getName(), up.getComponent().getClassName());
        assertEquals(R.style.AppTheme, themeOf(Robolectric.buildActivity(Home_Screen.class, up).setup().get()));
    }

    @Test
    public void eachAboutPageFromMoreShowsItsOwnText() {
        Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        shadowOf(getMainLooper()).idle();
        ListView list = home.findViewById(R.id.moreList);
        // The last four entries of the More list.
        Object[][] pages = {
                {6, "About Us", R.string.about_us_new},
                {7, "Privacy Policy", R.string.privacyPolicy},
                {8, "Copyright", R.string.copyRight},
                {9, "Terms & Conditions", R.string.termsOfUse1},
        };
        for (Object[] page : pages) {
            // Positions 6 to 9 are the last four of the ten More rows. No row view is passed, and
            // the intent started by each click is consumed by the next line.
            list.performItemClick(null, (Integer) page[0], 0);
            Activity_AboutUs about = Robolectric.buildActivity(Activity_AboutUs.class, shadowOf(home).getNextStartedActivity()).setup().get();
            assertEquals(page[1], about.getSupportActionBar().getTitle().toString());
            // Each page's body text is compared with its own string resource, so the test follows
            // the resource text rather than fixed wording.
            assertEquals(about.getString((Integer) page[2]), text(about, R.id.setContentType));
        }
    }
}
