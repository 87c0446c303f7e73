/*
 * Carries a single float text size, fixed at construction and read through getTextSize.
 */
package com.lorleria.purebook.reader;

public class TextSizeEvent {

    private float textSize;

    public TextSizeEvent(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
