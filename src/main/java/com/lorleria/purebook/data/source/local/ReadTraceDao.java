/*
 * Declares read-trace operations for the database to implement: insert a trace, list them all, and
 * delete by novel id.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.ReadTrace;

import java.util.List;

public abstract class ReadTraceDao {

    public abstract void insertReadTrace(ReadTrace readTrace);

    public abstract List<ReadTrace> getReadTraces();

    public abstract void deleteReadTraces(String novelId);

}
