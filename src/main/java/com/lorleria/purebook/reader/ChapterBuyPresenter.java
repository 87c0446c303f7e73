/*
 * Presenter contract: load the catalog, then purchase chapters given as a list of integer indexes.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BasePresenter;

import java.util.List;

public interface ChapterBuyPresenter extends BasePresenter {

    void loadCatalog();

    void purchaseChapters(List<Integer> chapterIndexes);
}
