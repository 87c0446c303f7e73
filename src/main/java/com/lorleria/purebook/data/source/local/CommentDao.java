package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Comment;

import java.util.List;

/**
 * Cached comments (table Comments) and their replies (table Replies).
 */
public abstract class CommentDao {
    public abstract void insertComments(List<Comment> comments);

    /**
     * A reply already stored (same comment, date and body) is replaced, not added twice.
     */
    public abstract void insertReplies(List<Comment.Reply> replies);

    /**
     * The latest stored comments of a novel and type, at most limit.
     */
    public abstract List<Comment> getComments(String novelId, Comment.Type type, int limit);

    public abstract void deleteAllComments();
}
