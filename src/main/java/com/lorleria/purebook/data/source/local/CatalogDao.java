package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Catalog;

import java.util.List;

/**
 * Novel catalogs (table Catalogs) with their chapter entries (table ChaptersInfo).
 */
public abstract class CatalogDao {
    /**
     * Replaces the stored catalog of the novel and all its chapter entries.
     */
    public abstract void saveCatalog(Catalog catalog);

    /**
     * The catalog with its entries in saved order, or null.
     */
    public abstract Catalog getCatalog(String novelId);

    /**
     * Marks the chapters as bought: their price becomes 0.
     */
    public abstract void setChaptersBought(String novelId, List<Integer> chapterNumbers);

    public abstract void deleteAllCatalogs();
}
