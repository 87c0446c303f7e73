/*
 * Carries a list of integer chapter indexes, kept as the same list object that was passed in.
 */
package com.lorleria.purebook.reader;

import java.util.List;

public class ChapterIndexesEvent {

    private final List<Integer> indexes;

    public ChapterIndexesEvent(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public List<Integer> getIndexes() {
        return indexes;
    }
}
