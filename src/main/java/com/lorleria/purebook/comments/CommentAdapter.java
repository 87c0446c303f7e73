/*
 * Feeds a two-level list where each comment is a group and its loaded replies are its children,
 * with an expandable item manager tracking which groups are open. Each comment's reply list is
 * kept reversed, so new reply pages are prepended at index 0 and existing children keep their ids
 * and floor numbers. A parallel replyLoading list holds one flag per comment, and addComments,
 * clearComments and setReplyLoading keep it in step with comments. Tapping a comment's reply total
 * toggles expansion, and tapping its load-more button asks the listener for a page of 5, which is
 * added later through addReplies.
 */
package com.lorleria.purebook.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ItemCommentBinding;
import com.lorleria.purebook.binding.ItemReplyBinding;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CommentAdapter
    extends AbstractExpandableItemAdapter<CommentAdapter.CommentViewHolder, CommentAdapter.ReplyViewHolder>
    implements View.OnClickListener {
  /**
   * Asks for another page of replies; position is the comment's group position, to be passed back
   * to addReplies and setReplyLoading.
   */
  public interface ReplyRequestListener {
    void onRepliesRequested(String commentId, int pageSize, int currentReplies, int position);
  }

  private final RecyclerViewExpandableItemManager expandableHelper;
  private final List<Comment> comments;
  /**
   * Holds one flag per entry of comments at the same index; a flag is true while a reply page for
   * that comment is loading.
   */
  private final List<Boolean> replyLoading;
  private final CommentAdapter.ReplyRequestListener replyListener;
  /**
   * These format strings are read from resources in onAttachedToRecyclerView, and the bind methods
   * pass them to String.format, so binding relies on attachment having happened first.
   */
  private String scoreFormat;
  private String chapterFormat;
  private String replyFloorFormat;

  public CommentAdapter(RecyclerViewExpandableItemManager expandableHelper,
                        CommentAdapter.ReplyRequestListener listener) {
    this.expandableHelper = Preconditions.checkNotNull(expandableHelper);
    this.replyListener = Preconditions.checkNotNull(listener);
    comments = new ArrayList<>();
    replyLoading = new ArrayList<>();
    setHasStableIds(true);
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    Context context = recyclerView.getContext();
    scoreFormat = context.getString(R.string.comments_score);
    chapterFormat = context.getString(R.string.comments_comment_chapter);
    replyFloorFormat = context.getString(R.string.comments_reply_floor);
  }

  @Override public CommentAdapter.CommentViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
    return new CommentViewHolder(ItemCommentBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public ReplyViewHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
    return new ReplyViewHolder(ItemReplyBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void onBindGroupViewHolder(CommentAdapter.CommentViewHolder comment,
                          int groupPosition, int groupItemViewType) {
    Comment commentValue = comments.get(groupPosition);
    comment.commentBinding.nickname.setText(commentValue.getCommentUserNickname());

    if (Strings.isNullOrEmpty(commentValue.getScore())) {
      comment.commentBinding.score.setVisibility(View.GONE);
    } else {
      comment.commentBinding.score.setVisibility(View.VISIBLE);
      // A score without a minus sign gets a plus prefix, so "3" shows as "+3" and "-2" stays "-2".
      String formattedScore = commentValue.getScore().contains("-") ?
          commentValue.getScore() : "+" + commentValue.getScore();
      comment.commentBinding.score.setText(
          String.format(Locale.US, scoreFormat, formattedScore));
    }

    comment.commentBinding.chapter.setText(
        String.format(Locale.US, chapterFormat, commentValue.getChapterNumber()));

    comment.commentBinding.date.setText(commentValue.getCommentDate());
    comment.commentBinding.date.setVisibility(
        Strings.isNullOrEmpty(commentValue.getCommentDate()) ? View.GONE : View.VISIBLE);

    comment.commentBinding.body.setText(commentValue.getCommentBody());

    comment.commentBinding.replyCount.setText(String.valueOf(commentValue.getReplyTotal()));
    // This row is also the tap target that toggles expansion, so a comment with zero replies
    // cannot be expanded from here.
    comment.commentBinding.replyTotalLayout.setVisibility(
        commentValue.getReplyTotal() == 0 ? View.GONE : View.VISIBLE);
    comment.commentBinding.replyTotalLayout.setOnClickListener(this);

    comment.commentBinding.loadMoreReplies.setVisibility(replyButtonVisibility(groupPosition));
    boolean replyLoadingValue = replyLoading.get(groupPosition);
    // While a page loads, the button has no click listener and shows the loading label, so
    // repeated taps cannot send a second request for the same comment.
    comment.commentBinding.loadMoreReplies.setOnClickListener(replyLoadingValue ? null : this);
    comment.commentBinding.loadMoreReplies.setText(replyLoadingValue ?
        R.string.comments_replies_loading : R.string.comments_load_more_replies);
  }

  // Replies are loaded in pages of 5; the button shows only while the group is expanded,
  // the loaded replies fill whole pages and more replies remain.
  private int replyButtonVisibility(int groupPosition) {
    // For example, with 10 of 23 replies loaded and the group expanded the button shows; with 7
    // loaded, or 10 of 10, it stays hidden.
    int replies = getChildCount(groupPosition);
    if (replies % 5 != 0) {
      return View.GONE;
    }
    Comment comment = comments.get(groupPosition);
    if (expandableHelper.isGroupExpanded(groupPosition) &&
        replies < comment.getReplyTotal()) {
      return View.VISIBLE;
    } else {
      return View.GONE;
    }
  }

  /**
   * Group ids are plain positions; they stay stable because comments are only appended or cleared,
   * never inserted in between.
   */
  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  /**
   * Counting from the end makes each reply's id equal its floor number, which survives prepends:
   * with 5 replies the last child has id 1, and after 5 more are put in front it is child 9 of 10
   * and still has id 1.
   */
  @Override public long getChildId(int groupPosition, int childPosition) {
    return getChildCount(groupPosition) - childPosition;
  }

  @Override public int getGroupCount() {
    return comments.size();
  }

  @Override public void onBindChildViewHolder(
      CommentAdapter.ReplyViewHolder reply,
      int groupPosition, int childPosition, int childItemViewType) {
    List<Comment.Reply> replies = comments.get(groupPosition).getReplies();
    // A comment without a reply list binds nothing, and getChildCount reports 0 children for it.
    if (replies == null) return;
    Comment.Reply replyValue = replies.get(childPosition);
    reply.replyBinding.nickname.setText(replyValue.getReplyUserNickname());
    reply.replyBinding.date.setText(replyValue.getReplyDate());
    // Floors count from the end of the reversed list, so with 3 replies child 0 shows floor 3 and
    // child 2 shows floor 1.
    reply.replyBinding.floor.setText(
        String.format(Locale.US, replyFloorFormat, replies.size() - childPosition));
    reply.replyBinding.body.setText(replyValue.getReplyBody());
  }

  /**
   * Returning false stops the manager's own tap handling from toggling groups; expansion changes
   * only through onClick.
   */
  @Override public boolean onCheckCanExpandOrCollapseGroup(CommentViewHolder group,
                             int groupIndex, int childIndex, int flatPosition, boolean enabled) {
    return false;
  }

  @Override public int getChildCount(int groupPosition) {
    List<Comment.Reply> replies = comments.get(groupPosition).getReplies();
    return replies == null ? 0 : replies.size();
  }

  @Override public void onClick(View v) {
    // checkNotNull throws if the view is not inside a RecyclerView or has no containing holder.
    final RecyclerView recyclerView = Preconditions.checkNotNull(RecyclerViewAdapterUtils.getParentRecyclerView(v));
    final RecyclerView.ViewHolder baseVH = Preconditions.checkNotNull(recyclerView.findContainingViewHolder(v));
    int flatPosition = baseVH.getAdapterPosition();
    // A holder that is being removed or not yet laid out reports NO_POSITION, and the click is
    // dropped.
    if (flatPosition == RecyclerView.NO_POSITION) return;
    // Maps the position from the outer adapter chain back to this adapter; the manager then
    // decodes it into a packed group and child position.
    flatPosition = WrapperAdapterUtils.unwrapPosition(
        Preconditions.checkNotNull(recyclerView.getAdapter()), this, flatPosition);
    long expandablePosition = expandableHelper.getExpandablePosition(flatPosition);
    final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
    int itemPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);
    // Only clicks on group (comment) items are handled.
    if (itemPosition == -1) {
      CommentViewHolder commentViewHolder = (CommentViewHolder) baseVH;
      if (v.getId() == R.id.ll_reply_total) {
        if (expandableHelper.isGroupExpanded(groupPosition)) {
          expandableHelper.collapseGroup(groupPosition);
        } else {
          expandableHelper.expandGroup(groupPosition);
        }
        // replyButtonVisibility depends on the expanded state that just changed, so the button on
        // this holder is updated right away.
        commentViewHolder.commentBinding.loadMoreReplies.setVisibility(replyButtonVisibility(groupPosition));
      } else if (v.getId() == R.id.tv_load_more_replies) {
        int replies = getChildCount(groupPosition);
        Comment comment = comments.get(groupPosition);
        // A multiple of 5 means the last page was full, so a page of 5 is requested with the
        // loaded count; any other count means the last page was short and a toast says there are
        // no more replies.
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
   * Appends a page of comments and notifies the inserted group range starting at the old size.
   * Each reply list is reversed in place and a false loading flag is added per comment. A null
   * list throws from checkNotNull.
   */
  public void addComments(List<Comment> comments) {
    int positionStart = this.comments.size();
    this.comments.addAll(Preconditions.checkNotNull(comments));
    for (Comment comment : comments) {
      replyLoading.add(false);
      List<Comment.Reply> replies = comment.getReplies();
      if (replies != null) {
        Collections.reverse(replies);
      }
    }
    expandableHelper.notifyGroupItemRangeInserted(positionStart, comments.size());
  }

  /**
   * Reverses the page in place and prepends it, so a page r6..r10 ends up as r10..r6 ahead of
   * r5..r1 and floors follow arrival order. A comment with a null reply list is left unchanged.
   */
  public void addReplies(List<Comment.Reply> replies, int groupPosition) {
    List<Comment.Reply> comment = comments.get(groupPosition).getReplies();
    if (comment == null) return;
    Collections.reverse(replies);
    comment.addAll(0, replies);
    expandableHelper.notifyChildItemRangeInserted(groupPosition, 0, replies.size());
  }

  /**
   * The size is taken before clearing because the removal notice needs the old count.
   */
  public void clearComments() {
    int itemCount = comments.size();
    comments.clear();
    replyLoading.clear();
    expandableHelper.notifyGroupItemRangeRemoved(0, itemCount);
  }

  /**
   * groupPosition must index an existing comment or List.set throws; the group is notified as
   * changed so its load-more button rebinds with the new state.
   */
  public void setReplyLoading(int groupPosition, boolean isReplyLoading) {
    replyLoading.set(groupPosition, isReplyLoading);
    expandableHelper.notifyGroupItemChanged(groupPosition);
  }

  class CommentViewHolder extends RecyclerView.ViewHolder {
    private final ItemCommentBinding commentBinding;

    CommentViewHolder(ItemCommentBinding commentBinding) {
      super(commentBinding.getRoot());
      this.commentBinding = commentBinding;
    }
  }

  class ReplyViewHolder extends RecyclerView.ViewHolder {
    private final ItemReplyBinding replyBinding;

    ReplyViewHolder(ItemReplyBinding replyBinding) {
      super(replyBinding.getRoot());
      this.replyBinding = replyBinding;
    }
  }
}
