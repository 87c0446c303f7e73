/*
 * Runs novel downloads as a started Android service and shows their progress as notifications.
 * startDownload packs a DownloadTarget into an Intent; onStartCommand hands it to the presenter,
 * which calls back into the DownloadView methods here. Each novel id gets its own
 * NotificationHelper, created on its first event and dropped when the download finishes, so all
 * events of one download update the same helper.
 */
package com.lorleria.purebook.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.lorleria.purebook.R;
import com.lorleria.purebook.global.support.NotificationHelper;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelDownloadService
        extends Service
        implements DownloadView {

    private DownloadPresenter presenter;

    /**
     * Keyed by novel id; an entry lives from the first event of a download until
     * onDownloadFinished.
     */
    private Map<String, NotificationHelper> progressNotifications;

    public static void startDownload(Context context,
                                     String novelId,
                                     String novelName) {
        // Returns without starting the service when context is null or StringUtils.hasNull rejects
        // the id and name.
        if (context == null || StringUtils.hasNull(novelId, novelName)) {
            return;
        }
        Intent intent = new Intent(context, NovelDownloadService.class);
        DownloadTarget target = new DownloadTarget(novelId, novelName);
        intent.putExtra("com.example.purebook.NOVEL_DOWNLOAD_TARGET", target);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it works only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        AppInjector.startNovelDownload(this);
        progressNotifications = new HashMap<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadTarget target = intent.getParcelableExtra("com.example.purebook.NOVEL_DOWNLOAD_TARGET");
        // Used with no null check, so presenter must have been set through setPresenter before the
        // first command arrives.
        presenter.startDownload(target);
        // START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
        // start intents are pending, so a killed download is not resumed.
        return START_NOT_STICKY;
    }

    private NotificationHelper getNotification(String novelId) {
        NotificationHelper builder = progressNotifications.get(novelId);
        // Reusing the helper keeps later progress updates on the notification built for this
        // novel.
        if (builder != null) {
            return builder;
        }
        builder = NotificationHelper.create(this,
                "PROGRESS",
                R.string.notification_channel_progress,
                NotificationHelper.FIXED_ID_2)
                .setSmallIcon(R.drawable.ic_file_download_black_24dp)
                .setColor(ContextCompat.getColor(this, R.color.md_white_1000));
        progressNotifications.put(novelId, builder);
        return builder;
    }

    @Override
    public void setPresenter(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownloadCreating(DownloadTarget target) {
        getNotification(target.getNovelId())
                .setTitleAndText(getString(R.string.novel_download_creating), "")
                .postNotification();
    }

    @Override
    public void onChapterCount(DownloadTarget target, int totalCount) {
        NotificationHelper builder = getNotification(target.getNovelId());
        builder.setContentTitle(target.getNovelName())
                .setBigTextStyle(target.getNovelName(),
                        getString(R.string.novel_download_notification_chapters_number,
                                totalCount),
                        "")
                .updateProgress(totalCount, 0);
    }

    @Override
    public void onChapterFinished(DownloadTarget target,
                                  int totalCount,
                                  int succeededCount,
                                  int failedCount,
                                  String chapterName) {
        NotificationHelper builder = getNotification(target.getNovelId());
        // Progress counts both outcomes, so with total 10, 3 succeeded and 1 failed the bar shows
        // 4 of 10.
        builder.setContentText(getString(R.string.novel_download_finished_chapter_name,
                chapterName))
                .updateProgress(totalCount, succeededCount + failedCount);
    }

    @Override
    public void onChapterFailed(DownloadTarget target,
                                int totalCount,
                                int succeededCount,
                                int failedCount,
                                String chapterName) {
        NotificationHelper builder = getNotification(target.getNovelId());
        builder.setContentText(getString(R.string.novel_download_failed_chapter_name,
                chapterName))
                .updateProgress(totalCount, succeededCount + failedCount);
    }

    @Override
    public void onDownloadCreationFailed(DownloadTarget target) {
        String status = getString(R.string.novel_download_creation_failed);
        getNotification(target.getNovelId()).showProgressAgain(status, "", status);
    }

    @Override
    public void onDownloadFinished(DownloadTarget target, List<DownloadedChapter> result) {
        String status = getString(R.string.novel_download_finished);
        // The novel name goes into the report's id slot, which the report activity shows as its
        // title.
        String report = GsonProvider.getGson()
                .toJson(new DownloadReport(target.getNovelName(), result));
        getNotification(target.getNovelId())
                .setContentActivityWithExtra(NovelDownloadReportActivity.class,
                        "com.example.purebook.NOVEL_DOWNLOAD_REPORT",
                        report)
                .showProgress(target.getNovelName(),
                        status,
                        String.format("%s %s", target.getNovelName(), status));
        // Removing the helper means a new download of the same novel builds a fresh one.
        progressNotifications.remove(target.getNovelId());
    }
}
