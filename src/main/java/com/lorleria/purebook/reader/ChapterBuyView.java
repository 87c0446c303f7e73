/*
 * View contract for the chapter purchase screen: catalog display, purchase button and progress
 * toggles, one call per purchase outcome or error kind, the initial position, and the indexes just
 * purchased.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Catalog;

import java.util.List;

public interface ChapterBuyView extends BaseView<ChapterBuyPresenter> {

    void showCatalog(Catalog catalog);

    void disablePurchaseButton();

    void hidePurchaseProgress();

    void enablePurchaseButton();

    void onPurchaseSuccess();

    void showLoginRequired();

    void showNetworkError();

    void showBusinessError();

    void showPurchaseProgress();

    void showInitialPosition(int position);

    void onChaptersPurchased(List<Integer> chapterIndexes);
}
