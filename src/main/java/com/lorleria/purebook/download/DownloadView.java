/*
 * Receives the progress events of novel downloads; each call carries its DownloadTarget, so one
 * view can track several novels at once.
 */
package com.lorleria.purebook.download;

import com.lorleria.purebook.BaseView;

import java.util.List;

public interface DownloadView
    extends BaseView<DownloadPresenter> {
    void onDownloadCreating(DownloadTarget target);

    void onChapterCount(DownloadTarget target, int totalCount);

    /**
     * The counts are snapshots taken when the event was raised; succeededCount plus failedCount is
     * the number of chapters handled so far out of totalCount.
     */
    void onChapterFailed(DownloadTarget target,
                         int totalCount,
                         int succeededCount,
                         int failedCount,
                         String chapterName);

    void onChapterFinished(DownloadTarget target,
                           int totalCount,
                           int succeededCount,
                           int failedCount,
                           String chapterName);

    void onDownloadCreationFailed(DownloadTarget target);

    void onDownloadFinished(DownloadTarget target, List<DownloadedChapter> result);
}
