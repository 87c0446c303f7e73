package com.lorleria.purebook.util;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Runs queued items one at a time. The dispatcher starts an item's work and ends it with next()
 * when it succeeded, or with completeCurrent() when it failed; only then does the next item start.
 */
public class SequentialTaskQueue<T> {

    private final ItemDispatcher<T> dispatcher;
    private final Queue<QueueItem<T>> pending = new ArrayDeque<>();
    private QueueItem<T> current;
    private CompletionCallback<T> completionCallback;

    public SequentialTaskQueue(ItemDispatcher<T> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setCompletionCallback(CompletionCallback<T> completionCallback) {
        this.completionCallback = completionCallback;
    }

    /**
     * Starts the item at once when nothing runs, otherwise after the items queued before it.
     */
    public void enqueue(QueueItem<T> item) {
        pending.add(item);
        if (current == null) {
            dispatchNext();
        }
    }

    /**
     * The current item succeeded: starts the next one.
     */
    public void next() {
        current = null;
        dispatchNext();
    }

    /**
     * The current item failed: hands it to the completion callback when notify is true, then
     * starts the next one.
     */
    public void completeCurrent(boolean notify) {
        QueueItem<T> item = current;
        current = null;
        if (notify && item != null && completionCallback != null) {
            completionCallback.onCompleted(item);
        }
        dispatchNext();
    }

    private void dispatchNext() {
        current = pending.poll();
        if (current != null) {
            dispatcher.dispatch(current, this);
        }
    }

    public interface ItemDispatcher<T> {
        void dispatch(QueueItem<T> item, SequentialTaskQueue<T> queue);
    }

    public interface CompletionCallback<T> {
        void onCompleted(QueueItem<T> item);
    }

    public static class QueueItem<T> {
        public final boolean follow;
        public final T payload;

        public QueueItem(boolean follow, T payload) {
            this.follow = follow;
            this.payload = payload;
        }
    }
}
