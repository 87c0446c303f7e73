package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.util.Pair;

import java.util.List;

/**
 * Comment contract. getReplies pages with offset and page, and getComments with offset and skip.
 * saveDraft and clearComments report no result.
 */
public interface CommentDataSource {
  void saveReplies(List<Comment.Reply> r);

  void getReplies(
      String commentId, String chapterId, int offset, int page, ListCallback<Comment.Reply> callback);

  void loadDraft(DataCallback<Pair<String, String>> callback);

  void likeComment(Comment comment, ActionCallback callback);

  void getComments(
      String novelId, int chapterId, Comment.Type type, int offset, int skip, ListCallback<Comment> c);

  void saveComments(List<Comment> c);

  void saveDraft(String nickname, String body);

  void clearComments();
}
