/*
 * Carries one ReaderSettings Dialect value, set in the constructor and only readable afterwards.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.ReaderSettings.Dialect;

public class DialectEvent {

    private Dialect dialect;

    public DialectEvent(Dialect dialect) {
        this.dialect = dialect;
    }

    public Dialect getDialect() {
        return dialect;
    }
}
