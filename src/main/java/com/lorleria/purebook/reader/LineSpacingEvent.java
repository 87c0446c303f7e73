/*
 * Carries a single float line spacing value, fixed when constructed.
 */
package com.lorleria.purebook.reader;

public class LineSpacingEvent {

    private float lineSpacing;

    public LineSpacingEvent(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
}
