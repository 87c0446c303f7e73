/*
 * Routes each comment operation to a local or remote CommentDataSource and links the two for
 * reads. Remote results are passed on and also stored locally, and a failed first-page comment
 * read may fall back to local data. likeComment goes only to the remote source. The instance is
 * kept in a static field and replaced when getInstance is called with different sources.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.util.CollectionUtils;
import com.lorleria.purebook.util.Pair;

import java.util.List;

/**
 * Combines a remote and a local CommentDataSource. Reads try the network first, while saving,
 * the draft and clearing use only the local source.
 */
public class CommentRepository implements CommentDataSource {

  private static CommentRepository instance;

  private CommentDataSource localSource;

  private CommentDataSource remoteSource;

  private CommentRepository(CommentDataSource local, CommentDataSource remote) {
    this.localSource = checkNotNull(local);
    this.remoteSource = checkNotNull(remote);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static CommentRepository getInstance(
      CommentDataSource localSource, CommentDataSource remoteSource) {
    // Sources are compared by identity, so equal but distinct objects still build a new
    // repository.
    if (instance == null || instance.localSource != localSource || instance.remoteSource != remoteSource) {
      instance = new CommentRepository(localSource, remoteSource);
    }
    return instance;
  }

  @Override
  public void saveComments(List<Comment> comments) {
    localSource.saveComments(comments);
  }

  @Override
  public void getComments(
      String bookId,
      int objectType,
      Comment.Type type,
      int pageSize,
      int page,
      ListCallback<Comment> callback) {
    remoteSource.getComments(
        bookId,
        objectType,
        type,
        pageSize,
        page,
        new ListCallback<Comment>() {
          @Override
          public void onSuccess(List<Comment> comments) {
            // The caller gets the list from CollectionUtils.deepCloneList, while localSource
            // stores the list the remote returned. The callback runs before the save.
            callback.onSuccess(CollectionUtils.deepCloneList(comments));
            localSource.saveComments(comments);
          }

          @Override
          public void onError(ErrorType errorType) {
            // The local source receives the outer callback directly, so its result or error
            // reaches the caller unchanged. For example, page 1 with NETWORK reports NETWORK, and
            // page 0 with DATA reports DATA.
            if (errorType == ErrorType.NETWORK && page == 0) {
              // 只有请求第一页评论且为Network错误的情况才尝试读取缓存数据。
              localSource.getComments(bookId, objectType, type, pageSize, page, callback);
            } else {
              callback.onError(errorType);
            }
          }
        });
  }

  @Override
  public void likeComment(Comment comment, ActionCallback callback) {
    // Passes straight to the remote source, and the like is not recorded locally.
    remoteSource.likeComment(comment, callback);
  }

  @Override
  public void saveReplies(List<Comment.Reply> replies) {
    localSource.saveReplies(replies);
  }

  @Override
  public void getReplies(
      String bookId,
      String commentId,
      int page,
      int pageSize,
      ListCallback<Comment.Reply> callback) {
    remoteSource.getReplies(
        bookId,
        commentId,
        page,
        pageSize,
        new ListCallback<Comment.Reply>() {
          @Override
          public void onSuccess(List<Comment.Reply> replies) {
            // The order is the reverse of getComments: localSource first stores the deepCloneList
            // result, then the caller gets the remote list.
            localSource.saveReplies(CollectionUtils.deepCloneList(replies));
            callback.onSuccess(replies);
          }

          @Override
          public void onError(ErrorType errorType) {
            // Reply errors never fall back to local data, whatever the page.
            callback.onError(errorType);
          }
        });
  }

  @Override
  public void saveDraft(String nickname, String body) {
    localSource.saveDraft(nickname, body);
  }

  @Override
  public void loadDraft(DataCallback<Pair<String, String>> callback) {
    localSource.loadDraft(callback);
  }

  @Override
  public void clearComments() {
    localSource.clearComments();
  }
}
