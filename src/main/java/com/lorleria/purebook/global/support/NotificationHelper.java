/*
 * Wraps one NotificationCompat builder and one notification ID so that a caller can post and
 * update a single notification. create sets up the channel on Android O and later, the builder,
 * and an ID taken from a process-wide counter. The setters change the builder and return this for
 * chaining, but nothing reaches the system until postNotification or updateProgress calls notify
 * with the same ID. That call replaces the earlier notification, and cancel removes it.
 */
package com.lorleria.purebook.global.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
    /**
     * Random starting value for notification IDs, kept below 2^30.
     */
    private static final int INITIAL_ID = new Random().nextInt((1 << 30) - 1);
    /**
     * Counter from which each helper takes its notification ID.
     */
    private static final AtomicInteger ID_COUNTER = new AtomicInteger(INITIAL_ID);

    private final NotificationManager notificationManager;
    private final NotificationCompat.Builder builder;
    /**
     * ID 独特。
     */
    private final int notificationId;
    private final Context context;

    /**
     * From Android N these are the fixed IDs 1 to 5; below N all five equal INITIAL_ID.
     */
    public static final int FIXED_ID_1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 1 : INITIAL_ID;
    public static final int FIXED_ID_2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 2 : INITIAL_ID;
    public static final int FIXED_ID_3 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 3 : INITIAL_ID;
    public static final int FIXED_ID_4 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 4 : INITIAL_ID;
    public static final int FIXED_ID_5 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 5 : INITIAL_ID;

    private NotificationHelper(Context context, String channelId, int channelName, int importance) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; channelName is a string resource ID, resolved
            // here as the channel's name.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, context.getString(channelName), importance));
        }
        // Only-alert-once keeps repeated posts under this ID from alerting again, and auto-cancel
        // removes the notification when it is tapped.
        builder = new NotificationCompat.Builder(context, channelId).setOnlyAlertOnce(true).setOngoing(false).setAutoCancel(true);
        // Uses incrementAndGet, so the first helper gets INITIAL_ID plus 1 and each later helper
        // gets the next number, even across threads.
        notificationId = ID_COUNTER.incrementAndGet();

        this.context = context;
    }

    public static NotificationHelper create(Context context, String channelId, int channelName, int importance) {
        return new NotificationHelper(context, channelId, channelName, importance);
    }

    /**
     * Removes only this helper's notification; other helpers use other IDs.
     */
    public void cancel() {
        notificationManager.cancel(notificationId);
    }

    /**
     * Posts the notification with a new title, text and subtext; updateProgress(0, 0) both clears
     * any progress bar and performs the post.
     */
    public void showProgress(String title, String text, String subText) {
        // cancel any old progress.
        cancel();

        setTitleAndText(title, text)
                      .setOngoing(false)
                      .setSubText(subText)
                      .updateProgress(0, 0);
    }

    public void showProgressAgain(String title, String text, String subText) {
        // Identical to showProgress, including the cancel that comes first.
        showProgress(title, text, subText);
    }

    public void postNotification() {
        // Builds from the current builder state each time, so later setter calls show only after
        // the next post.
        notificationManager.notify(notificationId, builder.build());
    }

    public void updateProgress(int max, int progress) {
        // Example: max 100 and progress 40 show a determinate bar that is 40 percent full; every
        // call also posts.
        builder.setProgress(max, progress, false);
        postNotification();
    }

    /**
     * set title, text, big text.
     *
     * @return the result of {@link NotificationHelper#setStyle(NotificationCompat.Style)}.
     */
    public NotificationHelper setBigTextStyle(String title, String text, String bigText) {
        return setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).setSummaryText(text).bigText(bigText));
    }

    /**
     * set title and text.
     *
     * @return {@code this}.
     */
    public NotificationHelper setTitleAndText(String title, String text) {
        return setContentTitle(title).setContentText(text);
    }

    /**
     * set content intent.
     *
     * @return {@code this}.
     */
    public NotificationHelper setContentIntent(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
        return this;
    }

    /**
     * set content activity.
     *
     * @return {@code this}.
     */
    public NotificationHelper setContentActivity(Intent intent) {
        // setFlags replaces any flags already on the caller's intent, and the intent itself is
        // changed, not copied.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              // 设置不同的 Action，区分不同的 Intent，避免 PendingIntent 被覆盖
              .setAction(String.valueOf(System.currentTimeMillis()));

        // FLAG_IMMUTABLE means whoever sends the PendingIntent cannot fill in or change the
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return setContentIntent(pendingIntent);
    }

    /**
     * set content activity with extra.
     *
     * @return {@code this}.
     */
    public NotificationHelper setContentActivityWithExtra(Class<?> activity, String name, String value) {
        // Builds a fresh intent for the activity class with one string extra, using the same flag,
        // action and PendingIntent steps as setContentActivity.
        Intent intent = new Intent(context, activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction(String.valueOf(System.currentTimeMillis()))
                .putExtra(name, value);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return setContentIntent(pendingIntent);
    }

    /**
     * set content text.
     *
     * @return {@code this}.
     */
    public NotificationHelper setContentText(String text) {
        builder.setContentText(text);
        return this;
    }

    /**
     * set content title.
     *
     * @return {@code this}.
     */
    public NotificationHelper setContentTitle(String title) {
        builder.setContentTitle(title);
        return this;
    }

    /**
     * set ongoing.
     *
     * @param ongoing to ongoing or not.
     * @return {@code this}.
     */
    public NotificationHelper setOngoing(boolean ongoing) {
        // showProgress sets this back to false on every call.
        builder.setOngoing(ongoing);
        return this;
    }

    /**
     * set small icon res.
     *
     * @return {@code this}.
     */
    public NotificationHelper setSmallIcon(int res) {
        builder.setSmallIcon(res);
        return this;
    }

    /**
     * set color.
     *
     * @return {@code this}.
     */
    public NotificationHelper setColor(int color) {
        builder.setColor(color);
        return this;
    }

    /**
     * set priority.
     *
     * @return {@code this}.
     */
    public NotificationHelper setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /**
     * set style.
     *
     * @return {@code this}.
     */
    public NotificationHelper setStyle(NotificationCompat.Style style) {
        // Replaces any earlier style, such as one set by setBigTextStyle.
        builder.setStyle(style);
        return this;
    }

    /**
     * set sub text.
     *
     * @return {@code this}.
     */
    public NotificationHelper setSubText(String subText) {
        builder.setSubText(subText);
        return this;
    }
}
