/*
 * Runs on the disk I/O executor, tagging each comment with the requested type and turning comment
 * and reply bodies from HTML into plain text, modifying the response's objects in place. When done
 * it posts a CommentsNotifyTask to the main thread executor, so the caller sees only fully
 * converted comments.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Comments;
import com.lorleria.purebook.util.HtmlTextUtils;

class CommentsProcessTask implements Runnable {
    final CommentsCallback owner;
    final Comments comments;

    CommentsProcessTask(CommentsCallback owner, Comments comments) {
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void run() {
        for (Comment comment : comments.getCommentList()) {
            comment.setType(owner.type);
            comment.setCommentBody(HtmlTextUtils.htmlToText(comment.getCommentBody()));

            // A comment without replies skips only the inner loop.
            if (comment.getReplies() == null) continue;

            for (Comment.Reply reply : comment.getReplies()) {
                reply.setReplyBody(HtmlTextUtils.htmlToText(reply.getReplyBody()));
            }
        }

        Runnable notifyTask = new CommentsNotifyTask(this);
        owner.outer.executors.getMainThreadExecutor().execute(notifyTask);
    }
}
