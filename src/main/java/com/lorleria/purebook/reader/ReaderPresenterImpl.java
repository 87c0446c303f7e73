/*
 * Drives the reader screen: loadReaderSettings applies settings and then refreshes the catalog,
 * and CatalogCallback stores the catalog and chapter count, lists title-only chapters, looks up
 * the bookmark and calls loadPageAt. loadChapter needs that stored catalog, so page loading,
 * manual bookmarks and unlocking depend on this order. Each page is shown first with its title and
 * then with content from ChapterRepository, and neighbouring pages are loaded as the reader moves.
 * Buying and balance checks share the buying and balanceLoading flags and report through
 * setChapterLoadingState, where -1 marks a pending request, 0 an unlocked chapter and any other
 * value the price.
 */
package com.lorleria.purebook.reader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.BookmarkRepository;
import com.lorleria.purebook.data.repository.CatalogRepository;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.LifecycleListener;
import com.lorleria.purebook.data.repository.ReaderSettingsRepository;
import com.lorleria.purebook.data.repository.ReadTraceRepository;
import com.lorleria.purebook.data.repository.SingletonAccountSource;
import com.lorleria.purebook.exception.ValidationException;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReaderPresenterImpl implements ReaderPresenter {
    @NonNull
    ReaderView2 view;
    @NonNull
    final ReaderTarget target;
    @NonNull
    private CatalogRepository catalogRepository;
    @NonNull
    BookmarkRepository bookmarkRepository;
    @Nullable
    Catalog catalog;
    /**
     * Size of the catalog's chapter list, stored together with catalog by CatalogCallback;
     * loadChapter ignores positions outside 0 to chapterCount - 1.
     */
    int chapterCount;
    /**
     * True while fetchAccount is pending; checkBalance refuses a second request until a callback
     * clears it.
     */
    private boolean balanceLoading = false;
    /**
     * True while a buyChapters request is pending; it is set in buyChapter and cleared in both of
     * that request's callbacks.
     */
    private boolean buying = false;
    /**
     * Last page position given to loadPageAt or preloadPages; preloadPages compares against it to
     * tell the reading direction.
     */
    private int currentPage;

    private ChapterRepository chapterRepository;
    private ReaderSettingsRepository settingsRepository;
    private ReadTraceRepository readTraceRepository;
    private SingletonAccountSource accountRepository;

    public ReaderPresenterImpl(@NonNull ReaderView2 view, @NonNull ReaderTarget target,
                               @NonNull ChapterRepository chapterRepository,
                               @NonNull CatalogRepository catalogRepository,
                               @NonNull BookmarkRepository bookmarkRepository,
                               @NonNull ReaderSettingsRepository settingsRepository,
                               @NonNull ReadTraceRepository readTraceRepository,
                               @NonNull SingletonAccountSource accountRepository) {
        this.view = Preconditions.checkNotNull(view);
        this.target = Preconditions.checkNotNull(target);
        this.chapterRepository = Preconditions.checkNotNull(chapterRepository);
        this.catalogRepository = Preconditions.checkNotNull(catalogRepository);
        this.bookmarkRepository = Preconditions.checkNotNull(bookmarkRepository);
        this.settingsRepository = Preconditions.checkNotNull(settingsRepository);
        this.readTraceRepository = Preconditions.checkNotNull(readTraceRepository);
        this.accountRepository = Preconditions.checkNotNull(accountRepository);
        // Start chapter numbers count from 1 and -1 means none, so a start of 5 gives page 4 and
        // -1 gives page 0.
        this.currentPage = target.getStartChapterNumber() != -1 ? target.getStartChapterNumber() - 1 : 0;

        // Set the presenter for view.
        this.view.setPresenter(this);
    }

    /**
     * loadChapter passes null content to build a title-only placeholder and an empty string after
     * a failed fetch.
     */
    private Chapter createChapter(Catalog.ChapterInfo chapterInfo, String content) {
        Chapter chapter = new Chapter();
        chapter.setChapterNumber(chapterInfo.getChapterNumber());
        chapter.setTitle(StringUtils.normalize(chapterInfo.getChapterName()));
        chapter.setText(content);
        chapter.setChapterUpdatedDate(StringUtils.normalize(chapterInfo.getChapterUpdatedDate()));
        chapter.setNovelId(target.getBookId());
        return chapter;
    }

    @Override
    public void offerDownload() {
        view.showDownloadPrompt(target.getBookId(), target.getNovelName());
    }

    @Override
    public void toggleBookmark(int currentPageIndex, int scrollY) {
        // A found bookmark is removed, and a lookup error is taken to mean there is none, so a
        // manual one (auto false) is saved for this page; the view is switched before the
        // repository call.
        bookmarkRepository.findBookmark(target.getBookId(), currentPageIndex, new DataCallback<Bookmark>() {
            @Override
            public void onSuccess(@Nullable Bookmark result) {
                view.showNotBookmarked();
                bookmarkRepository.deleteBookmark(target.getBookId(), currentPageIndex);
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                view.showBookmarked();
                Bookmark bookmark = new Bookmark();
                bookmark.setNovelId(target.getBookId());
                bookmark.setMarkDate(new Date());
                // Indexes the catalog by page position, so this needs the catalog stored by
                // CatalogCallback and a position inside its chapter list.
                Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(currentPageIndex);
                bookmark.setChapterNumber(chapterInfo.getChapterNumber());
                bookmark.setChapterName(chapterInfo.getChapterName());
                bookmark.setPagePosition(currentPageIndex);
                bookmark.setScrollY(scrollY);
                bookmark.setAuto(false);
                bookmarkRepository.saveBookmark(bookmark);
            }
        });
    }

    @Override
    public void preloadPages(int currentPagePosition) {
        // Prefetch next page
        int futurePagePosition;

        // Moving past currentPage preloads the next page, otherwise the previous one: with
        // currentPage 3, position 4 loads 5 and position 2 loads 1; an equal position also counts
        // as backward.
        if (currentPagePosition > currentPage) {
            futurePagePosition = currentPagePosition + 1;
        } else {
            futurePagePosition = currentPagePosition - 1;
        }

        Logger.debug("ReaderPresenter", "futurePagePosition: " + futurePagePosition);

        // Positions beyond either end are dropped by the range check in loadChapter.
        loadChapter(futurePagePosition, 0);

        // Updated only after the comparison so that the next call measures direction from this
        // page.
        currentPage = currentPagePosition;
    }

    @Override
    public void loadPageAt(int currentPagePosition, int scrollY) {
        currentPage = currentPagePosition;

        // 更新view。
        view.setCurrentPage(currentPagePosition);

        // 检查书签。
        checkBookmark(currentPagePosition);

        // Load current page
        loadChapter(currentPagePosition, scrollY);

        // Two neighbours load besides the current page: the next two at the start, the previous
        // two at the end, one on each side elsewhere; with 10 chapters, position 9 loads 8 and 7,
        // and positions that do not exist fall to loadChapter's range check.
        if (currentPagePosition == 0) {
            // Load the next two pages
            loadChapter(1, 0);
            loadChapter(2, 0);
        } else if (currentPagePosition == chapterCount - 1) {
            loadChapter(currentPagePosition - 1, 0);
            loadChapter(currentPagePosition - 2, 0);
        } else {
            loadChapter(currentPagePosition - 1, 0);
            loadChapter(currentPagePosition + 1, 0);
        }
    }

    @Override
    public void checkBookmark(int currentPagePosition) {
        // 检查当前章节是否在书签中。
        bookmarkRepository.findBookmark(target.getBookId(), currentPagePosition, new DataCallback<Bookmark>() {
            @Override
            public void onSuccess(@Nullable Bookmark result) {
                // Any successful lookup counts as bookmarked, as in toggleBookmark; an error means
                // not bookmarked.
                view.showBookmarked();
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                view.showNotBookmarked();
            }
        });
    }

    @Override
    public void loadChapter(int page, int scrollY) {
        // Throws until CatalogCallback has stored a catalog, so every caller must run after the
        // catalog refresh succeeds.
        if (catalog == null) {
            throw new ValidationException("mCatalogCache should be valued before calling loadPage");
        }

        if (page < 0 || page > chapterCount - 1) {
            // Ignore request with illegal page position
            return;
        }

        // A lock value of 2 or any non-zero price means nothing is shown or fetched;
        // unlockChapters and buyChapter set the price to 0 so that a later call gets through.
        Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(page);

        // Skip locked or unpaid chapters.
        if (chapterInfo.getIsLocked() == 2 || chapterInfo.getPrice() != 0) {
            return;
        }

        DataCallback<Chapter> chapterCallback = new DataCallback<Chapter>() {
            @Override
            public void onSuccess(@Nullable Chapter result) {
                // Fetched content is shown at the requested scroll offset.
                view.showPage(result, page, scrollY);
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                // On failure the title stays, with empty text and the scroll reset to 0.
                view.showPage(createChapter(chapterInfo, ""), page, 0);
            }
        };

        // Show chapter name as soon as possible
        view.showPage(createChapter(chapterInfo, null), page, 0);

        // Get the page real content
        chapterRepository.getChapter(target.getBookId(), chapterInfo.getChapterNumber(),
                chapterInfo.getIsVip() == 2, chapterCallback);
    }

    @Override
    public void recordReadTrace() {
        // Saves a visit record for this book, stamped with the current time.
        ReadTrace readTrace = new ReadTrace();
        readTrace.setNovelId(target.getBookId());
        readTrace.setNovelName(target.getNovelName());
        readTrace.setReadDate(new Date());
        readTraceRepository.saveReadTrace(readTrace);
    }

    @Override
    public void openCatalogPage() {
        NovelCatalogTarget catalogTarget = new NovelCatalogTarget();
        catalogTarget.setNovelId(target.getBookId());
        catalogTarget.setNovelName(target.getNovelName());
        // The same local-catalog target goes to both the view setter and the panel.
        catalogTarget.setLocal(true);

        view.setCatalogInfo(catalogTarget);
        view.showCatalogPanel(catalogTarget);
    }

    @Override
    public void saveScrollBookmark(int pagePosition, int scrollY) {
        // Nothing is saved before the catalog loads or when it has no chapters.
        if (catalog == null || catalog.getChaptersInfo().isEmpty()) {
            return;
        }

        Bookmark scrollBookmark = new Bookmark();
        scrollBookmark.setNovelId(target.getBookId());
        scrollBookmark.setMarkDate(new Date());
        Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(pagePosition);
        scrollBookmark.setChapterNumber(chapterInfo.getChapterNumber());
        scrollBookmark.setChapterName(chapterInfo.getChapterName());
        scrollBookmark.setPagePosition(pagePosition);
        scrollBookmark.setScrollY(scrollY);
        // Scroll bookmarks are auto=true and typed SCROLL, unlike the ones built in toggleBookmark,
        // which use auto=false.
        scrollBookmark.setAuto(true);
        scrollBookmark.setType(Bookmark.Type.SCROLL);

        bookmarkRepository.saveBookmark(scrollBookmark);
    }

    @Override
    public void loadReaderSettings() {
        // A failed settings read falls back to a default ReaderSettings, so the catalog refresh in
        // showSettings runs in both cases.
        settingsRepository.getSettings(new DataCallback<ReaderSettings>() {
            @Override
            public void onSuccess(@Nullable ReaderSettings result) {
                showSettings(result, target.getStartChapterNumber());
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                showSettings(new ReaderSettings(), target.getStartChapterNumber());
            }
        });
    }

    private void showSettings(ReaderSettings settings, int startChapterNumber) {
        view.setContentBackgroundColor(settings.getBackgroundColor());
        view.applySettings(settings);

        // The loading prompt is drawn in the settings' text colour when the catalog refresh starts
        // and hidden when it stops.
        LifecycleListener catalogLifecycleListener = new LifecycleListener() {
            @Override
            public void onStart() {
                view.showLoadingPrompt(settings.getTextColor());
            }

            @Override
            public void onStop() {
                view.hideLoadingPrompt();
            }
        };

        // CatalogCallback carries the start chapter and settings forward, to the bookmark lookup
        // and to the failure prompt.
        catalogRepository.refreshCatalog(target.getBookId(),
                new CatalogCallback(this, startChapterNumber, settings), catalogLifecycleListener);
    }

    @Override
    public void start() {
        view.setUpReader(target.getBookId(), target.getNovelName());
    }

    @Override
    public void unlockChapters(int currentPosition, List<Integer> chapterNumbers) {
        // Chapter number n maps to page n - 1, each valid page is marked free, and only pages
        // within one of currentPosition reload now: with currentPosition 5, chapters 5, 6 and 7
        // (pages 4 to 6) load, chapter 9 (page 8) does not.
        List<Catalog.ChapterInfo> chaptersInfo = catalog.getChaptersInfo();

        for (Integer chapterNumber : chapterNumbers) {
            int pagePosition = chapterNumber - 1;
            if (pagePosition < 0 || pagePosition > chaptersInfo.size() - 1) {
                Logger.error("ReaderPresenter", "pagePosition is legal, which is " + pagePosition);
                continue;
            }

            view.setChapterLoadingState(0, pagePosition);

            // Changes the shared catalog entry so that loadChapter stops skipping it.
            chaptersInfo.get(pagePosition).setPrice(0);

            if (Math.abs(currentPosition - pagePosition) <= 1) {
                loadChapter(pagePosition, 0);
            }
        }
    }

    @Override
    public void buyChapter(int position, Catalog.ChapterInfo buyingChapterInfo) {
        // Without a novel id nothing is requested and the view is left as it was.
        String novelId = buyingChapterInfo.getNovelId();
        if (Strings.isNullOrEmpty(novelId)) {
            return;
        }
        // Kept so that a failed purchase can put the chapter's price state back in the view.
        int originalPrice = buyingChapterInfo.getPrice();

        ActionCallback buyChapterCallback = new ActionCallback() {
            @Override
            public void onSuccess() {
                buying = false;
                view.setChapterLoadingState(0, position);
                // Freeing the catalog entry lets the reload below pass the price check in
                // loadChapter.
                catalog.getChaptersInfo().get(position).setPrice(0);
                loadChapter(position, 0);
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                buying = false;
                view.setChapterLoadingState(originalPrice, position);
                // AUTHENTICATION and BUSINESS_0 get their own messages; any other error shows the
                // generic load error.
                if (errorType == ErrorType.AUTHENTICATION) {
                    view.showAuthError();
                } else if (errorType == ErrorType.BUSINESS_0) {
                    view.showInsufficientBalance();
                } else {
                    view.showLoadError();
                }
            }
        };

        // Set before the request so that checkBalance reports a purchase in progress instead of
        // opening another.
        buying = true;
        view.setChapterLoadingState(-1, position);
        catalogRepository.buyChapters(novelId, Collections.singletonList(buyingChapterInfo.getChapterNumber()),
                buyChapterCallback);
    }

    @Override
    public void checkBalance(int position, Catalog.ChapterInfo chapterInfo) {
        // A pending purchase is checked before a pending balance fetch, and either one ends this
        // call.
        if (buying) {
            view.showBuyInProgress();
            return;
        }

        if (balanceLoading) {
            view.showBalanceInProgress();
            return;
        }

        String novelId = chapterInfo.getNovelId();
        if (Strings.isNullOrEmpty(novelId)) {
            return;
        }
        int price = chapterInfo.getPrice();

        DataCallback<Account> accountCallback = new DataCallback<Account>() {
            @Override
            public void onSuccess(@Nullable Account result) {
                balanceLoading = false;
                // The batch purchase view gets the fetched balance, then the chapter goes from the
                // -1 pending state back to its price.
                view.openBatchPurchase(novelId, result.getBalance());
                view.setChapterLoadingState(price, position);
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                balanceLoading = false;
                view.setChapterLoadingState(price, position);
                if (errorType == ErrorType.AUTHENTICATION) {
                    view.showAuthError();
                } else {
                    view.showLoadError();
                }
            }
        };

        // -1 marks the chapter as pending until one of the callbacks restores its price.
        balanceLoading = true;
        view.setChapterLoadingState(-1, position);

        accountRepository.fetchAccount(accountCallback);
    }

    @Override
    public void onDestroy() {
        // Swaps in an empty view so that callbacks finishing after destruction still have
        // something to call.
        view = EmptyListeners.emptyReaderView2();
    }

    /**
     * Static, so it holds the presenter explicitly. startChapterNumber is -1 for none.
     */
    static class CatalogCallback implements DataCallback<Catalog> {
        final ReaderPresenterImpl presenter;
        final int startChapterNumber;
        final ReaderSettings settings;

        CatalogCallback(ReaderPresenterImpl presenter, int startChapterNumber, ReaderSettings settings) {
            this.presenter = presenter;
            this.startChapterNumber = startChapterNumber;
            this.settings = settings;
        }

        @Override
        public void onSuccess(@Nullable Catalog result) {
            // Stores the catalog and chapter count that loadChapter, toggleBookmark and the other
            // page methods read, before any of them run.
            presenter.catalog = result;
            List<Catalog.ChapterInfo> chaptersInfo = result.getChaptersInfo();
            presenter.chapterCount = chaptersInfo.size();

            // One title-only chapter per catalog entry, so the view can list every chapter before
            // any content arrives.
            List<Chapter> emptyChapterList = new ArrayList<>(presenter.chapterCount);
            for (Catalog.ChapterInfo chapterInfo : chaptersInfo) {
                Chapter chapter = new Chapter();
                chapter.setChapterNumber(chapterInfo.getChapterNumber());
                chapter.setTitle(StringUtils.normalize(chapterInfo.getChapterName()));
                chapter.setChapterUpdatedDate(StringUtils.normalize(chapterInfo.getChapterUpdatedDate()));
                chapter.setNovelId(presenter.target.getBookId());
                emptyChapterList.add(chapter);
            }

            // Show chapter titles as soon as possible
            presenter.view.showChapters(emptyChapterList, chaptersInfo);

            // 加载书签。
            presenter.bookmarkRepository.getBookmark(presenter.target.getBookId(),
                    new BookmarkCallback(this));
        }

        @Override
        public void onError(@NonNull ErrorType errorType) {
            // After a catalog failure no page load starts; the prompt uses the settings' text
            // colour.
            presenter.view.showLoadFailedPrompt(settings.getTextColor());
        }

        /**
         * Chooses the first page to open: an explicit start chapter wins over the saved bookmark.
         */
        static class BookmarkCallback implements DataCallback<Bookmark> {
            final CatalogCallback catalogCallback;

            BookmarkCallback(CatalogCallback catalogCallback) {
                this.catalogCallback = catalogCallback;
            }

            @Override
            public void onSuccess(@Nullable Bookmark result) {
                int page;
                // Start chapter 3 gives page 2 but still uses the bookmark's scroll offset; with
                // no start chapter the bookmark's own page is used.
                if (catalogCallback.startChapterNumber != -1) {
                    page = catalogCallback.startChapterNumber - 1;
                } else {
                    page = result.getPagePosition();
                }
                catalogCallback.presenter.loadPageAt(page, result.getScrollY());
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
                // With no bookmark, the start chapter's page or page 0 opens at the top.
                int page;
                if (catalogCallback.startChapterNumber != -1) {
                    page = catalogCallback.startChapterNumber - 1;
                } else {
                    page = 0;
                }
                catalogCallback.presenter.loadPageAt(page, 0);
            }
        }
    }
}
