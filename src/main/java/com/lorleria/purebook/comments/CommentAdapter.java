package com.lorleria.purebook.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ItemCommentBinding;
import com.lorleria.purebook.binding.ItemReplyBinding;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Expandable list in which each comment is a group and its loaded replies are the children.
 * replyLoading holds one flag per comment at the same index.
 */
public class CommentAdapter
    extends e.d.a.a.a.f.a<CommentAdapter.CommentViewHolder, CommentAdapter.ReplyViewHolder>
    implements View.OnClickListener {
  public interface ReplyRequestListener {
    void onRepliesRequested(String commentId, int pageSize, int currentReplies, int position);
  }

  private final e.d.a.a.a.d.f_2 expandableHelper;
  private final List<Comment> comments;
  /**
   * This list stays the same size as comments: addComments appends one false per comment, and
   * clearComments empties both.
   */
  private final List<Boolean> replyLoading;
  private final CommentAdapter.ReplyRequestListener replyListener;
  private String scoreFormat;
  private String chapterFormat;
  private String replyFloorFormat;

  public CommentAdapter(e.d.a.a.a.d.f_2 expandableHelper,
                        CommentAdapter.ReplyRequestListener listener) {
    this.expandableHelper = e.c.b.a.e_2.i(expandableHelper);
    this.replyListener = e.c.b.a.e_2.i(listener);
    comments = new ArrayList<>();
    replyLoading = new ArrayList<>();
    f0(true);
  }

  /**
   * The three format strings are read from the RecyclerView's context here. h formats with them,
   * so this must run before any group is bound.
   */
  @Override public void V(RecyclerView recyclerView) {
    Context context = recyclerView.getContext();
    scoreFormat = context.getString(R.string.comments_score);
    chapterFormat = context.getString(R.string.comments_comment_chapter);
    replyFloorFormat = context.getString(R.string.comments_reply_floor);
  }

  @Override public CommentAdapter.CommentViewHolder o(ViewGroup parent, int groupType) {
    return new CommentViewHolder(ItemCommentBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public ReplyViewHolder m(ViewGroup parent, int childType) {
    return new ReplyViewHolder(ItemReplyBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void h(CommentAdapter.CommentViewHolder comment,
                          int groupPosition, int groupItemViewType) {
    Comment commentValue = comments.get(groupPosition);
    comment.commentBinding.nickname.setText(commentValue.getCommentUserNickname());

    if (e.c.b.a.f_2.a(commentValue.getScore())) {
      comment.commentBinding.score.setVisibility(View.GONE);
    } else {
      comment.commentBinding.score.setVisibility(View.VISIBLE);
      // Negative scores keep their sign and others get a plus: "3" shows as "+3", "-2" as "-2".
      String formattedScore = commentValue.getScore().contains("-") ?
          commentValue.getScore() : "+" + commentValue.getScore();
      // Locale.US keeps digits in ASCII whatever the device locale.
      comment.commentBinding.score.setText(
          String.format(Locale.US, scoreFormat, formattedScore));
    }

    comment.commentBinding.chapter.setText(
        String.format(Locale.US, chapterFormat, commentValue.getChapterNumber()));

    comment.commentBinding.date.setText(commentValue.getCommentDate());
    comment.commentBinding.date.setVisibility(
        e.c.b.a.f_2.a(commentValue.getCommentDate()) ? View.GONE : View.VISIBLE);

    comment.commentBinding.body.setText(commentValue.getCommentBody());

    comment.commentBinding.replyCount.setText(String.valueOf(commentValue.getReplyTotal()));
    comment.commentBinding.replyTotalLayout.setVisibility(
        commentValue.getReplyTotal() == 0 ? View.GONE : View.VISIBLE);
    comment.commentBinding.replyTotalLayout.setOnClickListener(this);

    comment.commentBinding.loadMoreReplies.setVisibility(replyButtonVisibility(groupPosition));
    boolean replyLoadingValue = replyLoading.get(groupPosition);
    // While replies load, the click listener is removed, so repeated taps do not send a second
    // request for the same group.
    comment.commentBinding.loadMoreReplies.setOnClickListener(replyLoadingValue ? null : this);
    comment.commentBinding.loadMoreReplies.setText(replyLoadingValue ?
        R.string.comments_replies_loading : R.string.comments_load_more_replies);
  }

  // Replies are loaded in pages of 5; the button shows only while the group is expanded,
  // the loaded replies fill whole pages and more replies remain.
  private int replyButtonVisibility(int groupPosition) {
    int replies = i(groupPosition);
    // A partial last page means nothing more is loaded. With 10 loaded, the button shows if the
    // total is above 10; with 13 loaded, it never shows. Zero loaded passes this check.
    if (replies % 5 != 0) {
      return View.GONE;
    }
    Comment comment = comments.get(groupPosition);
    if (expandableHelper.m(groupPosition) &&
        replies < comment.getReplyTotal()) {
      return View.VISIBLE;
    } else {
      return View.GONE;
    }
  }

  @Override public long p(int groupPosition) {
    // Group ids are plain positions, which stays consistent because this class only appends
    // comments or clears them all.
    return groupPosition;
  }

  @Override public long z(int groupPosition, int childPosition) {
    // Child ids count from the end of the list, so prepending replies keeps existing ids. With 5
    // replies, the first child has id 5. After 5 more are added at the front, it sits at index 5
    // of 10 and still gets 10 - 5 = 5.
    return i(groupPosition) - childPosition;
  }

  @Override public int D() {
    return comments.size();
  }

  @Override public void x(
      CommentAdapter.ReplyViewHolder reply,
      int groupPosition, int childPosition, int childItemViewType) {
    List<Comment.Reply> replies = comments.get(groupPosition).getReplies();
    // A comment without a reply list binds nothing, and i reports 0 children for it.
    if (replies == null) return;
    Comment.Reply replyValue = replies.get(childPosition);
    reply.replyBinding.nickname.setText(replyValue.getReplyUserNickname());
    reply.replyBinding.date.setText(replyValue.getReplyDate());
    // Floors count down from the list size: with 8 replies, child 0 is floor 8 and child 7 is
    // floor 1, matching the id scheme in z.
    reply.replyBinding.floor.setText(
        String.format(Locale.US, replyFloorFormat, replies.size() - childPosition));
    reply.replyBinding.body.setText(replyValue.getReplyBody());
  }

  @Override public boolean B(CommentViewHolder group,
                             int groupIndex, int childIndex, int flatPosition, boolean enabled) {
    return false;
  }

  @Override public int i(int groupPosition) {
    List<Comment.Reply> replies = comments.get(groupPosition).getReplies();
    return replies == null ? 0 : replies.size();
  }

  @Override public void onClick(View v) {
    final RecyclerView recyclerView = e.c.b.a.e_2.i(e.d.a.a.a.f.c_2.a(v));
    final RecyclerView.d0 baseVH = e.c.b.a.e_2.i(recyclerView.V(v));
    int flatPosition = baseVH.j();
    // NO_POSITION means the holder has no current adapter position, for example while it is being
    // removed, so the click is ignored.
    if (flatPosition == RecyclerView.NO_POSITION) return;
    flatPosition = e.d.a.a.a.f.e_2.b(
        e.c.b.a.e_2.i(recyclerView.getAdapter()), this, flatPosition);
    long expandablePosition = expandableHelper.h(flatPosition);
    final int groupPosition = e.d.a.a.a.d.f_2.j(expandablePosition);
    int itemPosition = e.d.a.a.a.d.f_2.i(expandablePosition);
    // Only clicks on group (comment) items are handled.
    if (itemPosition == -1) {
      // This cast holds only because an itemPosition of -1 marks a group row.
      CommentViewHolder commentViewHolder = (CommentViewHolder) baseVH;
      if (v.getId() == R.id.ll_reply_total) {
        if (expandableHelper.m(groupPosition)) {
          expandableHelper.b(groupPosition);
        } else {
          expandableHelper.e(groupPosition);
        }
        // Expanding or collapsing changes the load-more visibility, so it is recomputed right away
        // instead of waiting for a rebind.
        commentViewHolder.commentBinding.loadMoreReplies.setVisibility(replyButtonVisibility(groupPosition));
      } else if (v.getId() == R.id.tv_load_more_replies) {
        int replies = i(groupPosition);
        Comment comment = comments.get(groupPosition);
        // The page size 5 must match the 5 in replyButtonVisibility. The current count tells the
        // listener how many replies are already loaded.
        if (replies % 5 == 0) {
          replyListener.onRepliesRequested(comment.getCommentId(),
              5, replies, groupPosition);
        } else {
          ToastUtils.showToastResE(v.getContext(), R.string.comments_no_more_reply);
        }
      }
    }
  }

  /**
   * Appends a page of comments and reverses each reply list in place, which also changes the lists
   * held by the passed Comment objects.
   */
  public void addComments(List<Comment> comments) {
    // Taken before addAll, so it is the index of the first new group.
    int positionStart = this.comments.size();
    this.comments.addAll(e.c.b.a.e_2.i(comments));
    for (Comment comment : comments) {
      replyLoading.add(false);
      List<Comment.Reply> replies = comment.getReplies();
      if (replies != null) {
        Collections.reverse(replies);
      }
    }
    expandableHelper.q(positionStart, comments.size());
  }

  /**
   * Reverses the incoming page in place and puts it in front of the loaded replies. If the
   * comment's reply list is null, the page is dropped.
   */
  public void addReplies(List<Comment.Reply> replies, int groupPosition) {
    List<Comment.Reply> comment = comments.get(groupPosition).getReplies();
    if (comment == null) return;
    Collections.reverse(replies);
    comment.addAll(0, replies);
    expandableHelper.o(groupPosition, 0, replies.size());
  }

  public void clearComments() {
    // The count is taken before clearing so the removal covers every former group.
    int itemCount = comments.size();
    comments.clear();
    replyLoading.clear();
    expandableHelper.s(0, itemCount);
  }

  /**
   * groupPosition must be a current group index, or set throws.
   */
  public void setReplyLoading(int groupPosition, boolean isReplyLoading) {
    replyLoading.set(groupPosition, isReplyLoading);
    expandableHelper.p(groupPosition);
  }

  class CommentViewHolder extends RecyclerView.d0 {
    private final ItemCommentBinding commentBinding;

    CommentViewHolder(ItemCommentBinding commentBinding) {
      super(commentBinding.getRoot());
      this.commentBinding = commentBinding;
    }
  }

  class ReplyViewHolder extends RecyclerView.d0 {
    private final ItemReplyBinding replyBinding;

    ReplyViewHolder(ItemReplyBinding replyBinding) {
      super(replyBinding.getRoot());
      this.replyBinding = replyBinding;
    }
  }
}
