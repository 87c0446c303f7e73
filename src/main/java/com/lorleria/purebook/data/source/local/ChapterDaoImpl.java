/*
 * Maps Chapter objects to rows of the Chapters table and back through LocalTables, with each read
 * and write going straight to the Room database on the calling thread. saveChapter relies on
 * deleteChapter inside one transaction, and every read decodes its rows with toChapter.
 */
package com.lorleria.purebook.data.source.local;

import static com.lorleria.purebook.data.source.local.LocalTables.integer;
import static com.lorleria.purebook.data.source.local.LocalTables.number;
import static com.lorleria.purebook.data.source.local.LocalTables.text;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.Chapter;

import java.util.List;

public final class ChapterDaoImpl extends ChapterDao {
    private final RoomDatabase db;

    public ChapterDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void saveChapter(Chapter chapter) {
        ContentValues values = new ContentValues();
        values.put("chapterNumber", chapter.getChapterNumber());
        values.put("title", chapter.getTitle());
        values.put("text", chapter.getText());
        values.put("authorWords", chapter.getAuthorWords());
        values.put("chapterUpdatedDate", chapter.getChapterUpdatedDate());
        values.put("novelId", chapter.getNovelId());
        // Delete and insert share one transaction, so the pair lands together. The old row for
        // this novel and chapter number is gone before the new one is added, which keeps one row
        // per pair, and no reader sees the chapter missing in between.
        db.runInTransaction(() -> {
            deleteChapter(chapter.getNovelId(), chapter.getChapterNumber());
            LocalTables.insert(db, "Chapters", values);
        });
    }

    @Override
    public Chapter getChapter(String novelId, int chapterNumber) {
        // Null when no row matches; if several match, the first row the query returns wins.
        return LocalTables.first(db, ChapterDaoImpl::toChapter,
                "SELECT * FROM Chapters WHERE novelId = ? AND chapterNumber = ?", novelId, chapterNumber);
    }

    @Override
    public List<Chapter> getChapters(String novelId) {
        // Rows come back sorted by chapterNumber, so a novel stored with chapters 5, 1 and 3
        // yields 1, 3, 5; the result is an empty list, not null, when nothing is stored.
        return LocalTables.list(db, ChapterDaoImpl::toChapter,
                "SELECT * FROM Chapters WHERE novelId = ? ORDER BY chapterNumber", novelId);
    }

    @Override
    public void deleteChapter(String novelId, int chapterNumber) {
        LocalTables.delete(db, "Chapters", "novelId = ? AND chapterNumber = ?", novelId, chapterNumber);
    }

    @Override
    public void deleteChapters(String novelId) {
        LocalTables.delete(db, "Chapters", "novelId = ?", novelId);
    }

    @Override
    public void deleteAllChapters() {
        // A null where clause with no arguments removes every row of the table.
        LocalTables.delete(db, "Chapters", null);
    }

    /**
     * Reads the columns by name, so the query must select all seven of them, as the SELECT *
     * queries above do.
     */
    private static Chapter toChapter(Cursor cursor) {
        Chapter chapter = new Chapter();
        chapter.setId(number(cursor, "id"));
        chapter.setChapterNumber(integer(cursor, "chapterNumber"));
        chapter.setTitle(text(cursor, "title"));
        chapter.setText(text(cursor, "text"));
        chapter.setAuthorWords(text(cursor, "authorWords"));
        chapter.setChapterUpdatedDate(text(cursor, "chapterUpdatedDate"));
        chapter.setNovelId(text(cursor, "novelId"));
        return chapter;
    }
}
