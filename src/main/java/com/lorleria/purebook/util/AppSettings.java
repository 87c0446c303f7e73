package com.lorleria.purebook.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import com.lorleria.purebook.R;

/**
 * The user's settings, read from the default SharedPreferences under the keys of
 * res/xml/preferences.xml. One instance per process, bound to the current Application.
 */
public class AppSettings {
    /** The stand-in of the novel site on this machine. */
    public static final String DEFAULT_NETWORK_HOST = "127.0.0.1:8080";

    private static AppSettings instance;

    private Context context;

    private AppSettings(Context context) {
        this.context = context;
    }

    public static synchronized AppSettings getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null) {
            instance = new AppSettings(app);
        } else if (instance.context != app) {
            instance.context = app;
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private boolean getBoolean(int keyRes, boolean defValue) {
        return prefs().getBoolean(context.getString(keyRes), defValue);
    }

    private String getString(int keyRes, String defValue) {
        String value = prefs().getString(context.getString(keyRes), defValue);
        return value == null ? defValue : value;
    }

    /** With "follow system" on, the system's night mode decides. */
    public boolean isNightMode() {
        if (isNightModeFollowSystem()) {
            int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return uiMode == Configuration.UI_MODE_NIGHT_YES;
        }
        return getBoolean(R.string.settings_key_night_mode, false);
    }

    public boolean isNightModeFollowSystem() {
        return getBoolean(R.string.settings_key_night_mode_follow_system, false);
    }

    public boolean isColoredStatusBar() {
        return getBoolean(R.string.settings_key_immersive_status_bar, true);
    }

    /** "host:port" of the novel site. */
    public String getNetworkHost() {
        return getString(R.string.settings_key_network_line, DEFAULT_NETWORK_HOST);
    }

    /** The language tag chosen ("auto" follows the system). */
    public String getLanguage() {
        return getString(R.string.settings_key_language, "auto");
    }

    public boolean isAppUpdateNotificationEnabled() {
        return getBoolean(R.string.settings_key_app_update_notification, true);
    }

    public boolean isBackKeyToExit() {
        return getBoolean(R.string.settings_key_back_key_to_exit, true);
    }

    public boolean isShowHomePage() {
        return getBoolean(R.string.settings_key_show_home_page, true);
    }

    /** "0" home, "1" library, "2" mine; never null. */
    public String getDefaultPage() {
        return getString(R.string.settings_key_default_page, "0");
    }

    public boolean isFixedMainActivityToolbar() {
        return getBoolean(R.string.settings_key_fixed_toolbar, false);
    }

    /** The home type shown first: bhxs, yq, noyq or nocp. */
    public String getDefaultHome() {
        return getString(R.string.settings_key_default_home, "bhxs");
    }

    public boolean isStatusBarVisible() {
        return getBoolean(R.string.settings_key_status_bar_visible, false);
    }

    public boolean isLowProfileEnabled() {
        return getBoolean(R.string.settings_key_low_profile, true);
    }

    /** Whether the reader's pages keep their scroll bar shown (no fading). */
    public boolean getPageConfig() {
        return getBoolean(R.string.settings_key_disable_scroll_bar_fade, false);
    }

    public boolean isVolumeKeyPagingEnabled() {
        return getBoolean(R.string.settings_key_volume_key_paging, true);
    }

    public boolean isBottomPaddingEnabled() {
        return getBoolean(R.string.settings_key_bottom_padding, true);
    }
}
