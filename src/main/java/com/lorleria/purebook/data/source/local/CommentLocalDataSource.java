package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CommentDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.Pair;
import com.lorleria.purebook.util.PreferenceStore;

import java.util.List;

/**
 * Cached comments and replies, and the comment draft: saveDraft stores the draft (nickname,
 * body) and loadDraft reads it back. Database work runs on the disk executor; results arrive on
 * the main thread.
 */
public class CommentLocalDataSource implements CommentDataSource {
    private static final String DRAFT_NICKNAME = "COMMENT_DRAFT_NICKNAME";
    private static final String DRAFT_BODY = "COMMENT_DRAFT_BODY";

    private final CommentDao commentDao;
    private final PreferenceStore preferences;
    private final AppExecutors appExecutors;

    public CommentLocalDataSource(CommentDao commentDao, PreferenceStore preferences,
                                  AppExecutors appExecutors) {
        this.commentDao = checkNotNull(commentDao);
        this.preferences = checkNotNull(preferences);
        this.appExecutors = checkNotNull(appExecutors);
    }

    @Override
    public void saveReplies(List<Comment.Reply> replies) {
        appExecutors.getDiskIOExecutor().execute(() -> commentDao.insertReplies(replies));
    }

    @Override
    public void getReplies(String commentId, String chapterId, int offset, int page,
                           ListCallback<Comment.Reply> callback) {
        throw new UnsupportedMethodException();
    }

    /**
     * The stored draft as (nickname, body); empty strings when there is none. Never an error.
     */
    @Override
    public void loadDraft(DataCallback<Pair<String, String>> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            Pair<String, String> draft = new Pair<>(preferences.getString(DRAFT_NICKNAME, ""),
                    preferences.getString(DRAFT_BODY, ""));
            appExecutors.getMainThreadExecutor().execute(() -> callback.onSuccess(draft));
        });
    }

    @Override
    public void likeComment(Comment comment, ActionCallback callback) {
        throw new UnsupportedMethodException();
    }

    /**
     * The cached first page of a novel's comments of one type, at most offset (the page size)
     * of them; none cached is reported as DATA.
     */
    @Override
    public void getComments(String novelId, int chapterId, Comment.Type type, int offset, int skip,
                            ListCallback<Comment> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            List<Comment> comments = commentDao.getComments(novelId, type, offset);
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (comments.size() != 0) {
                    callback.onSuccess(comments);
                } else {
                    callback.onError(ErrorType.DATA);
                }
            });
        });
    }

    @Override
    public void saveComments(List<Comment> comments) {
        appExecutors.getDiskIOExecutor().execute(() -> commentDao.insertComments(comments));
    }

    /**
     * Stores the draft: the nickname and the body.
     */
    @Override
    public void saveDraft(String nickname, String body) {
        preferences.putString(DRAFT_NICKNAME, nickname).putString(DRAFT_BODY, body).applyChanges();
    }

    @Override
    public void clearComments() {
        appExecutors.getDiskIOExecutor().execute(commentDao::deleteAllComments);
    }
}
