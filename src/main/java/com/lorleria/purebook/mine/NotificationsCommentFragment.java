/*
 * Shows a paged list of comments as the view half of a presenter pair. The fragment inflates its
 * layout through a generated binding, registers itself via AppInjector, and forwards every load
 * request to getPresenter().loadMore(). Loads start when the fragment is shown, when scrolling
 * reaches the end and when the retry button is tapped. Results come back through the
 * CommentListView callbacks, which toggle the progress bar, retry button, empty text and load-more
 * footer, or append comments.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentNotificationsBinding;
import com.lorleria.purebook.comments.CommentAdapter;
import com.lorleria.purebook.comments.LoadMoreAdapter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import java.util.List;

/**
 * View for the user's own comments. The presenter drives every show/hide call below.
 */
public class NotificationsCommentFragment extends BaseFragment2<CommentListPresenter>
    implements CommentListView {
  /**
   * Set in createView and nulled in onDestroyView, so every callback that dereferences it must run
   * while the view exists.
   */
  private FragmentNotificationsBinding binding;
  private CommentAdapter adapter;

  private LoadMoreAdapter loadMoreAdapter;

  public static NotificationsCommentFragment newInstance() {
    return new NotificationsCommentFragment();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container) {
    binding = FragmentNotificationsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Runs only after super.onCreateView has returned, so the injection happens once the base view
    // is built.
    AppInjector.startCommentList(this);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onFragmentShown() {
    getPresenter().loadMore();
  }

  @Override
  public void initViews() {
    // A null saved state means no earlier expansion state is restored.
    RecyclerViewExpandableItemManager expandableHelper = new RecyclerViewExpandableItemManager(null);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The replies shown are the ones each comment carries; no more are requested here.
    adapter = new CommentAdapter(expandableHelper, (commentId, size, current, position) -> { });
    // Comments sit inside the expandable wrapper, which in turn sits inside the load-more adapter
    // that owns the footer.
    loadMoreAdapter = new LoadMoreAdapter(expandableHelper.createWrappedAdapter(adapter));
    binding.recyclerView.setAdapter(loadMoreAdapter);
    binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
      @Override
      public void onLoadMore() {
        getPresenter().loadMore();
      }
    });
    ((SimpleItemAnimator) binding.recyclerView.getItemAnimator())
        .setSupportsChangeAnimations(false);
    // Attached only after the wrapped adapter is set on the list and change animations are turned
    // off, so changed rows are not animated.
    expandableHelper.attachRecyclerView(binding.recyclerView);
    binding.btnRetry.setOnClickListener(v -> getPresenter().loadMore());
  }

  @Override
  public void showProgress() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showShortToastRes(getContext(), R.string.network_unavailable);
  }

  @Override
  public void hideRetryButton() {
    binding.btnRetry.setVisibility(View.GONE);
  }

  @Override
  public void showRetryButton() {
    binding.btnRetry.setVisibility(View.VISIBLE);
  }

  @Override
  public void enableLoadMore() {
    loadMoreAdapter.showFooter();
  }

  @Override
  public void disableLoadMore() {
    loadMoreAdapter.hideFooter();
  }

  @Override
  public void showEmptyView() {
    binding.tvEmptyNotification.setVisibility(View.VISIBLE);
  }

  @Override
  public void showComments(List<Comment> comments) {
    // Batches go to the inner comment adapter, not to the footer wrapper.
    adapter.addComments(comments);
  }

  @Override
  public void navigateToLogin() {
    openActivity(LoginActivity.class);
  }
}
