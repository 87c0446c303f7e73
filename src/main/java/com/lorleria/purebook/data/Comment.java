/*
 * Holds one comment on a novel and its replies, as Gson reads them from JSON, plus a Type value of
 * LATEST, LONG or PICKED. deepClone shallow-copies the comment and then swaps the replies list for
 * the result of CollectionUtils.deepCloneList, which receives Reply objects that carry their own
 * deepClone. The separate replyTotal count is not kept in step with the size of replies anywhere
 * in this code. Comments wraps a list of these objects.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment implements CollectionUtils.DeepCloneable<Comment> {
    @SerializedName("chapterId")
    private int chapterNumber;
    private String commentBody;
    private String commentDate;
    private String commentId;
    @SerializedName("commentAuthor")
    private String commentUserNickname;
    private String novelId;
    private String novelName;
    /**
     * Filled from replyAll and null when that key is absent, which deepClone checks before
     * copying.
     */
    @SerializedName("replyAll")
    private List<Reply> replies;
    /**
     * Stored independently of replies, so a response whose replyAll holds 3 entries can still
     * carry a different replyTotal.
     */
    private int replyTotal;
    /**
     * Read from commentMark as a String, so no numeric parsing happens during deserialization.
     */
    @SerializedName("commentMark")
    private String score;
    /**
     * Has no annotation; when Gson reads it, the JSON value must match a constant name exactly,
     * such as LATEST, or the field is left null.
     */
    private Type type;

    /**
     * Object.clone copies every field, including the enum reference, which needs no deeper copy
     * because each constant exists only once; only the replies list has to be replaced.
     */
    @Override
    public Comment deepClone() {
        try {
            Comment comment = (Comment) clone();
            // Null replies stay null in the copy.
            if (replies != null) {
                comment.replies = CollectionUtils.deepCloneList(replies);
            }
            return comment;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getCommentBody() {
        return commentBody;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUserNickname() {
        return commentUserNickname;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    /**
     * Returns the stored list itself, so changes through it affect this Comment.
     */
    public List<Reply> getReplies() {
        return replies;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public String getScore() {
        return score;
    }

    public Type getType() {
        return type;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public void setCommentBody(String commentBody) {
        this.commentBody = commentBody;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserNickname(String commentUserNickname) {
        this.commentUserNickname = commentUserNickname;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * One reply. All its fields are Strings, ints or a long, so the shallow clone is already a
     * full copy.
     */
    public static class Reply implements CollectionUtils.DeepCloneable<Reply> {
        @SerializedName("authorName")
        private String authorNickname;
        private String commentId;
        private long id;
        /**
         * An int, not a boolean; Gson rejects a JSON true or false here.
         */
        private int isAuthor;
        private String replyBody;
        private String replyDate;
        @SerializedName("replyAuthor")
        private String replyUserNickname;

        @Override
        public Reply deepClone() {
            try {
                return (Reply) clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getCommentId() {
            return commentId;
        }

        public long getId() {
            return id;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public String getReplyBody() {
            return replyBody;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public String getReplyUserNickname() {
            return replyUserNickname;
        }

        public void setAuthorNickname(String authorNickname) {
            this.authorNickname = authorNickname;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public void setReplyBody(String replyBody) {
            this.replyBody = replyBody;
        }

        public void setReplyDate(String replyDate) {
            this.replyDate = replyDate;
        }

        public void setReplyUserNickname(String replyUserNickname) {
            this.replyUserNickname = replyUserNickname;
        }
    }

    /**
     * Gson matches these constants by name, so renaming one changes which JSON string maps to it.
     */
    public enum Type {
        LATEST,
        LONG,
        PICKED
    }
}
