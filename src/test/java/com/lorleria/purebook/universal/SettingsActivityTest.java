/*
 * Robolectric tests of the settings screen that click a preference and check what follows. open()
 * builds a new SettingsActivity and takes the SettingsFragment from fl_container, and preference()
 * finds a preference on it by its string-resource key. The show-home-page test follows the restart
 * intent into MainActivity and checks its tabs and toolbar. The log-out test stores credentials
 * first, so that the preference is shown. The clear-cache test reads the toast after the click.
 */
package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs without the stand-in: settings need no network, and its network line stays the default. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each call builds and sets up a fresh activity, so a second open() shows whatever state the
     * first one's clicks left behind; the cast expects fl_container to hold a SettingsFragment.
     */
    private static SettingsFragment open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Keys are string resources, so they are resolved before the lookup; a preference the screen
     * does not show gives null.
     */
    private static Preference preference(SettingsFragment fragment, int keyRes) {
        return fragment.findPreference(fragment.getString(keyRes));
    }

    @Test
    public void showHomePageOffGivesTwoTabsAfterRestart() throws Exception {
        SettingsFragment settings = open();
        preference(settings, R.string.settings_key_show_home_page).performClick();

        // The click must start MainActivity, and the test relaunches that same intent so the new
        // activity reads the changed setting.
        Intent restart = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        Activity main = MainActivityTest.launch(restart);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        // With the home page hidden, the bottom menu and the pager must both hold two entries.
        assertEquals(2, navigation.getMenu().size());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.stiff_view_pager)).getAdapter().getCount());
        navigation.setSelectedItemId(R.id.navigation_mine);
        assertEquals("Mine", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void logOutClearsCredentialsAndIsHiddenWhenLoggedOut() {
        AuthManager authManager = AuthManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // Saved credentials make the log-out preference present; without them the click below
        // would fail on null.
        authManager.saveCredentials("token", "JJEVER=a; sid=b;");
        SettingsFragment settings = open();
        preference(settings, R.string.settings_key_log_out).performClick();
        assertFalse(authManager.isLoggedIn());
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // A new settings screen opened after log-out must leave out the log-out preference
        // entirely.
        assertNull(preference(open(), R.string.settings_key_log_out));
    }

    @Test
    public void clearCacheConfirms() {
        SettingsFragment settings = open();
        // the title the screen sets stays over the activity's label
        assertEquals("Settings", ((Toolbar) settings.requireActivity().findViewById(R.id.toolbar)).getTitle().toString());
        preference(settings, R.string.settings_key_clear_cache).performClick();
        // The toast is read only after Await.idle, so the work the click starts can show its
        // confirmation first.
        Await.idle(100);
        assertEquals(settings.getString(R.string.settings_cache_cleared), ShadowToast.getTextOfLatestToast());
    }
}
