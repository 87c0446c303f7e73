/*
 * Carries a single float top-and-bottom spacing value, fixed at construction and read through its
 * getter.
 */
package com.lorleria.purebook.reader;

public class TopBottomSpacingEvent {

    private float topBottomSpacing;

    public TopBottomSpacingEvent(float topBottomSpacing) {
        this.topBottomSpacing = topBottomSpacing;
    }

    public float getTopBottomSpacing() {
        return topBottomSpacing;
    }
}
