/*
 * Stores and reads back novel catalogs through a RoomDatabase, using LocalTables helpers for
 * inserts, deletes and queries. saveCatalog writes the catalog row and rewrites that novel's
 * chapter entries. getCatalog reads the catalog and then its entries. setChaptersBought sets
 * prices to zero, and deleteAllCatalogs empties both tables. Each write method runs its statements
 * inside one runInTransaction call, so a failure partway through rolls back the whole group.
 * Column names written here must match those read by toCatalog and toChapterInfo.
 */
package com.lorleria.purebook.data.source.local;

import static com.lorleria.purebook.data.source.local.LocalTables.integer;
import static com.lorleria.purebook.data.source.local.LocalTables.number;
import static com.lorleria.purebook.data.source.local.LocalTables.text;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.Catalog;

import java.util.List;

public final class CatalogDaoImpl extends CatalogDao {
    /**
     * Every method uses this database. Its open helper's writable database is also used directly
     * for the price updates.
     */
    private final RoomDatabase db;

    public CatalogDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void saveCatalog(Catalog catalog) {
        // The values are built before the transaction starts, so only database work runs inside
        // it.
        ContentValues values = new ContentValues();
        values.put("novelId", catalog.getNovelId());
        values.put("total", catalog.getTotal());
        values.put("isFree", catalog.getIsFree());
        values.put("vipChapterStartingNumber", catalog.getVipChapterStartingNumber());
        values.put("protectionMessage", catalog.getProtectionMessage());
        values.put("vipMonthFlag", catalog.getVipMonthFlag());
        values.put("halfMoney", catalog.getHalfMoney());
        values.put("halfMoneyMessage", catalog.getHalfMoneyMessage());
        values.put("lockInformation", catalog.getLockInformation());
        values.put("code", catalog.getCode());
        db.runInTransaction(() -> {
            LocalTables.insert(db, "Catalogs", values);
            // Old entries of this novel are removed before the new ones are added. A saved list of
            // 100 entries therefore replaces a previous list of 120 instead of being added to it.
            LocalTables.delete(db, "ChaptersInfo", "novelId = ?", catalog.getNovelId());
            // A null entry list still leaves the catalog row written and the old entries deleted.
            // Returning from the lambda ends the transaction normally, so both changes are
            // committed.
            if (catalog.getChaptersInfo() == null) {
                return;
            }
            for (Catalog.ChapterInfo info : catalog.getChaptersInfo()) {
                ContentValues row = new ContentValues();
                // The id is the table's own row number; the chapter's novel is the catalog's.
                row.put("novelId", catalog.getNovelId());
                row.put("chapterNumber", info.getChapterNumber());
                row.put("chapterType", info.getChapterType());
                row.put("chapterName", info.getChapterName());
                row.put("chapterUpdatedDate", info.getChapterUpdatedDate());
                row.put("chapterClicks", info.getChapterClicks());
                row.put("chapterSize", info.getChapterSize());
                row.put("chapterIntro", info.getChapterIntro());
                row.put("isLocked", info.getIsLocked());
                row.put("isVip", info.getIsVip());
                row.put("price", info.getPrice());
                row.put("originalPrice", info.getOriginalPrice());
                row.put("isProtect", info.getIsProtect());
                row.put("originalPriceMessage", info.getOriginalPriceMessage());
                row.put("priceMessage", info.getPriceMessage());
                LocalTables.insert(db, "ChaptersInfo", row);
            }
        });
    }

    @Override
    public Catalog getCatalog(String novelId) {
        // When first yields null, the entries query is skipped and null is returned, not an empty
        // catalog.
        Catalog catalog = LocalTables.first(db, CatalogDaoImpl::toCatalog,
                "SELECT * FROM Catalogs WHERE novelId = ?", novelId);
        if (catalog != null) {
            // saveCatalog never sets id and leaves it for the table to assign. Sorting by id
            // therefore ties the returned order to the order in which the entries were inserted.
            catalog.setChaptersInfo(LocalTables.list(db, CatalogDaoImpl::toChapterInfo,
                    "SELECT * FROM ChaptersInfo WHERE novelId = ? ORDER BY id", novelId));
        }
        return catalog;
    }

