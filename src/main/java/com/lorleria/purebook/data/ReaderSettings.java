/*
 * Groups a reader's display choices: colours, text size, a font file, four spacings, a font style
 * and a script variant. All are plain fields with getters and setters and no checks on their
 * values.
 */
package com.lorleria.purebook.data;

import java.io.File;

public class ReaderSettings {
    /**
     * Nothing here assigns the id, so it stays 0 until setId is called.
     */
    private int id;
    /**
     * Both colours are Strings; this class neither parses nor checks their format.
     */
    private String textColor;
    private String backgroundColor;
    private float textSize;
    /**
     * A File reference only; the file is not opened, and its existence is not checked here.
     */
    private File font;
    private float lineSpacing;
    private float wordSpacing;
    private float leftAndRightSpacing;
    private float topAndBottomSpacing;
    /**
     * Both enum fields start as null, so code reading a fresh instance must handle null as well as
     * each constant.
     */
    private FontStyle fontStyle;
    private Dialect dialect;

    /**
     * Four constants. A switch over them must cover each one, and reordering them changes their
     * ordinal values.
     */
    public enum Dialect {
        SIMPLE,
        TRADITIONAL,
        TRADITIONAL_TW,
        TRADITIONAL_HK
    }

    /**
     * The combined style is its own constant, BOLD_ITALIC, rather than a pair of flags.
     */
    public enum FontStyle {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Dialect getDialect() {
        return dialect;
    }

    public File getFont() {
        return font;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public int getId() {
        return id;
    }

    public float getLeftAndRightSpacing() {
        return leftAndRightSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTopAndBottomSpacing() {
        return topAndBottomSpacing;
    }

    public float getWordSpacing() {
        return wordSpacing;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDialect(Dialect dialect) {
        this.dialect = dialect;
    }

    public void setFont(File font) {
        this.font = font;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftAndRightSpacing(float leftAndRightSpacing) {
        this.leftAndRightSpacing = leftAndRightSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        // No range check is made, so a zero or negative size is stored as given.
        this.textSize = textSize;
    }

    public void setTopAndBottomSpacing(float topAndBottomSpacing) {
        this.topAndBottomSpacing = topAndBottomSpacing;
    }

    public void setWordSpacing(float wordSpacing) {
        this.wordSpacing = wordSpacing;
    }
}
