package com.lorleria.purebook.reader;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Catalog;

import java.util.List;

public interface ReaderPresenter extends BasePresenter {
    void offerDownload();

    /**
     * position is a 0-based page index, one less than the chapter number; scrollY is the vertical
     * offset inside that page.
     */
    void toggleBookmark(int position, int scrollY);

    /**
     * 预加载下一页面。
     *
     * @param position 当前页面的位置。
     */
    void preloadPages(int position);

    /**
     * 加载指定位置的页面（章节）。
     *
     * @param position 指定位置。
     * @param scrollY  指定页面内的竖向偏移量。
     */
    void loadPageAt(int position, int scrollY);

    void checkBookmark(int currentPagePosition);

    void loadChapter(int pagePosition, int scrollY);

    void recordReadTrace();

    void openCatalogPage();

    void saveScrollBookmark(int currentPagePosition, int scrollY);

    /**
     * 加载阅读设置。
     */
    void loadReaderSettings();

    /**
     * 解锁章节。
     *
     * @param currentPosition 解锁前的当前章节位置。
     * @param chapterNumbers  被解锁的章节号。
     */
    void unlockChapters(int currentPosition, List<Integer> chapterNumbers);

    /**
     * 购买指定章节，成功后加载该章节内容，失败后提醒用户。
     *
     * @param position         购买前的当前章节位置。
     * @param buyingChapterInfo 购买的章节信息。
     */
    void buyChapter(int position, Catalog.ChapterInfo buyingChapterInfo);

    /**
     * Fetches the account balance before a purchase. It is refused while a purchase or another
     * balance check is still running.
     */
    void checkBalance(int position, Catalog.ChapterInfo buyingChapterInfo);
}
