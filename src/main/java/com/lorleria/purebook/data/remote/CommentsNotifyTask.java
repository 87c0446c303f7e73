/*
 * Delivers the processed comment list to the caller's callback; CommentsProcessTask posts this
 * task to the main thread executor once the bodies are converted.
 */
package com.lorleria.purebook.data.remote;

class CommentsNotifyTask implements Runnable {
    final CommentsProcessTask task;

    CommentsNotifyTask(CommentsProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.callback.onSuccess(task.comments.getCommentList());
    }
}
