package com.lorleria.purebook.download;

/**
 * Totals of one download run, shown in the report's header.
 */
class DownloadStats {
    int totalCount;
    int succeededCount;
    int failedCount;
}
