package com.lorleria.purebook.universal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import com.lorleria.purebook.BasePreferenceFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.AppSettings;
import com.lorleria.purebook.util.ToastUtils;

import g.m.h_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Hosts the preference screen and restarts the app when a preference key listed in
 * restartNeedPrefKeySet changes.
 */
public final class SettingsFragment extends BasePreferenceFragment implements SettingsView,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Used by the click listeners below. The presenter must be set through setPresenter before any
     * click arrives.
     */
    public static final SettingsPresenter getPresenter(SettingsFragment fragment) {
        SettingsPresenter presenter = fragment.presenter;
        if (presenter == null) {
            g.r.c.f_2.p("presenter");
        }
        return presenter;
    }

    private SettingsPresenter presenter;

    /**
     * Built in initPreferences, so initPreferences must run before any preference change is
     * delivered.
     */
    private Set<String> restartNeedPrefKeySet;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        i6(R.xml.preferences);
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        g.r.c.f_2.e(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showCacheCleared() {
        ToastUtils.showShortToastResAlt(W3(), R.string.settings_cache_cleared);
    }

    @Override
    public void restartApp() {
        Context context = W3();
        // The restart is skipped when no context is returned.
        if (context != null) {
            MainActivity.O4(context);
        }
    }

    @Override
    public void showLogoutPreference() {
        // The presenter calls this only when no user is logged in.
        resetKeyIfExist(R.string.settings_key_category_other, R.string.settings_key_log_out);
    }

    @Override
    public void initPreferences() {
        setupListPreference(R.string.settings_key_default_home);
        setupListPreference(R.string.settings_key_language);
        setupListPreference(R.string.settings_key_network_line);
        // Below API 23 (M), the immersive status bar key is reset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            resetKeyIfExist(R.string.settings_key_category_ui, R.string.settings_key_immersive_status_bar);
        }
        Preference clearCachePreference = getPreferenceByResId(R.string.settings_key_clear_cache);
        if (clearCachePreference != null) {
            clearCachePreference.t0(new Preference.e_2() {
                @Override
                public final boolean a(Preference preference) {
                    getPresenter(SettingsFragment.this).clearCache();
                    return true;
                }
            });
        }
        Preference logOutPreference = getPreferenceByResId(R.string.settings_key_log_out);
        if (logOutPreference != null) {
            logOutPreference.t0(new Preference.e_2() {
                @Override
                public final boolean a(Preference preference) {
                    getPresenter(SettingsFragment.this).logout();
                    return true;
                }
            });
        }
        Preference nightModePreference = w(
                q4(R.string.settings_key_night_mode)
        );
        if (nightModePreference != null) {
            nightModePreference.l0(
                    !AppSettings.getInstance(
                            W3()
                    ).isNightModeFollowSystem()
            );
        }
        // A change to any of these keys triggers restartApp. A new setting that needs a restart
        // has to be added here.
        restartNeedPrefKeySet = new HashSet<>(h_2.d(new String[]{
                q4(R.string.settings_key_show_home_page),
                q4(R.string.settings_key_immersive_status_bar),
                q4(R.string.settings_key_night_mode),
                q4(R.string.settings_key_night_mode_follow_system),
                q4(R.string.settings_key_language)
        }));
    }

    @Override
    public void c5() {
        super.c5();
        Preference preference = m6();
        g.r.c.f_2.d(
                preference,
                "preferenceScreen"
        );
        // This removes the listener registered in h5; keep the two paired.
        preference.y().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void h5() {
        super.h5();
        Preference preference = m6();
        g.r.c.f_2.d(
                preference,
                "preferenceScreen"
        );
        preference.y().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g.r.c.f_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppInjector.startUniversalTask(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        g.r.c.f_2.e(sharedPreferences, "sharedPreferences");
        g.r.c.f_2.e(key, "key");
        if (
                restartNeedPrefKeySet
                        .contains(key)
        ) {
            restartApp();
        }
    }
}
