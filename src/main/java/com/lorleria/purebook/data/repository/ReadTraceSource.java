/*
 * Stores, lists and deletes read traces; only the listing reports through a callback, and deletion
 * is keyed by novel id.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.ReadTrace;

public interface ReadTraceSource {

    void saveReadTrace(ReadTrace readTrace);

    void getReadTraces(ListCallback<ReadTrace> readTraceCallback);

    void deleteReadTrace(String novelId);

}
