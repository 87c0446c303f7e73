/*
 * Posted on the default EventBus with the Chapter whose page shows a network error, when its retry
 * button is clicked.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.Chapter;

public class RetryChapterEvent {

    private Chapter chapter;

    public RetryChapterEvent(Chapter chapter) {
        this.chapter = chapter;
    }
}
