/*
 * Records one chapter's catalog entry together with whether its download succeeded, as listed in
 * download reports.
 */
package com.lorleria.purebook.download;

import com.lorleria.purebook.data.Catalog.ChapterInfo;

public class DownloadedChapter {
  public final ChapterInfo chapterInfo;

  public final boolean downloaded;

  public DownloadedChapter(ChapterInfo chapterInfo, boolean downloaded) {
    this.chapterInfo = chapterInfo;
    this.downloaded = downloaded;
  }
}
