/*
 * Shows one tab's comments as an expandable list and carries out the presenter's instructions
 * through CommentsView. setupList builds the adapter chain: CommentAdapter, wrapped by the
 * expandable manager, then wrapped again by LoadMoreAdapter for the loading footer. Scrolling near
 * the end asks the presenter for more comments. Reply requests from the adapter go to the
 * presenter, and the results come back as showReplyLoading, showReplies and hideReplyLoading,
 * keyed by group position. The arguments hold the CommentListArgs under the same key
 * CommentsActivity uses.
 */
package com.lorleria.purebook.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentCommentsBinding;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import java.util.List;

public class CommentsFragment extends BaseFragment2<CommentsPresenter>
    implements CommentsView {
  private CommentAdapter adapter;
  private LoadMoreAdapter footerAdapter;
  private FragmentCommentsBinding binding;

  public static CommentsFragment newInstance(CommentListArgs target) {
    CommentsFragment instance = new CommentsFragment();
    Bundle args = new Bundle();
    args.putParcelable("com.example.purebook.COMMENTS_TARGET", target);
    instance.setArguments(args);
    return instance;
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup group) {
    binding = FragmentCommentsBinding.inflate(inflater, group, false);
    return binding.getRoot();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    AppInjector.startComments(this);
    return root;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing the binding releases the views; the methods below dereference binding, so none of
    // them may run after onDestroyView until a new view is created.
    binding = null;
  }

  /**
   * Needs setupList to have run, because adapter and footerAdapter are created there.
   */
  @Override public void clearComments() {
    adapter.clearComments();
  }

  @Override public void setupList() {
    // No saved state is passed, so expansion state is not restored.
    RecyclerViewExpandableItemManager expandableHelper = new RecyclerViewExpandableItemManager(null);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    // The method reference adapts the adapter's ReplyRequestListener callback to requestReplies.
    adapter = new CommentAdapter(expandableHelper, this::requestReplies);
    footerAdapter = new LoadMoreAdapter(expandableHelper.createWrappedAdapter(adapter));
    binding.recyclerView.setAdapter(footerAdapter);
    binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
      @Override public void onLoadMore() {
        getPresenter().loadMoreComments();
      }
    });
    // Disable change animations so rebinding a group does not flicker.
    ((androidx.recyclerview.widget.SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    // The manager is attached last, after the wrapped adapter is set on the RecyclerView.
    expandableHelper.attachRecyclerView(binding.recyclerView);
  }

  @Override public void showComments(List<Comment> comments) {
    adapter.addComments(comments);
  }

  @Override public void showLoadMore() {
    footerAdapter.showFooter();
  }

  @Override public void hideLoadMore() {
    footerAdapter.hideFooter();
  }

  @Override public void showNetworkError() {
    ToastUtils.showShortToastRes(getContext(), R.string.network_unavailable);
  }

  @Override public void showProgress() {
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.commentsMessage.setVisibility(View.GONE);
  }

  @Override public void hideProgress() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override public void navigateToLogin() {
    openActivity(LoginActivity.class);
  }

  @Override public void showNotLoggedIn() {
    binding.commentsMessage.setVisibility(View.VISIBLE);
    binding.commentsMessage.setText(R.string.comments_user_not_logged_in);
  }

  @Override public void showNotPurchased() {
    binding.commentsMessage.setVisibility(View.VISIBLE);
    binding.commentsMessage.setText(R.string.comments_chapter_not_purchased);
  }

  @Override public void showEmpty() {
    binding.commentsMessage.setVisibility(View.VISIBLE);
    binding.commentsMessage.setText(R.string.comments_empty);
  }

  /**
   * Each time this tab is shown, the presenter's retry runs.
   */
  @Override public void onFragmentShown() {
    getPresenter().retry();
  }

  /**
   * currentComments is the number of replies already loaded for the comment, as reported by the
   * adapter.
   */
  private void requestReplies(String commentId, int pageSize, int currentComments,
                              int groupPosition) {
    getPresenter().loadReplies(commentId, pageSize, currentComments, groupPosition);
  }

  @Override public void showReplyLoading(int groupPosition) {
    adapter.setReplyLoading(groupPosition, true);
  }

  @Override public void hideReplyLoading(int groupPosition) {
    adapter.setReplyLoading(groupPosition, false);
  }

  @Override public void showReplies(List<Comment.Reply> replies, int groupPosition) {
    adapter.addReplies(replies, groupPosition);
  }

  @Override public void showNoMoreReplies() {
    ToastUtils.showToastResE(getContext(), R.string.comments_no_more_reply);
  }
}
