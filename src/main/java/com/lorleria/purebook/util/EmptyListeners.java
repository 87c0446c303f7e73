package com.lorleria.purebook.util;

import android.util.SparseArray;

import com.lorleria.purebook.authorcolumn.AuthorColumnPresenter;
import com.lorleria.purebook.authorcolumn.AuthorColumnView;
import com.lorleria.purebook.catalog.BookmarkPresenter;
import com.lorleria.purebook.catalog.BookmarkView;
import com.lorleria.purebook.catalog.ChapterPresenter;
import com.lorleria.purebook.catalog.ChapterView;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.comments.CommentEditPresenter;
import com.lorleria.purebook.comments.CommentEditView;
import com.lorleria.purebook.comments.CommentSubmitPresenter;
import com.lorleria.purebook.comments.CommentSubmitView;
import com.lorleria.purebook.comments.CommentsPresenter;
import com.lorleria.purebook.comments.CommentsView;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.DepositTrace;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.download.DownloadPresenter;
import com.lorleria.purebook.download.DownloadTarget;
import com.lorleria.purebook.download.DownloadView;
import com.lorleria.purebook.download.DownloadedChapter;
import com.lorleria.purebook.followings.FollowingsPresenter;
import com.lorleria.purebook.followings.FollowingsView;
import com.lorleria.purebook.home.HomePresenter;
import com.lorleria.purebook.home.HomeView;
import com.lorleria.purebook.library.FavoriteItemPresenter;
import com.lorleria.purebook.library.FavoriteItemView;
import com.lorleria.purebook.library.LibraryOnCategoryTarget;
import com.lorleria.purebook.library.LibraryPresenter;
import com.lorleria.purebook.library.LibraryView;
import com.lorleria.purebook.mine.CommentListPresenter;
import com.lorleria.purebook.mine.CommentListView;
import com.lorleria.purebook.mine.DepositPresenter;
import com.lorleria.purebook.mine.DepositView;
import com.lorleria.purebook.mine.FavoritePresenter;
import com.lorleria.purebook.mine.FavoriteUpdatesView;
import com.lorleria.purebook.mine.MinePresenter2;
import com.lorleria.purebook.mine.MineView;
import com.lorleria.purebook.mine.NotificationsPresenter;
import com.lorleria.purebook.mine.NotificationsView;
import com.lorleria.purebook.mine.PurchaseTracePresenter;
import com.lorleria.purebook.mine.PurchaseTraceView;
import com.lorleria.purebook.novelinfo.NovelInfoPresenter;
import com.lorleria.purebook.novelinfo.NovelInfoView;
import com.lorleria.purebook.reader.ChapterBuyPresenter;
import com.lorleria.purebook.reader.ChapterBuyView;
import com.lorleria.purebook.reader.ReaderPageView;
import com.lorleria.purebook.reader.ReaderSettingsPresenter;
import com.lorleria.purebook.reader.ReaderView;
import com.lorleria.purebook.reader.ReaderView2;
import com.lorleria.purebook.reader.ReaderPresenter;
import com.lorleria.purebook.reader.SpacingPresenter;
import com.lorleria.purebook.reader.SpacingView;
import com.lorleria.purebook.reader.BookFileActions;
import com.lorleria.purebook.reader.ColorTheme;
import com.lorleria.purebook.universal.MainPresenter;
import com.lorleria.purebook.universal.MainView;
import com.lorleria.purebook.universal.LoginPresenter;
import com.lorleria.purebook.universal.LoginView;
import com.lorleria.purebook.universal.SearchPresenter;
import com.lorleria.purebook.universal.SearchView2;
import com.lorleria.purebook.universal.SettingsPresenter;
import com.lorleria.purebook.universal.SettingsView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Factories for view objects whose methods all do nothing. A presenter holding one can keep
 * calling view methods with no effect and no null checks. Each call builds a new anonymous
 * instance, so two results never compare equal by identity.
 */
public class EmptyListeners {
    /**
     * Returns a SettingsView whose methods all do nothing.
     */
    public static SettingsView emptySettingsView() {
        // The anonymous class is created inside a static method, so it has no enclosing instance
        // and refers to no other object; keeping it in a long-lived field keeps nothing else
        // alive.
        return new SettingsView() {
            @Override
            public void setPresenter(SettingsPresenter presenter) {

            }

            // With the empty body, a presenter that reaches this call on the placeholder gets no
            // restart and no sign that the restart was skipped.
            @Override
            public void restartApp() {

            }

            @Override
            public void hideLogoutPreference() {

            }

            // No preferences are built, and no flag records that this ran, so hideLogoutPreference
            // or showCacheCleared behave the same before or after it.
            @Override
            public void initPreferences() {

            }

            @Override
            public void showCacheCleared() {

            }
        };
    }

