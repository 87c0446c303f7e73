/*
 * Posted on the default EventBus when the purchase button on a priced chapter's page is clicked,
 * carrying that chapter's ChapterInfo.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.Catalog;

public class PurchaseChapterEvent {

    private final Catalog.ChapterInfo chapterInfo;

    public PurchaseChapterEvent(Catalog.ChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public Catalog.ChapterInfo getChapterInfo() {
        return chapterInfo;
    }
}
