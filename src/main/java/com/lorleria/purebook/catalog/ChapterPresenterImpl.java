/*
 * Loads a novel's catalog and the chapters already stored for it, then tells ChapterView what to
 * show. This includes scrolling to and highlighting a requested chapter. The catalog request runs
 * first, and only a non-empty catalog triggers the stored-chapters request. Its results are merged
 * into a map keyed by chapter number. onDestroy swaps out the view so late callbacks do not reach
 * the fragment.
 */
package com.lorleria.purebook.catalog;

import android.util.SparseArray;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.repository.CatalogRepository;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.EmptyListeners;

import java.util.List;

public class ChapterPresenterImpl implements ChapterPresenter {
  private ChapterView view;
  private ChapterRepository chapterRepository;
  private CatalogRepository catalogRepository;
  private NovelCatalogTarget target;

  public ChapterPresenterImpl(ChapterView view, ChapterRepository chapterRepository,
                              CatalogRepository catalogRepository, NovelCatalogTarget target) {
    this.view = com.google.common.base.Preconditions.checkNotNull(view);
    this.chapterRepository = com.google.common.base.Preconditions.checkNotNull(chapterRepository);
    this.catalogRepository = com.google.common.base.Preconditions.checkNotNull(catalogRepository);
    this.target = com.google.common.base.Preconditions.checkNotNull(target);
    this.view.setPresenter(this);
  }

  @Override
  public void loadCatalog() {
    view.showLoading();
    // A target that is not local marks the catalog outdated before requesting it.
    if (!this.target.isLocal()) {
      catalogRepository.markOutdated();
    }
    catalogRepository.getCatalog(target.getNovelId(), new DataCallback<Catalog>() {
      @Override
      public void onSuccess(Catalog catalog) {
        // An empty catalog stops here with the not-published prompt, and stored chapters are never
        // queried.
        if (catalog.getChaptersInfo().size() == 0) {
          view.hideLoading();
          view.showChaptersNotPublished();
        } else {
          chapterRepository.getStoredChapters(target.getNovelId(),
            new ListCallback<Chapter>() {
              @Override
              public void onSuccess(List<Chapter> chapters) {
                // Keyed by chapter number, which is how the adapter checks whether a catalog row
                // is stored.
                SparseArray<Chapter> chapterDetails = new SparseArray<>(chapters.size());
                List<Catalog.ChapterInfo> chaptersInfo = catalog.getChaptersInfo();
                for (Chapter chapter : chapters) {
                  chapterDetails.put(chapter.getChapterNumber(), chapter);
                }
                view.hideLoading();
                view.showChapters(chaptersInfo, chapterDetails);
                // -1 means no chapter was requested. The position counts every entry, headers
                // included, so it matches adapter positions. For [header, chapter 1, chapter 2]
                // with target chapter 2, position 2 is scrolled to and highlighted. Only the first
                // match is used.
                if (target.getChapterNumber() != -1) {
                  int position = 0;
                  for (Catalog.ChapterInfo info : chaptersInfo) {
                    // entries with zero size are section headers, not actual chapters
                    if (info.getChapterSize() != 0
                      && info.getChapterNumber() == target.getChapterNumber()) {
                      view.scrollToPosition(position);
                      view.highlightChapter(position);
                      break;
                    }
                    ++position;
                  }
                }
              }

              @Override
              public void onError(ErrorType errorType) {
                throw new UnreachableCodeException();
              }
            });
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        view.hideLoading();
        // An authentication failure opens the login screen and also sets the relogin prompt. Any
        // other error type shows the network prompt.
        if (errorType == ErrorType.AUTHENTICATION) {
          view.showLogin();
          view.showReloginHint();
        } else {
          view.showNetworkError();
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    this.view = EmptyListeners.emptyChapterView();
  }

  @Override
  public void openChapter(Catalog.ChapterInfo chapterInfo) {
    // Zero-size entries are section headers, so a tap on one does nothing. The target's local flag
    // tells the view how to open the reader.
    if (chapterInfo.getChapterSize() != 0) {
      view.openReader(target.getNovelId(), target.getNovelName(), chapterInfo.getChapterNumber(),
        target.isLocal());
    }
  }
}
