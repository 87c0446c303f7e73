/*
 * Carries a single float left-and-right spacing value, fixed at construction and read through its
 * getter.
 */
package com.lorleria.purebook.reader;

public class LeftRightSpacingEvent {

    private float leftRightSpacing;

    public LeftRightSpacingEvent(float leftRightSpacing) {
        this.leftRightSpacing = leftRightSpacing;
    }

    public float getLeftRightSpacing() {
        return leftRightSpacing;
    }
}
