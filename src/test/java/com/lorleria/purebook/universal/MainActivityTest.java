/*
 * Launches MainActivity the way the launcher or a link would and checks its shell. It covers three
 * bottom tabs that switch the pager page and toolbar title, and the night-mode tab colours. It
 * also covers the update dialog that the server's reported version triggers, and novel links that
 * hand off to NovelInfoActivity. launch and launcherIntent are package-level static helpers.
 */
package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleria.purebook.R;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** Starts what the launcher starts: the package's launch intent. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads whichever activity class the intent names, so the test starts the class declared
        // as the launcher instead of naming MainActivity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume, so the screen is live when
        // this returns.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the app's manifest by Robolectric's package manager.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void launcherShowsThreeTabsAndTabsSwitchPageAndTitle() throws Exception {
        Activity main = launch(launcherIntent());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        ViewPager pager = main.findViewById(R.id.stiff_view_pager);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Home", toolbar.getTitle().toString());

        // Selecting a menu item moves the pager to that tab's index and sets the toolbar title:
        // Library is index 1 and Mine is index 2.
        navigation.setSelectedItemId(R.id.navigation_library);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Library", toolbar.getTitle().toString());
        navigation.setSelectedItemId(R.id.navigation_mine);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Mine", toolbar.getTitle().toString());
    }

    @Test
    public void nightModeTabsShowWhichIsChecked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Written and committed before launch, so the activity already sees night mode when it
        // creates its views.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.settings_key_night_mode), true).commit();
        BottomNavigationView navigation = launch(launcherIntent()).findViewById(R.id.bottom_navigation_view);
        int[] checked = {android.R.attr.state_checked};
        for (ColorStateList colors : new ColorStateList[] {navigation.getItemIconTintList(), navigation.getItemTextColor()}) {
            // getColorForState returns the fallback 0 only if no state entry matches. The checked
            // state must map to the accent colour and the default to the night secondary text
            // colour, for the icon tint and the text colour alike.
            assertEquals(context.getColor(R.color.colorAccent), colors.getColorForState(checked, 0));
            assertEquals(context.getColor(R.color.textColorSecondaryLight2Night), colors.getDefaultColor());
        }
    }

    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        // The test expects version 20 not to count as newer than the installed build, while 22
        // below does.
        server.state().versionCode = 20;
        server.state().versionMessage = "Older build";
        launch(launcherIntent());
        // Idles for a fixed time rather than waiting for a condition, because the expected outcome
        // is that nothing appears.
        Await.idle(1500);
        assertNull(ShadowDialog.getLatestDialog());

        server.state().versionCode = 22;
        server.state().versionMessage = "Faster search";
        Activity main = launch(launcherIntent());
        // ShadowDialog.getLatestDialog is global, and the first launch produced no dialog, so a
        // non-null result here comes from the second launch.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Faster search"));

        // With a market app present, the confirm button opens the app's page there.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName()));
        // Registers an activity that resolves the market URI, so the confirm button finds an app
        // to open it.
        ResolveInfo marketApp = new ResolveInfo();
        marketApp.activityInfo = new ActivityInfo();
        marketApp.activityInfo.packageName = "market.app";
        marketApp.activityInfo.name = "market.app.Details";
        marketApp.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, marketApp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.idle(50);
        // Only the URI of the started intent is compared, not its target activity.
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void novelLinkOpensNovelPage() throws Exception {
        // A /book/ path link sent explicitly to MainActivity is expected to start
        // NovelInfoActivity, with the id from the path as its NOVEL_ID extra.
        Activity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/book/1001"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NovelInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("com.lorleria.purebook.NOVEL_ID"));

        // The onebook.php form carries the id in the novelid query parameter instead.
        main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/onebook.php?novelid=1002"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra("com.lorleria.purebook.NOVEL_ID"));
    }
}
