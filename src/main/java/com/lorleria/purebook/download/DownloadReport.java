/*
 * Pairs a novel identifier with its per-chapter download results; the service serializes it with
 * Gson and the report activity reads it back.
 */
package com.lorleria.purebook.download;

import java.util.List;

public class DownloadReport {
    private String novelId;
    private List<DownloadedChapter> chapters;

    public DownloadReport(String novelId, List<DownloadedChapter> chapters) {
        this.novelId = novelId;
        this.chapters = chapters;
    }

    public List<DownloadedChapter> getChapters() {
        return chapters;
    }

    public String getNovelId() {
        return novelId;
    }
}
