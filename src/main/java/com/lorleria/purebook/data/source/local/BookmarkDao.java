/*
 * Sets the storage contract for reading bookmarks, whether one, one novel's, or all, and for
 * inserting and deleting them; the only concrete step is a full replace.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Bookmark;

import java.util.List;

public abstract class BookmarkDao {

    /**
     * Deleting before inserting keeps the new bookmarks from being wiped; an empty list leaves the
     * store empty.
     */
    public void replaceAllBookmarks(List<Bookmark> bookmarks) {
        deleteAllBookmarks();
        insertBookmarks(bookmarks);
    }

    public abstract void insertBookmarks(List<Bookmark> bookmarks);

    public abstract void insertBookmark(Bookmark bookmark);

    public abstract Bookmark getBookmark(String novelId);

    public abstract Bookmark getBookmarkAt(String novelId, int serialOrder);

    public abstract void deleteBookmark(String novelId, int serialOrder);

    public abstract void deleteAllBookmarks();

    public abstract List<Bookmark> getAllBookmarks();

    public abstract void deleteBookmarksByNovel(String novelId);

    public abstract List<Bookmark> getBookmarksByNovel(String novelId);
}
