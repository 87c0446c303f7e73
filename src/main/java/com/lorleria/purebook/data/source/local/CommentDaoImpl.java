/*
 * Stores comments and replies in the Comments and Replies tables through LocalTables and rebuilds
 * comments from rows. Each batch write runs in a single transaction, so a list is stored whole or
 * not at all. The comment type goes into the database as its enum ordinal, which toComment turns
 * back into a constant. Replies are written here but never read back.
 */
package com.lorleria.purebook.data.source.local;

import static com.lorleria.purebook.data.source.local.LocalTables.integer;
import static com.lorleria.purebook.data.source.local.LocalTables.nullableInteger;
import static com.lorleria.purebook.data.source.local.LocalTables.text;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.Comment;

import java.util.List;

public final class CommentDaoImpl extends CommentDao {
    private final RoomDatabase db;

    public CommentDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insertComments(List<Comment> comments) {
        // The whole batch is one transaction; each row goes through insert, which replaces any row
        // clashing on an existing key.
        db.runInTransaction(() -> {
            for (Comment comment : comments) {
                ContentValues values = new ContentValues();
                values.put("commentId", comment.getCommentId());
                values.put("novelId", comment.getNovelId());
                values.put("novelName", comment.getNovelName());
                values.put("chapterNumber", comment.getChapterNumber());
                values.put("commentUserNickname", comment.getCommentUserNickname());
                values.put("commentBody", comment.getCommentBody());
                values.put("commentDate", comment.getCommentDate());
                values.put("score", comment.getScore());
                values.put("replyTotal", comment.getReplyTotal());
                // The type is kept as its ordinal and a null type stays null; reordering the
                // Comment.Type constants would change what the stored numbers mean.
                values.put("type", comment.getType() == null ? null : comment.getType().ordinal());
                LocalTables.insert(db, "Comments", values);
            }
        });
    }

    @Override
    public void insertReplies(List<Comment.Reply> replies) {
        db.runInTransaction(() -> {
            for (Comment.Reply reply : replies) {
                // IS instead of = lets a null date or body match a stored null, so a reply without
                // a date still replaces its earlier copy rather than being added a second time.
                LocalTables.delete(db, "Replies", "commentId = ? AND replyDate IS ? AND replyBody IS ?",
                        reply.getCommentId(), reply.getReplyDate(), reply.getReplyBody());
                ContentValues values = new ContentValues();
                values.put("commentId", reply.getCommentId());
                values.put("replyUserNickname", reply.getReplyUserNickname());
                values.put("replyBody", reply.getReplyBody());
                values.put("replyDate", reply.getReplyDate());
                values.put("isAuthor", reply.getIsAuthor());
                values.put("authorNickname", reply.getAuthorNickname());
                LocalTables.insert(db, "Replies", values);
            }
        });
    }

    @Override
    public List<Comment> getComments(String novelId, Comment.Type type, int limit) {
        // Newest first by commentDate as stored; with limit 20 at most the 20 latest matching rows
        // return. The type is matched by ordinal, the same form insertComments writes.
        return LocalTables.list(db, CommentDaoImpl::toComment,
                "SELECT * FROM Comments WHERE novelId = ? AND type = ? ORDER BY commentDate DESC LIMIT ?",
                novelId, type.ordinal(), limit);
    }

    @Override
    public void deleteAllComments() {
        // Both tables are emptied in one transaction, so no state is visible where only one of
        // them has been cleared.
        db.runInTransaction(() -> {
            LocalTables.delete(db, "Replies", null);
            LocalTables.delete(db, "Comments", null);
        });
    }

    private static Comment toComment(Cursor cursor) {
        Comment comment = new Comment();
        comment.setCommentId(text(cursor, "commentId"));
        comment.setNovelId(text(cursor, "novelId"));
        comment.setNovelName(text(cursor, "novelName"));
        comment.setChapterNumber(integer(cursor, "chapterNumber"));
        comment.setCommentUserNickname(text(cursor, "commentUserNickname"));
        comment.setCommentBody(text(cursor, "commentBody"));
        comment.setCommentDate(text(cursor, "commentDate"));
        comment.setScore(text(cursor, "score"));
        comment.setReplyTotal(integer(cursor, "replyTotal"));
        Integer type = nullableInteger(cursor, "type");
        // A stored ordinal of 2 maps to the third declared constant, and a stored null gives a
        // null type.
        comment.setType(type == null ? null : Comment.Type.values()[type]);
        return comment;
    }
}
