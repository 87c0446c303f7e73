/*
 * Connects novel downloads to a view: startDownload asks the DownloaderManager for the novel's
 * downloader, passes a callback that forwards each download event to the view along with the
 * DownloadTarget, then starts it. The view field is shared state that onDestroy swaps out, so
 * events from downloads still running stop reaching a destroyed view.
 */
package com.lorleria.purebook.download;

import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.List;

public class DownloadPresenterImpl
        implements DownloadPresenter {

    private DownloadView view;
    private DownloaderManager manager;

    public DownloadPresenterImpl(DownloadView view,
                                 DownloaderManager manager) {
        this.view = Preconditions.checkNotNull(view);
        this.manager = Preconditions.checkNotNull(manager);

        // Registering here gives the view its presenter as soon as construction ends, with no
        // separate wiring call.
        this.view.setPresenter(this);
    }

    @Override
    public void startDownload(final DownloadTarget target) {
        // If the manager already holds an unfinished downloader for this novel id, it returns that
        // one and this new callback is not attached, so events keep going to the callback given
        // first.
        NovelDownloader downloader = manager.getDownloader(
                target.getNovelId(),
                new NovelDownloader.DownloadCallback() {
                    @Override
                    public void onChapterFinished(int totalCount,
                                                  int succeededCount,
                                                  int failedCount,
                                                  String chapterName) {
                        view.onChapterFinished(target,
                                totalCount,
                                succeededCount,
                                failedCount,
                                chapterName);
                    }

                    @Override
                    public void onChapterCount(int chapterCount) {
                        view.onChapterCount(target, chapterCount);
                    }

                    @Override
                    public void onCompleted(List<DownloadedChapter> result) {
                        view.onDownloadFinished(target, result);
                    }

                    @Override
                    public void onCreating() {
                        view.onDownloadCreating(target);
                    }

                    // Every error type leads to the same view call; the type itself is not passed
                    // on.
                    @Override
                    public void onError(ErrorType errorType) {
                        view.onDownloadCreationFailed(target);
                    }

                    @Override
                    public void onChapterFailed(int totalCount,
                                                int succeededCount,
                                                int failedCount,
                                                String chapterName) {
                        view.onChapterFailed(target,
                                totalCount,
                                succeededCount,
                                failedCount,
                                chapterName);
                    }
                });
        // Calling start on a downloader that is already running returns at once, so a repeated
        // request does not begin a second fetch.
        downloader.start();
    }

    @Override
    public void onDestroy() {
        // The callbacks read the view field when they fire, so replacing it here sends later
        // events to the empty view instead of the destroyed one.
        this.view = EmptyListeners.emptyDownloadView();
    }
}