    /**
     * Returns a new DepositView placeholder; enableLoadMore and disableLoadMore leave no flag
     * behind, so there is no paging state to reset when a real view takes over.
     */
    public static DepositView emptyDepositView() {
        return new DepositView() {
            @Override
            public void initViews() {

            }

            @Override
            public void navigateToLogin() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showEmptyView() {

            }

            // The deposit list is neither read nor kept, so null, empty or very long lists cost
            // the same, and nothing builds up over repeated appends.
            @Override
            public void appendDeposits(List<DepositTrace> deposits) {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void hideRetryButton() {

            }

            // Retry-button show and hide calls keep no state, so an unmatched show, or a hide
            // before any show, leaves nothing pending.
            @Override
            public void showRetryButton() {

            }

            @Override
            public void enableLoadMore() {
            }

            @Override
            public void disableLoadMore() {

            }

            // The presenter is dropped instead of stored, so this placeholder never calls back
            // into a presenter, and a null argument is accepted.
            @Override
            public void setPresenter(DepositPresenter presenter) {

            }
        };
    }

    /**
     * Returns a new PurchaseTraceView placeholder; the date, mode, paging and button methods it
     * overrides have empty bodies, so showMonthMode and showYearMode can come in either order.
     */
    public static PurchaseTraceView emptyPurchaseTraceView() {
        return new PurchaseTraceView() {
            @Override
            public void hideEmptyView() {

            }

            // The purchase list is not read or kept, so a null list raises nothing and there is no
            // running list for later calls.
            @Override
            public void appendPurchases(List<PurchaseTrace> purchases) {

            }

            @Override
            public void initViews() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showNextButton() {

            }

            @Override
            public void navigateToLogin() {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void showEmptyView() {

            }

            // Because appendPurchases keeps nothing, clearing has the same zero effect whether it
            // runs before or after an append.
            @Override
            public void clearPurchases() {
            }

            @Override
            public void enableLoadMore() {
            }

            @Override
            public void disableLoadMore() {
            }

            @Override
            public void disableDateArrows() {
            }

            @Override
            public void enableDateArrows() {

            }

            @Override
            public void showRetryButton() {

            }

            @Override
            public void hideRetryButton() {

            }

            @Override
            public void showMonthMode() {

            }

            @Override
            public void showYearMode() {

            }

            // Year and month are neither checked nor formatted, so a month of 0 or 13 is ignored
            // as quietly as a valid one.
            @Override
            public void showDate(int year, int month) {

            }

            // Enable, show and disable calls for the previous, next and date-arrow controls are
            // each ignored, so no control state exists here to fall out of step.
            @Override
            public void disablePreviousButton() {

            }

            @Override
            public void showPreviousButton() {

            }

            @Override
            public void disableNextButton() {

            }

            @Override
            public void setPresenter(PurchaseTracePresenter presenter) {

            }
        };
    }

    /**
     * Returns a new AuthorColumnView placeholder; follow state is not recorded, so showFollowed
     * and showUnfollowed may arrive in either order or repeat.
     */
    public static AuthorColumnView emptyAuthorColumnView() {
        return new AuthorColumnView() {
            @Override
            public void setupViews() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            // The column object is not read, so a null column or one with missing fields raises no
            // error here.
            @Override
            public void showColumn(AuthorColumn authorColumn) {
            }

            @Override
            public void showFollowed() {
            }

            @Override
            public void showUnfollowed() {
            }

            // A load failure reported here produces no retry or message, and nothing remembers
            // that the load failed.
            @Override
            public void showLoadFailed() {
            }

            @Override
            public void setPresenter(AuthorColumnPresenter presenter) {
            }
        };
    }

    /**
     * Returns a ChapterBuyView whose methods all do nothing.
     */
    public static ChapterBuyView emptyChapterBuyView() {
        return new ChapterBuyView() {
            @Override
            public void showLoginRequired() {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void showBusinessError() {

            }

            @Override
            public void showCatalog(Catalog catalog) {

            }

            // The page number is not range-checked, so 0, negative or past-the-end values are
            // accepted and dropped.
            @Override
            public void showInitialPosition(int accountPageNumber) {

            }

            @Override
            public void disablePurchaseButton() {

            }

            @Override
            public void hidePurchaseProgress() {

            }

            @Override
            public void showPurchaseProgress() {

            }

            // A purchase that completes after this placeholder is in use is reported to nothing,
            // and the success is not queued for any later view.
            @Override
            public void onPurchaseSuccess() {

            }

            // The index list is never iterated, so null, empty or duplicate indices all lead to
            // the same empty call.
            @Override
            public void onChaptersPurchased(List<Integer> indices) {

            }

            // Enable and disable calls for the purchase button hold no state, so their order and
            // pairing make no difference here.
            @Override
            public void enablePurchaseButton() {

            }

            @Override
            public void setPresenter(ChapterBuyPresenter presenter) {

            }
        };
    }

    /**
     * Returns a new BookmarkView placeholder; showBookmarks does not fall back to showEmpty when
     * given an empty list, since neither method does anything.
     */
    public static BookmarkView emptyBookmarkView() {
        return new BookmarkView() {
            @Override
            public void initList() {
            }

            // The bookmark list is not read, so a null list raises nothing.
            @Override
            public void showBookmarks(List<Bookmark> bookmarks) {
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void setPresenter(BookmarkPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new CommentsView placeholder that takes list, paging, reply and login-state calls
     * into empty bodies.
     */
    public static CommentsView emptyCommentsView() {
        return new CommentsView() {
            @Override
            public void setupList() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            // The comment list is not read or appended anywhere, so a later clearComments has
            // nothing to remove.
            @Override
            public void showComments(List<Comment> comments) {
            }

            @Override
            public void clearComments() {
            }

            @Override
            public void navigateToLogin() {
            }

            @Override
            public void showNetworkError() {
            }

            @Override
            public void showEmpty() {
            }

            // Load-more show and hide keep no flag, so a presenter's idea of whether more can be
            // loaded is not mirrored here.
            @Override
            public void showLoadMore() {
            }

            @Override
            public void hideLoadMore() {
            }

            @Override
            public void showNotPurchased() {
            }

            @Override
            public void showNotLoggedIn() {
            }

            // The position is not checked against any list, so a position that no longer exists
            // after clearComments is accepted.
            @Override
            public void showReplyLoading(int position) {
            }

            @Override
            public void hideReplyLoading(int position) {
            }

            @Override
            public void showNoMoreReplies() {
            }

            // Neither the replies nor the position are used; replies are dropped rather than
            // attached to a comment, and a null list raises nothing.
            @Override
            public void showReplies(List<Comment.Reply> replies, int position) {
            }

            @Override
            public void setPresenter(CommentsPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new CommentEditView placeholder; the nickname and draft strings it receives are
     * not shown or kept.
     */
    public static CommentEditView emptyCommentEditView() {
        return new CommentEditView() {
            @Override
            public void showNickname(String nickname) {
            }

            // Draft text passed here is discarded, so this object cannot hand it back later.
            @Override
            public void showDraftBody(String draftBody) {
            }

            @Override
            public void showProgress() {
            }

            // Submit enable and disable calls keep no state, so a disable without a matching
            // enable leaves nothing stuck.
            @Override
            public void enableSubmit() {
            }

            @Override
            public void disableSubmit() {
            }

            @Override
            public void onCommentSent() {
            }

            // Nothing is sent: the novel id, score, content, parent id and reply target are all
            // unread, so an out-of-range score or null content raises no error and no request
            // starts.
            @Override
            public void sendComment(String novelId, int score, String content, int parentId,
                                    String replyTo) {
            }

            @Override
            public void setPresenter(CommentEditPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new CommentSubmitView placeholder whose error, login and success callbacks have
     * empty bodies.
     */
    public static CommentSubmitView emptyCommentSubmitView() {
        return new CommentSubmitView() {
            @Override
            public void showAuthError() {
            }

            @Override
            public void showFrequencyError() {
            }

            @Override
            public void showBusinessError() {
            }

            // Neither the text nor the status code is looked at, so any status, including 0 or a
            // negative one, is handled the same way.
            @Override
            public void showGenericError(String commentOpt, int status) {
            }

            @Override
            public void navigateToLogin() {
            }

            // A successful submit reported here triggers no follow-up; the caller gets no
            // confirmation back.
            @Override
            public void onSubmitSuccess() {
            }

            @Override
            public void setPresenter(CommentSubmitPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new FavoriteUpdatesView placeholder; progress, retry, empty-view and list calls
     * leave no state behind.
     */
    public static FavoriteUpdatesView emptyFavoriteUpdatesView() {
        return new FavoriteUpdatesView() {
            @Override
            public void initViews() {

            }

            @Override
            public void navigateToLogin() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void hideRetryButton() {

            }

            @Override
            public void showRetryButton() {

            }

            @Override
            public void showEmptyView() {

            }

            @Override
            public void hideEmptyView() {

            }

            // Hiding and showing favorites keep no visibility flag, so either may come first or
            // repeat.
            @Override
            public void hideFavorites() {

            }

            // The favorites list is not read, so a null list raises nothing.
            @Override
            public void showFavorites(List<Favorite> favorites) {

            }

            @Override
            public void setPresenter(FavoritePresenter presenter) {

            }
        };
    }

    /**
     * Returns a new FollowingsView placeholder; follow and unfollow callbacks update no list.
     */
    public static FollowingsView emptyFollowingsView() {
        return new FollowingsView() {
            @Override
            public void navigateToLogin() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showFollowings(List<Author> followings) {
            }

            // The author is not added to any list here, and a null author is accepted.
            @Override
            public void onFollowed(Author author) {
            }

            // Unfollowing an author that was never shown or followed raises nothing, since no list
            // is consulted.
            @Override
            public void onUnfollowed(Author author) {
            }

            @Override
            public void showEmptyFollowings() {
            }

            @Override
            public void showNotLoggedIn() {
            }

            @Override
            public void setPresenter(FollowingsPresenter presenter) {
            }

            @Override
            public void initViews() {
            }
        };
    }

    /**
     * Returns a new HomeView placeholder; progress, retry, read-trace and channel calls all land
     * in empty bodies.
     */
    public static HomeView emptyHomeView() {
        return new HomeView() {
            @Override
            public void initViews() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showRetry() {

            }

            @Override
            public void hideRetry() {

            }

            @Override
            public void hideReadTraces() {

            }

            // The read traces are not read, so a null or empty list behaves the same as a full
            // one.
            @Override
            public void showReadTraces(List<ReadTrace> readTraces) {

            }

            @Override
            public void setPresenter(HomePresenter presenter) {

            }

            // Channels passed here are dropped, so a null list raises nothing.
            @Override
            public void showChannels(List<Channel> channels) {

            }

            @Override
            public void showTags() {

            }
        };
    }

    /**
     * Returns a new LibraryView placeholder; counts, sync dates and delete or unfavorite results
     * are ignored.
     */
    public static LibraryView emptyLibraryView() {
        return new LibraryView() {
            @Override
            public void setupList() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            // The map is never iterated, so the category order a LinkedHashMap keeps has no effect
            // here, and a null map is accepted.
            @Override
            public void showFavoritesByCategory(
                    LinkedHashMap<LibraryOnCategoryTarget, List<Favorite>> favoritesByCategory) {
            }

            @Override
            public void showNetworkError() {
            }

            @Override
            public void openLogin() {
            }

            // The count is not checked, so zero or a negative count is dropped like any other.
            @Override
            public void showFavoriteCount(int count) {
            }

            // Takes a boxed Long that is never unboxed, so a null date does not throw.
            @Override
            public void showLastSyncDate(Long lastSyncDate) {
            }

            // Success and failure reports for delete and unfavorite are all ignored, so the caller
            // gets no feedback either way.
            @Override
            public void showDeleteSucceeded() {
            }

            @Override
            public void showUnfavoriteSucceeded() {
            }

            @Override
            public void showDeleteFailed() {
            }

            @Override
            public void showUnfavoriteFailed() {
            }

            @Override
            public void setPresenter(LibraryPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new FavoriteItemView placeholder; list, unfavorite and chapter-delete results are
     * dropped.
     */
    public static FavoriteItemView emptyFavoriteItemView() {
        return new FavoriteItemView() {
            @Override
            public void setupViews() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            // The favorites list is not read, so null, empty or duplicate entries raise nothing.
            @Override
            public void showFavorites(List<Favorite> favorites) {
            }

            @Override
            public void showUnfavoriteSuccess() {
            }

            @Override
            public void showUnfavoriteError() {
            }

            // Deleted-chapter and delete-error reports both do nothing, so no outcome of a delete
            // is visible through this object.
            @Override
            public void showChaptersDeleted() {
            }

            @Override
            public void showDeleteChaptersError() {
            }

            @Override
            public void setPresenter(FavoriteItemPresenter presenter) {
            }
        };
    }

    /**
     * Returns a LoginView whose methods all do nothing.
     */
    public static LoginView emptyLoginView() {
        return new LoginView() {
            // The random string is not used to fetch or draw a captcha, so a null or empty value
            // raises nothing.
            @Override
            public void showCaptcha(String random) {
            }

            @Override
            public void showNameError() {
            }

            @Override
            public void hideNameError() {
            }

            @Override
            public void showPasswordError() {
            }

            @Override
            public void hidePasswordError() {
            }

            @Override
            public void showNoInternet() {
            }

            // Input-error calls show nothing, and no error state remains that hideNameError or
            // hidePasswordError would need to clear.
            @Override
            public void showInputErrors() {
            }

            // Login-button enable, text and progress calls keep no state, so a disable with no
            // matching enable leaves nothing stuck.
            @Override
            public void disableLoginButton() {
            }

            @Override
            public void enableLoginButton() {
            }

            @Override
            public void showLoginProgress() {
            }

            @Override
            public void hideLoginProgress() {
            }

            @Override
            public void clearLoginButtonText() {
            }

            @Override
            public void resetLoginButtonText() {
            }

            @Override
            public void showCaptchaError() {
            }

            // A login success reported here leads to no navigation or message.
            @Override
            public void showLoginSuccess() {
            }

            @Override
            public void setPresenter(LoginPresenter presenter) {
            }
        };
    }

    /**
     * Returns a MainView whose methods all do nothing.
     */
    public static MainView emptyMainView() {
        return new MainView() {
            // The version is neither read nor compared, so no update dialog appears whatever is
            // passed, including null.
            @Override
            public void showUpdateDialog(Version version) {
            }

            @Override
            public void initViews() {
            }

            @Override
            public void setPresenter(MainPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new MineView placeholder; account, import, export and navigation calls fall into
     * empty bodies.
     */
    public static MineView emptyMineView() {
        return new MineView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            // No screen opens; the open and navigate methods here produce no navigation.
            @Override
            public void openFavoriteUpdates() {
            }

            @Override
            public void showBookmarksExported() {
            }

            // The account is not read, so a null account raises nothing.
            @Override
            public void showAccount(Account account) {
            }

            @Override
            public void showNoBookmarks() {
            }

            @Override
            public void showImportSucceeded() {
            }

            @Override
            public void openNotifications() {
            }

            @Override
            public void openAccount() {
            }

            @Override
            public void showImportFailed() {
            }

            @Override
            public void showLoggedOutHeader() {
            }

            @Override
            public void showImportExportStarted() {
            }

            @Override
            public void navigateToLogin() {
            }

            @Override
            public void showExportFailed() {
            }

            // Nothing is reset because no points value is held.
            @Override
            public void resetPoints() {
            }

            // The user object is not read, so a null or partly filled user raises nothing.
            @Override
            public void showUser(User user) {
            }

            @Override
            public void showUserError() {
            }

            @Override
            public void showBookmarksFileNotExist() {
            }

            @Override
            public void openFollowings() {
            }

            @Override
            public void initViews() {

            }

            @Override
            public void setPresenter(MinePresenter2 presenter) {

            }
        };
    }

    /**
     * Returns a new CommentListView placeholder; progress, retry, paging and list calls keep no
     * state.
     */
    public static CommentListView emptyCommentListView() {
        return new CommentListView() {
            @Override
            public void initViews() {

            }

            @Override
            public void navigateToLogin() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void hideRetryButton() {

            }

            @Override
            public void showRetryButton() {

            }

            @Override
            public void enableLoadMore() {

            }

            @Override
            public void disableLoadMore() {

            }

            // The comment list is not read, so a null list raises nothing.
            @Override
            public void showComments(List<Comment> comments) {

            }

            @Override
            public void showEmptyView() {

            }

            @Override
            public void setPresenter(CommentListPresenter presenter) {

            }
        };
    }

    /**
     * Returns a new NotificationsView placeholder; list, detail and selection calls are dropped.
     */
    public static NotificationsView emptyNotificationsView() {
        return new NotificationsView() {
            @Override
            public void initViews() {

            }

            @Override
            public void navigateToLogin() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showNetworkError() {

            }

            @Override
            public void hideRetryButton() {

            }

            @Override
            public void showRetryButton() {

            }

            @Override
            public void enableLoadMore() {

            }

            @Override
            public void disableLoadMore() {

            }

            // The details object is not read, so a null value raises nothing.
            @Override
            public void showDetails(MessageNotificationDetails details) {

            }

            // The notification list is not stored, so later selection calls have no list to index
            // into.
            @Override
            public void showNotifications(List<MessageNotification> notifications) {

            }

            // Selection is not tracked, so selecting one position and deselecting another, or
            // deselecting one never selected, are all accepted.
            @Override
            public void selectNotification(int position) {

            }

            @Override
            public void deselectNotification(int position) {

            }

            @Override
            public void showDetailsError() {

            }

            @Override
            public void showEmptyView() {

            }

            @Override
            public void setPresenter(NotificationsPresenter presenter) {

            }
        };
    }

    /**
     * Returns a new ChapterView placeholder; chapter display, navigation and scrolling calls are
     * dropped.
     */
    public static ChapterView emptyChapterView() {
        return new ChapterView() {
            @Override
            public void showLogin() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showNetworkError() {
            }

            // Neither the chapter list nor the SparseArray table is read, so mismatched sizes or
            // missing keys between them cause no error.
            @Override
            public void showChapters(List<Catalog.ChapterInfo> chapters,
                                     SparseArray<Chapter> chapterTable) {
            }

            // No reader opens; the index is not range-checked and the cacheOnly flag changes
            // nothing.
            @Override
            public void openReader(String novelId, String novelName, int index,
                                   boolean cacheOnly) {
            }

            @Override
            public void showChaptersNotPublished() {
            }

            @Override
            public void showReloginHint() {
            }

            @Override
            public void setPresenter(ChapterPresenter presenter) {
            }

            // Positions are not bounds-checked, so -1 or a position past the list end is ignored
            // here and in scrollToPosition.
            @Override
            public void highlightChapter(int chapterListPosition) {
            }

            @Override
            public void scrollToPosition(int chapterListPosition) {
            }
        };
    }

    /**
     * Returns a new DownloadView placeholder; creation, per-chapter and finish callbacks are all
     * dropped.
     */
    public static DownloadView emptyDownloadView() {
        return new DownloadView() {
            @Override
            public void onDownloadCreating(DownloadTarget downloadTarget) {
            }

            @Override
            public void onDownloadCreationFailed(DownloadTarget downloadTarget) {
            }

            // The chapter count is not stored, so later finished or failed counts are never
            // compared against it.
            @Override
            public void onChapterCount(DownloadTarget downloadTarget, int chapterCount) {
            }

            // No progress is worked out from the counts, so a finished count above the total, or a
            // total of 0, causes no division or error here.
            @Override
            public void onChapterFinished(DownloadTarget downloadTarget, int finishedChapterId,
                                          int finishedChapterCount, int totalChapterCount,
                                          String noticeText) {
            }

            // The failed chapter id and notice text are unread, so a failure reported here is not
            // retried or shown.
            @Override
            public void onChapterFailed(DownloadTarget downloadTarget, int failedChapterId,
                                        int finishedChapterCount, int totalChapterCount,
                                        String noticeText) {
            }

            // The downloaded-chapter list is not read, so a null or empty list raises nothing.
            @Override
            public void onDownloadFinished(DownloadTarget downloadTarget,
                                           List<DownloadedChapter> downloadedChapters) {
            }

            @Override
            public void setPresenter(DownloadPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new NovelInfoView placeholder; comment, favorite and category calls are dropped.
     */
    public static NovelInfoView emptyNovelInfoView() {
        return new NovelInfoView() {
            @Override
            public void hideCommentsPlaceholder() {
            }

            @Override
            public void showUnfavoriteFailed() {
            }

            // The wildcard lets callers pass a list of any Comment subtype; the list is still
            // never read.
            @Override
            public void showComments(List<? extends Comment> comments) {
            }

            @Override
            public void showAddCategoryProgress() {
            }

            @Override
            public void showFavoriteFailed() {
            }

            @Override
            public void dismissAddCategoryDialog() {
            }

            @Override
            public void showNoComments() {
            }

            @Override
            public void showTitle() {
            }

            // The category list is not read, so an empty list does not lead to showNoCategories.
            @Override
            public void showFavoriteCategories(List<? extends FavoriteCategory> categories) {
            }

            @Override
            public void hideAddCategoryProgress() {
            }

            @Override
            public void showNotFavorite() {
            }

            @Override
            public void showFavorite() {
            }

            @Override
            public void showNoCategories() {
            }

            @Override
            public void hideCategoriesDialog() {
            }

            @Override
            public void showCategory(FavoriteCategory category) {
            }

            @Override
            public void hideFavoriteProgress() {
            }

            @Override
            public void showCategoryAdded() {
            }

            // The novel info is not read, so no actions are set up and null is accepted.
            @Override
            public void setUpNovelInfoActions(NovelInfo novelInfo) {
            }

            @Override
            public void showCategoryAddFailed() {
            }

            @Override
            public void openLogin() {
            }

            @Override
            public void showNetworkError() {
            }

            // A duplicate-category report shows nothing and leaves the add-category dialog state
            // untouched.
            @Override
            public void showDuplicateCategory() {
            }

            @Override
            public void hideCommentsShimmer() {
            }

            @Override
            public void showFavoriteProgress() {
            }

            @Override
            public void showNovelInfo(NovelInfo novelInfo) {
            }

            @Override
            public void setPresenter(NovelInfoPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new ReaderView2 placeholder; page, chapter, catalog, bookmark and purchase calls
     * are dropped.
     */
    public static ReaderView2 emptyReaderView2() {
        return new ReaderView2() {
            @Override
            public void showBookmarked() {
            }

            @Override
            public void showNotBookmarked() {
            }

            @Override
            public void showDownloadPrompt(String novelId, String novelName) {
            }

            @Override
            public void showBuyInProgress() {
            }

            @Override
            public void showLoadError() {
            }

            @Override
            public void showAuthError() {
            }

            @Override
            public void showInsufficientBalance() {
            }

            @Override
            public void showBalanceInProgress() {
            }

            // The color string is not parsed, so a malformed or null color raises no parsing error
            // here or in showLoadingPrompt.
            @Override
            public void showLoadFailedPrompt(String color) {
            }

            @Override
            public void showLoadingPrompt(String color) {
            }

            // Neither chapter list is read, so lists of different lengths or null lists raise
            // nothing.
            @Override
            public void showChapters(List<Chapter> chapters,
                                     List<Catalog.ChapterInfo> readableChapterList) {
            }

            // The price value is not checked against any known set.
            @Override
            public void setChapterLoadingState(int price, int position) {
            }

            @Override
            public void setCatalogInfo(NovelCatalogTarget catalogTarget) {
            }

            @Override
            public void showCatalogPanel(NovelCatalogTarget catalogTarget) {
            }

            // Chapter, position and scroll offset are unread; a null chapter or a negative scrollY
            // is ignored like any other value.
            @Override
            public void showPage(Chapter currentChapter, int position, int scrollY) {
            }

            // No purchase screen opens; a zero or negative balance is not checked.
            @Override
            public void openBatchPurchase(String novelId, int balance) {
            }

            // The settings object is not read, so nothing is applied and a null value raises
            // nothing.
            @Override
            public void applySettings(ReaderSettings readerSettings) {
            }

            @Override
            public void hideLoadingPrompt() {
            }

            @Override
            public void setContentBackgroundColor(String color) {
            }

            // The page number is not range-checked, so any int, including negative values, is
            // accepted.
            @Override
            public void setCurrentPage(int page) {
            }

            @Override
            public void setUpReader(String novelId, String novelName) {
            }

            @Override
            public void setPresenter(ReaderPresenter presenter) {
            }
        };
    }

    /**
     * Returns a new ReaderPageView placeholder; file and progress callbacks are dropped.
     */
    public static ReaderPageView emptyReaderPageView() {
        return new ReaderPageView() {
            // The file is not opened or checked for existence, so a path to a missing file raises
            // nothing.
            @Override
            public void onFileLoaded(File targetFile) {
            }

            @Override
            public void onFileError(File targetFile) {
            }

            // The percentage is not clamped, so 150 or -1 is ignored as readily as 50.
            @Override
            public void showProgress(int percentage) {
            }

            @Override
            public void hideLoading() {
            }

            // The file list is not iterated, so a null or empty list raises nothing.
            @Override
            public void onFilesLoaded(List<File> targetFiles) {
            }

            // The BookFileActions argument is dropped like every other presenter in this file, so
            // null is accepted.
            @Override
            public void setPresenter(BookFileActions presenter) {
            }
        };
    }

    /**
     * Returns a new ReaderView placeholder; settings-panel, dialect, font, color and text-size
     * calls are dropped.
     */
    public static ReaderView emptyReaderView() {
        return new ReaderView() {
            @Override
            public void showSettingsPanel() {
            }

            @Override
            public void showSettingsLoading() {
            }

            @Override
            public void hideSettingsLoading() {
            }

            @Override
            public void hideColorSettings() {
            }

            @Override
            public void hideSpacingSettings() {
            }

            @Override
            public void showLoadError() {
            }

            @Override
            public void resetDialect() {
            }

            @Override
            public void useDefaultColorScheme() {
            }

            @Override
            public void useDefaultTextSize() {
            }

            // No switch or lookup runs on the dialect, so a null enum value does not throw here or
            // in showDialect.
            @Override
            public void setDialectSelection(ReaderSettings.Dialect dialect) {
            }

            @Override
            public void showDialect(ReaderSettings.Dialect dialect) {
            }

            // The three traditional-script loading calls are equally empty, so which one a
            // presenter picks makes no difference.
            @Override
            public void showTraditionalLoading() {
            }

            @Override
            public void showTraditionalTwLoading() {
            }

            @Override
            public void showTraditionalHkLoading() {
            }

            @Override
            public void setFontStyle(ReaderSettings.FontStyle fontStyle) {
            }

            @Override
            public void applyFontStyle(ReaderSettings.FontStyle fontStyle) {
            }

            // The color theme is not read, so null raises nothing, and clearColorScheme has
            // nothing to clear.
            @Override
            public void showColorScheme(ColorTheme colorTheme) {
            }

            @Override
            public void clearColorScheme() {
            }

            @Override
            public void applyColorScheme(ColorTheme colorTheme) {
            }

            // The size is not checked, so NaN, zero or negative sizes are accepted.
            @Override
            public void showTextSize(float textSize) {
            }

            @Override
            public void setPresenter(ReaderSettingsPresenter presenter) {
            }
        };
    }

    /**
     * Returns a SpacingView whose methods all do nothing.
     */
    public static SpacingView emptySpacingView() {
        return new SpacingView() {
            @Override
            public void bindSeekListeners() {

            }

            // Progress, label and preview calls for each spacing dimension keep no value, so a
            // label set later never has to match a progress set earlier.
            @Override
            public void setLineSpacingProgress(float lineSpacing) {

            }

            @Override
            public void setPresenter(SpacingPresenter presenter) {

            }

            @Override
            public void setTopAndBottomProgress(float topAndBottomPadding) {

            }

            @Override
            public void setWordSpacingProgress(float wordSpacing) {

            }

            @Override
            public void setLeftAndRightProgress(float leftAndRightPadding) {

            }

            // Nothing is drawn or scheduled; the font size argument is unread, as in the other
            // preview calls.
            @Override
            public void postWordSpacingPreview(float fontSize) {

            }

            @Override
            public void setTopAndBottomLabel(float topAndBottomPadding) {

            }

            @Override
            public void postTopAndBottomPreview(float topAndBottomPadding) {

            }

            @Override
            public void setLineSpacingLabel(float lineSpacing) {

            }

            @Override
            public void postLineSpacingPreview(float fontSize) {

            }

            @Override
            public void postLeftAndRightPreview(float leftAndRightPadding) {

            }

            @Override
            public void setLeftAndRightLabel(float leftAndRightPadding) {

            }

            // No maxima are set, so progress values passed afterwards are not limited by anything.
            @Override
            public void setSeekBarMaxima() {

            }

            @Override
            public void setWordSpacingLabel(float wordSpacing) {

            }
        };
    }

    /**
     * Returns a new SearchView2 placeholder; trace, condition, result and progress calls are
     * dropped.
     */
    public static SearchView2 emptySearchView2() {
        return new SearchView2() {
            @Override
            public void initViews() {
            }

            @Override
            public void showSearchTraces(List<SearchTrace> traces) {
            }

            @Override
            public void hideSearchTraces() {
            }

            @Override
            public void showSelections() {
            }

            @Override
            public void hideSelections() {
            }

            // The search conditions are not read, so null or empty lists raise nothing.
            @Override
            public void showSearchConditions(List<SearchCondition> conditions) {
            }

            @Override
            public void showAdvancedSwitch() {
            }

            @Override
            public void hideAdvancedSwitch() {
            }

            // Neither the author nor the favorite list is read, so either may be null.
            @Override
            public void showLocalResults(List<Author> authors, List<Favorite> favorites) {
            }

            @Override
            public void hideLocalResults() {
            }

            @Override
            public void showNovels(List<NovelInfo> novels) {
            }

            // Since showNovels stores nothing, there is no list here for more novels to extend,
            // and they are simply dropped.
            @Override
            public void showMoreNovels(List<NovelInfo> novels) {
            }

            @Override
            public void hideNovels() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void hideLoadingFooter() {
            }

            @Override
            public void showNoResult() {
            }

            // No-result and no-more-result calls show nothing and leave no footer state behind.
            @Override
            public void showNoMoreResult() {
            }

            @Override
            public void showSearchFailed() {
            }

            @Override
            public void setPresenter(SearchPresenter presenter) {
            }
        };
    }
}
