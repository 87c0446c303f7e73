package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Chapter;

import java.util.List;

/**
 * Downloaded and read chapter texts (table Chapters), one row per novel and chapter number.
 */
public abstract class ChapterDao {
    /**
     * Replaces the stored text of the same novel and chapter number.
     */
    public abstract void saveChapter(Chapter chapter);

    public abstract Chapter getChapter(String novelId, int chapterNumber);

    public abstract List<Chapter> getChapters(String novelId);

    public abstract void deleteChapter(String novelId, int chapterNumber);

    public abstract void deleteChapters(String novelId);

    public abstract void deleteAllChapters();
}
