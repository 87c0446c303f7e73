/*
 * EventBus message carrying the chapter number chosen in a local novel's catalog.
 */
package com.lorleria.purebook.catalog;

public class ChapterSelectedEvent {
  private int chapterNumber;

  public ChapterSelectedEvent(int chapterNumber) {
    this.chapterNumber = chapterNumber;
  }

  public int getChapterNumber() {
    return chapterNumber;
  }
}
