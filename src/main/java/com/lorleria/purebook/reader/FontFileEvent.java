/*
 * Carries a font File, set only by the constructor.
 */
package com.lorleria.purebook.reader;

import java.io.File;

public class FontFileEvent {

    private File file;

    public FontFileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
