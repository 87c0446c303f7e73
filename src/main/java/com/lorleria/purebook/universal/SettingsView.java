/*
 * Settings screen callbacks: preference setup, log-out hiding, the cache-cleared notice and app
 * restart.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;

public interface SettingsView extends BaseView<SettingsPresenter> {
    void showCacheCleared();

    void restartApp();

    void hideLogoutPreference();

    void initPreferences();
}
