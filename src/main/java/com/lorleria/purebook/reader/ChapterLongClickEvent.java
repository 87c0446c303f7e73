/*
 * Posted on the default EventBus when the action button on a priced chapter's page is
 * long-pressed, carrying that chapter's ChapterInfo.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.Catalog;

public class ChapterLongClickEvent {

    private final Catalog.ChapterInfo chapterInfo;

    public ChapterLongClickEvent(Catalog.ChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public Catalog.ChapterInfo getChapterInfo() {
        return chapterInfo;
    }
}
