/*
 * Callbacks through which BookFileActions reports book file work: loading state, download
 * progress, and files loaded or failed.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BaseView;

import java.io.File;
import java.util.List;

public interface ReaderPageView extends BaseView<BookFileActions> {

    void hideLoading();

    void showProgress(int downloaded);

    void onFileLoaded(File file);

    void onFilesLoaded(List<File> files);

    void onFileError(File file);

}
