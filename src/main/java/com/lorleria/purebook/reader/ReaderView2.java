/*
 * Display side of the reader; ReaderPresenterImpl drives it and hands itself over through
 * setPresenter when it is constructed.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.ReaderSettings;

import java.util.List;

public interface ReaderView2 extends BaseView<ReaderPresenter> {
    void showDownloadPrompt(String novelId, String novelName);

    void showBookmarked();

    void setCatalogInfo(NovelCatalogTarget catalogTarget);

    void showCatalogPanel(NovelCatalogTarget novelCatalogTarget);

    void showChapters(List<Chapter> chapters, List<Catalog.ChapterInfo> chapterInfos);

    void hideLoadingPrompt();

    void applySettings(ReaderSettings settings);

    void setCurrentPage(int position);

    /**
     * ReaderPresenterImpl first passes a chapter with null text as a title placeholder, then the
     * fetched chapter, or one with empty text and scroll 0 after a failure.
     */
    void showPage(Chapter chapter, int position, int scrollY);

    /**
     * ReaderPresenterImpl passes -1 while a purchase or balance request is pending, 0 once a
     * chapter is unlocked, and otherwise the chapter's price.
     */
    void setChapterLoadingState(int price, int position);

    void setUpReader(String novelId, String novelName);

    void showLoadFailedPrompt(String textColor);

    void showLoadingPrompt(String textColor);

    void setContentBackgroundColor(String backgroundColor);

    void showLoadError();

    void showAuthError();

    void showBuyInProgress();

    void showBalanceInProgress();

    void showInsufficientBalance();

    void showNotBookmarked();

    void openBatchPurchase(String novelId, int balance);
}
