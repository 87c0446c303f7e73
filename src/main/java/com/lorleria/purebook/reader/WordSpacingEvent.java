/*
 * Carries a single float word spacing value, fixed when constructed.
 */
package com.lorleria.purebook.reader;

public class WordSpacingEvent {

    private float wordSpacing;

    public WordSpacingEvent(float wordSpacing) {
        this.wordSpacing = wordSpacing;
    }

    public float getWordSpacing() {
        return wordSpacing;
    }
}
