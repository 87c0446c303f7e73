/*
 * Connects a CatalogRepository to a ChapterBuyView for one book. loadCatalog fetches the catalog
 * and shows only the chapters with a nonzero price. purchaseChapters buys the chosen indexes and
 * drives the button and progress state around the request. start shows the position given at
 * construction. Every repository callback writes through the view field, and onDestroy swaps that
 * field for an empty view from EmptyListeners, so callbacks arriving after onDestroy reach that
 * empty view instead.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Catalog.ChapterInfo;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CatalogRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ChapterBuyPresenterImpl implements ChapterBuyPresenter {

    private final String bookId;
    private final int startPosition;
    private final CatalogRepository repository;
    /**
     * Not final because onDestroy replaces it.
     */
    private ChapterBuyView view;

    public ChapterBuyPresenterImpl(CatalogRepository repository,
            ChapterBuyView view, String bookId,
            int startPosition) {
        // Every constructor argument except startPosition is passed through checkNotNull. The presenter
        // registers itself with the view.
        this.repository = Preconditions.checkNotNull(repository);
        this.view = Preconditions.checkNotNull(view);
        this.bookId = Preconditions.checkNotNull(bookId);
        this.startPosition = startPosition;

        this.view.setPresenter(this);
    }

    @Override
    public void loadCatalog() {
        repository.getCatalog(bookId, new DataCallback<Catalog>() {

            @Override
            public void onSuccess(Catalog data) {
                List<ChapterInfo> chapterInfos = new ArrayList<>();
                for (ChapterInfo chapterInfo : data.getChaptersInfo()) {
                    // Any nonzero price is kept, negative ones included. The filtered list is
                    // written back into the same Catalog through setChaptersInfo, so the object
                    // passed to showCatalog holds only priced chapters.
                    if (chapterInfo.getPrice() != 0) {
                        chapterInfos.add(chapterInfo);
                    }
                }
                data.setChaptersInfo(chapterInfos);
                view.showCatalog(data);
            }

            @Override
            public void onError(ErrorType error) {

            }
        });
    }

    @Override
    public void purchaseChapters(List<Integer> chapterIndexes) {
        // The button is disabled and progress shown before the request. Both callbacks below
        // re-enable the button and hide the progress before reporting the outcome, so the screen
        // is never left locked after a result.
        view.disablePurchaseButton();
        view.showPurchaseProgress();
        repository.buyChapters(bookId, chapterIndexes, new ActionCallback() {

            @Override
            public void onSuccess() {
                view.enablePurchaseButton();
                view.hidePurchaseProgress();
                view.onPurchaseSuccess();
                // The view receives the same list object that was passed to purchaseChapters.
                view.onChaptersPurchased(chapterIndexes);
            }

            @Override
            public void onError(ErrorType error) {
                view.enablePurchaseButton();
                view.hidePurchaseProgress();
                // Errors map to three messages: AUTHENTICATION asks for login, BUSINESS_0 shows a
                // business error, and every other value, null included, shows a network error.
                if (error == ErrorType.AUTHENTICATION) {
                    view.showLoginRequired();
                } else if (error == ErrorType.BUSINESS_0) {
                    view.showBusinessError();
                } else {
                    view.showNetworkError();
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the start position is shown here; the catalog is loaded separately through
        // loadCatalog.
        view.showInitialPosition(startPosition);
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptyChapterBuyView();
    }
}
