/*
 * Presenter contract for the catalog screen: load the catalog and open a chosen chapter.
 */
package com.lorleria.purebook.catalog;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Catalog;

public interface ChapterPresenter extends BasePresenter {
  void loadCatalog();

  void openChapter(Catalog.ChapterInfo chapterInfo);
}
