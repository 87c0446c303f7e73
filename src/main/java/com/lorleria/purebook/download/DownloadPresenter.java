package com.lorleria.purebook.download;

import com.lorleria.purebook.BasePresenter;

/**
 * Starts downloads and forwards their progress to a DownloadView.
 */
public interface DownloadPresenter extends BasePresenter {

  /**
   * Start downloading a novel, and notify callback methods of view.
   *
   * @param target The target to download.
   */
  void startDownload(DownloadTarget target);

}
