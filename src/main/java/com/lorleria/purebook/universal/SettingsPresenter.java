/*
 * Presenter contract for the settings screen's log-out and cache-clearing actions.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.BasePresenter;

public interface SettingsPresenter extends BasePresenter {

    void logout();

    void clearCache();
}
