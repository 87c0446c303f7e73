/*
 * Record of a reading position in one chapter of a novel: an id, the chapter name and number, the
 * mark date, a text preview, and page or scroll position values under a page mode from Type. It
 * holds no logic; each field is read and written through a getter and setter pair.
 */
package com.lorleria.purebook.data;

import java.util.Date;

public class Bookmark {
  /**
   * Stays 0 until setId is called.
   */
  private long id;
  private String chapterName;
  private int chapterNumber;
  /**
   * setMarkDate stores the given Date object itself, and getMarkDate returns that same object, so
   * a change made through either reference shows up in the bookmark.
   */
  private Date markDate;
  private String novelId;
  /**
   * The page mode the position was recorded in. This class does not tie pagePosition or scrollY to
   * any particular Type.
   */
  private Type type;
  private String positionPreview; // Preview of current position.
  private int pagePosition;
  private int scrollY;
  private boolean auto;

  public enum Type {
    SCROLL, SLIDE, SIMULATION
  }

  public String getChapterName() {
    return chapterName;
  }

  public int getChapterNumber() {
    return chapterNumber;
  }

  public long getId() {
    return id;
  }

  public Date getMarkDate() {
    return markDate;
  }

  public String getNovelId() {
    return novelId;
  }

  public int getPagePosition() {
    return pagePosition;
  }

  public String getPositionPreview() {
    return positionPreview;
  }

  public int getScrollY() {
    return scrollY;
  }

  public Type getType() {
    return type;
  }

  public boolean isAuto() {
    return auto;
  }

  public void setAuto(boolean auto) {
    this.auto = auto;
  }

  public void setChapterName(String chapterName) {
    this.chapterName = chapterName;
  }

  public void setChapterNumber(int chapterNumber) {
    this.chapterNumber = chapterNumber;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMarkDate(Date markDate) {
    this.markDate = markDate;
  }

  public void setNovelId(String novelId) {
    this.novelId = novelId;
  }

  public void setPagePosition(int pagePosition) {
    this.pagePosition = pagePosition;
  }

  public void setPositionPreview(String positionPreview) {
    this.positionPreview = positionPreview;
  }

  public void setScrollY(int scrollY) {
    this.scrollY = scrollY;
  }

  public void setType(Type type) {
    this.type = type;
  }
}
