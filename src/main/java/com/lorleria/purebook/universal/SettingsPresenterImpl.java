/*
 * Handles settings actions for SettingsView. logout preloads data, logs out through the user
 * repository, clears the stored credentials and asks the view to restart the app. clearCache
 * clears the Glide cache manager's caches and all stored chapters, then tells the view. start sets
 * up the preferences and hides the log-out entry when no user is logged in, and onDestroy swaps in
 * an empty view.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.UserRepository;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.DataInitializer;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.GlideCacheManager;

import com.google.common.base.Preconditions;

public class SettingsPresenterImpl implements SettingsPresenter {

    private DataInitializer dataInitializer;
    private UserRepository userRepository;
    private AuthManager accountManager;
    private GlideCacheManager cacheManager;
    private ChapterRepository chapterRepository;
    private SettingsView view;

    public SettingsPresenterImpl(DataInitializer dataInitializer, UserRepository userRepository,
                                 AuthManager accountManager,
                                 GlideCacheManager cacheManager,
                                 ChapterRepository chapterRepository,
                                 SettingsView view) {
        this.dataInitializer = Preconditions.checkNotNull(dataInitializer);
        this.userRepository = Preconditions.checkNotNull(userRepository);
        this.accountManager = Preconditions.checkNotNull(accountManager);
        this.cacheManager = Preconditions.checkNotNull(cacheManager);
        this.chapterRepository = Preconditions.checkNotNull(chapterRepository);
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void logout() {
        // The credentials are cleared before restartApp is requested.
        dataInitializer.preloadData();
        userRepository.logout();
        accountManager.clearCredentials();
        view.restartApp();
    }

    @Override
    public void clearCache() {
        cacheManager.clearCaches();
        chapterRepository.clearAll();
        view.showCacheCleared();
    }

    @Override
    public void start() {
        view.initPreferences();
        // Users who are not logged in never see the log-out entry, because it is removed from the
        // screen.
        if (!accountManager.isLoggedIn()) {
            view.hideLogoutPreference();
        }
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptySettingsView();
    }
}
