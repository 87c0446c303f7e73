/*
 * Shows the preference screen from R.xml.preferences and serves as the settings view for
 * SettingsPresenter. initPreferences sets up three list preferences, adds click handlers that
 * forward clear-cache and log-out to the presenter, sets whether night mode can be changed, and
 * builds the set of keys whose change restarts the app. While the fragment is resumed, it listens
 * to the shared preferences and calls restartApp when a key in that set changes. onViewCreated
 * hands the fragment to AppInjector.startSettings.
 */
package com.lorleria.purebook.universal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.lorleria.purebook.BasePreferenceFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.AppSettings;
import com.lorleria.purebook.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SettingsFragment extends BasePreferenceFragment implements SettingsView,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static accessor used by the click listeners; if setPresenter has not been called yet, it
     * throws through Intrinsics instead of returning null.
     */
    public static final SettingsPresenter getPresenter(SettingsFragment fragment) {
        SettingsPresenter presenter = fragment.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    private SettingsPresenter presenter;

    /**
     * Null until initPreferences runs; onSharedPreferenceChanged reads it, so initPreferences must
     * run before any preference change is delivered.
     */
    private Set<String> restartNeedPrefKeySet;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showCacheCleared() {
        ToastUtils.showShortToastResAlt(getContext(), R.string.settings_cache_cleared);
    }

    /**
     * getContext returns null when the fragment is not attached, and then nothing is launched.
     */
    @Override
    public void restartApp() {
        Context context = getContext();
        if (context != null) {
            MainActivity.launch(context);
        }
    }

    @Override
    public void hideLogoutPreference() {
        // Nothing happens when either the category or the log-out preference is absent from the
        // screen.
        removePreferenceIfPresent(R.string.settings_key_category_other, R.string.settings_key_log_out);
    }

    /**
     * Removes the preference from its category, when both are on the screen.
     */
    private void removePreferenceIfPresent(int categoryResId, int prefResId) {
        PreferenceCategory category = getPreferenceByResId(categoryResId);
        Preference preference = getPreferenceByResId(prefResId);
        if (category != null && preference != null) {
            category.removePreference(preference);
        }
    }

    @Override
    public void initPreferences() {
        setupListPreference(R.string.settings_key_default_home);
        setupListPreference(R.string.settings_key_language);
        setupListPreference(R.string.settings_key_network_line);
        // Below API 23 (M), the immersive status bar preference is removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            removePreferenceIfPresent(R.string.settings_key_category_ui, R.string.settings_key_immersive_status_bar);
        }
        Preference clearCachePreference = getPreferenceByResId(R.string.settings_key_clear_cache);
        if (clearCachePreference != null) {
            // Returning true from each click listener reports the click as handled.
            clearCachePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    getPresenter(SettingsFragment.this).clearCache();
                    return true;
                }
            });
        }
        Preference logOutPreference = getPreferenceByResId(R.string.settings_key_log_out);
        if (logOutPreference != null) {
            logOutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    getPresenter(SettingsFragment.this).logout();
                    return true;
                }
            });
        }
        // When night mode follows the system, the manual night mode preference is disabled;
        // otherwise it is enabled. The setting is read once, when initPreferences runs.
        Preference nightModePreference = findPreference(
                getString(R.string.settings_key_night_mode)
        );
        if (nightModePreference != null) {
            nightModePreference.setEnabled(
                    !AppSettings.getInstance(
                            getContext()
                    ).isNightModeFollowSystem()
            );
        }
        // A change to any of these five keys triggers restartApp through
        // onSharedPreferenceChanged.
        restartNeedPrefKeySet = new HashSet<>(Arrays.asList(new String[]{
                getString(R.string.settings_key_show_home_page),
                getString(R.string.settings_key_immersive_status_bar),
                getString(R.string.settings_key_night_mode),
                getString(R.string.settings_key_night_mode_follow_system),
                getString(R.string.settings_key_language)
        }));
    }

    /**
     * Unregistering here and registering in onResume limits change notifications to the time the
     * fragment is resumed; checkNotNullExpressionValue throws if there is no preference screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        Preference preference = getPreferenceScreen();
        Intrinsics.checkNotNullExpressionValue(
                preference,
                "preferenceScreen"
        );
        preference.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Preference preference = getPreferenceScreen();
        Intrinsics.checkNotNullExpressionValue(
                preference,
                "preferenceScreen"
        );
        preference.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The Intrinsics checks throw when a required non-null parameter is null.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppInjector.startSettings(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        // Changes to any other key are ignored; a change to a restart key relaunches through
        // restartApp.
        if (
                restartNeedPrefKeySet
                        .contains(key)
        ) {
            restartApp();
        }
    }
}
