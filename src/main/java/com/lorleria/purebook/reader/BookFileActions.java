/*
 * Declares presenter actions on a book file: deleting it, opening it, and exporting a range of
 * page positions.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BasePresenter;

import java.io.File;

public interface BookFileActions extends BasePresenter {
    void deleteBookFile(File bookFile);

    void openBookFile(File bookFile);

    void exportChapters(File bookFile, int fromPagePosition, int toPagePosition);
}