    @Override
    public void setChaptersBought(String novelId, List<Integer> chapterNumbers) {
        ContentValues values = new ContentValues();
        // One ContentValues serves every update because only the price column changes;
        // originalPrice keeps its stored value.
        values.put("price", 0);
        // Example: for novel "42" and chapters [3, 7], two updates set price to 0 on those rows
        // inside one transaction. A number with no matching row updates nothing, and an empty list
        // commits an empty transaction. A null list throws before any update.
        db.runInTransaction(() -> {
            for (Integer chapterNumber : chapterNumbers) {
                // This update goes through the open helper's writable database rather than
                // LocalTables, with the novel id and chapter number passed as bound arguments.
                db.getOpenHelper().getWritableDatabase().update("ChaptersInfo", SQLiteDatabase.CONFLICT_ABORT,
                        values, "novelId = ? AND chapterNumber = ?", new Object[] {novelId, chapterNumber});
            }
        });
    }

    @Override
    public void deleteAllCatalogs() {
        // Entries are cleared first, then catalogs, in one transaction, so neither table is
        // emptied while the other keeps its rows.
        db.runInTransaction(() -> {
            LocalTables.delete(db, "ChaptersInfo", null);
            LocalTables.delete(db, "Catalogs", null);
        });
    }

    /**
     * Reads columns by name through the LocalTables helpers. The names match the keys saveCatalog
     * puts, so a renamed column has to change in both places.
     */
    private static Catalog toCatalog(Cursor cursor) {
        Catalog catalog = new Catalog();
        catalog.setNovelId(text(cursor, "novelId"));
        catalog.setTotal(integer(cursor, "total"));
        catalog.setIsFree(integer(cursor, "isFree"));
        catalog.setVipChapterStartingNumber(integer(cursor, "vipChapterStartingNumber"));
        catalog.setProtectionMessage(text(cursor, "protectionMessage"));
        catalog.setVipMonthFlag(text(cursor, "vipMonthFlag"));
        catalog.setHalfMoney(integer(cursor, "halfMoney"));
        catalog.setHalfMoneyMessage(text(cursor, "halfMoneyMessage"));
        catalog.setLockInformation(text(cursor, "lockInformation"));
        catalog.setCode(text(cursor, "code"));
        return catalog;
    }

    private static Catalog.ChapterInfo toChapterInfo(Cursor cursor) {
        Catalog.ChapterInfo info = new Catalog.ChapterInfo();
        // id is read back even though saveCatalog never writes it; its value comes from the table.
        info.setId(number(cursor, "id"));
        info.setNovelId(text(cursor, "novelId"));
        info.setChapterNumber(integer(cursor, "chapterNumber"));
        info.setChapterType(integer(cursor, "chapterType"));
        info.setChapterName(text(cursor, "chapterName"));
        info.setChapterUpdatedDate(text(cursor, "chapterUpdatedDate"));
        info.setChapterClicks(text(cursor, "chapterClicks"));
        info.setChapterSize(integer(cursor, "chapterSize"));
        info.setChapterIntro(text(cursor, "chapterIntro"));
        info.setIsLocked(integer(cursor, "isLocked"));
        info.setIsVip(integer(cursor, "isVip"));
        info.setPrice(integer(cursor, "price"));
        info.setOriginalPrice(integer(cursor, "originalPrice"));
        info.setIsProtect(integer(cursor, "isProtect"));
        info.setOriginalPriceMessage(text(cursor, "originalPriceMessage"));
        info.setPriceMessage(text(cursor, "priceMessage"));
        return info;
    }
}
