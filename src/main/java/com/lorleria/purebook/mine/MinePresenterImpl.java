/*
 * Drives the Mine tab. reload fills the user header and the account counters, ifLoggedIn gates the
 * screens that need an account, and the bookmark methods move all bookmarks to and from
 * bookmarks.json with Gson. Login state is read from AuthManager before any repository is asked.
 * onDestroy replaces the view, so repository callbacks that arrive later no longer reach the
 * destroyed screen.
 */
package com.lorleria.purebook.mine;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.BookmarkRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.SingletonAccountSource;
import com.lorleria.purebook.data.repository.UserRepository;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * Presenter of the Mine tab.
 */
public class MinePresenterImpl implements MinePresenter2 {
    /** Name of the bookmarks file inside the export folder. */
    static final String BOOKMARKS_FILE = "bookmarks.json";

    private final UserRepository userRepository;
    private final SingletonAccountSource accountSource;
    private final BookmarkRepository bookmarkRepository;
    private final AuthManager authManager;
    private MineView view;

    public MinePresenterImpl(MineView view, UserRepository userRepository,
                             SingletonAccountSource accountSource,
                             BookmarkRepository bookmarkRepository, AuthManager authManager) {
        this.view = Preconditions.checkNotNull(view);
        this.userRepository = Preconditions.checkNotNull(userRepository);
        this.accountSource = Preconditions.checkNotNull(accountSource);
        this.bookmarkRepository = Preconditions.checkNotNull(bookmarkRepository);
        this.authManager = Preconditions.checkNotNull(authManager);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    /**
     * Loads the user header and the counters; logged out, the header and counters are reset.
     */
    private void reload() {
        // When logged out, no request is made: the header and counters are reset directly, and any
        // progress left from an earlier load is hidden.
        if (!authManager.isLoggedIn()) {
            view.showLoggedOutHeader();
            view.resetPoints();
            view.hideProgress();
            return;
        }
        // The user and account requests run side by side. Only the account callbacks hide the
        // progress, so it stays up until the counters arrive or fail, whatever happens to the user
        // request.
        view.showProgress();
        userRepository.getUser(new DataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                view.showUser(user);
            }

            @Override
            public void onError(ErrorType errorType) {
                view.showUserError();
            }
        });
        accountSource.fetchAccount(new DataCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                view.showAccount(account);
                view.hideProgress();
            }

            @Override
            public void onError(ErrorType errorType) {
                // A failed account load is logged and the counters are reset. The header filled by
                // the other request is left as it is.
                Logger.log("MinePresenter", errorType.toString());
                view.resetPoints();
                view.hideProgress();
            }
        });
    }

    /**
     * Runs the action when logged in, otherwise opens login.
     */
    private void ifLoggedIn(Runnable action) {
        if (authManager.isLoggedIn()) {
            action.run();
        } else {
            view.navigateToLogin();
        }
    }

    @Override
    public void refreshUserData() {
        // Does the same as loadUserData; both re-read the header and the counters.
        reload();
    }

    @Override
    public void loadUserData() {
        reload();
    }

    @Override
    public void requireLogin() {
        // The action is empty, so this opens login when logged out and does nothing otherwise.
        ifLoggedIn(() -> { });
    }

    @Override
    public void openFollowings() {
        ifLoggedIn(view::openFollowings);
    }

    @Override
    public void openAccount() {
        ifLoggedIn(view::openAccount);
    }

    @Override
    public void openNotifications() {
        ifLoggedIn(view::openNotifications);
    }

    @Override
    public void openFavoriteUpdates() {
        ifLoggedIn(view::openFavoriteUpdates);
    }

    /**
     * Exports every bookmark into the folder at path.
     */
    @Override
    public void exportBookmarks(String path) {
        // Reported before the asynchronous read starts, so the view can show that work has begun.
        view.showImportExportStarted();
        bookmarkRepository.getBookmarks(new ListCallback<Bookmark>() {
            @Override
            public void onSuccess(List<Bookmark> bookmarks) {
                File dir = new File(path);
                // The mkdirs result is not checked. If the folder is missing afterwards, creating
                // the FileWriter throws and the export is reported as failed.
                dir.mkdirs();
                // Try-with-resources closes the writer, flushing the JSON, on both success and
                // failure.
                try (Writer writer = new FileWriter(new File(dir, BOOKMARKS_FILE))) {
                    new Gson().toJson(bookmarks, writer);
                    view.showBookmarksExported();
                } catch (IOException e) {
                    Logger.error("MinePresenter", e.toString());
                    view.showExportFailed();
                }
            }

            @Override
            public void onError(ErrorType errorType) {
                // No bookmark to export.
                view.showNoBookmarks();
            }
        });
    }

    /**
     * Replaces the bookmarks with the ones in the file exported into the folder at path.
     */
    @Override
    public void importBookmarks(String path) {
        view.showImportExportStarted();
        // Uses the same file name that export writes, so a folder produced by exportBookmarks can
        // be imported as it is.
        File file = new File(path, BOOKMARKS_FILE);
        if (!file.exists()) {
            view.showBookmarksFileNotExist();
            return;
        }
        List<Bookmark> bookmarks;
        // Parsing runs on the calling thread, before the repository is asked.
        try (Reader reader = new FileReader(file)) {
            // The anonymous TypeToken subclass keeps the List<Bookmark> type at runtime, so Gson
            // builds Bookmark objects rather than generic maps.
            bookmarks = new Gson().fromJson(reader, new TypeToken<List<Bookmark>>() { }.getType());
        } catch (IOException | RuntimeException e) {
            Logger.error("MinePresenter", e.toString());
            view.showImportFailed();
            return;
        }
        // The outcome of syncBookmarks alone decides whether the import is reported as succeeded
        // or failed.
        bookmarkRepository.syncBookmarks(bookmarks, new ActionCallback() {
            @Override
            public void onSuccess() {
                view.showImportSucceeded();
            }

            @Override
            public void onError(ErrorType errorType) {
                view.showImportFailed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Repository callbacks that finish later then reach the empty view instead of the
        // destroyed one.
        view = EmptyListeners.emptyMineView();
    }
}
