package com.lorleria.purebook.mine;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.fb;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.comments.CommentsAdapter;
import com.lorleria.purebook.comments.CommentsLoadMoreAdapter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.FragmentInjector;
import com.lorleria.purebook.util.ToastUtils;

import java.util.List;

/**
 * View for comment notifications. The presenter drives every show/hide call below.
 */
public class NotificationsCommentFragment extends BaseFragment2<NotificationsCommentPresenter>
    implements NotificationsCommentView {
  RecyclerView recyclerView;
  ProgressBar progressBar;
  Button btnRetry;
  TextView tvEmptyNotification;
  private CommentsAdapter adapter;

  private CommentsLoadMoreAdapter loadMoreAdapter;

  public static NotificationsCommentFragment newInstance() {
    return new NotificationsCommentFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_notifications;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Runs only after the base class has built the view, and before that view is returned.
    FragmentInjector.inject(this);
    return view;
  }

  @Override
  public void initViews() {
    // This one helper instance wraps the adapter and is attached to the list below. Both calls
    // must use the same instance.
    b.d.a.a.a.d.h_2 expandableHelper = new b.d.a.a.a.d.h_2(null);
    recyclerView.setLayoutManager(new LinearLayoutManager(Nb()));
    adapter = new CommentsAdapter(expandableHelper, new CommentsAdapterListener(this));
    // Load-more calls go to loadMoreAdapter, the outer wrapper. Comment data goes to adapter, the
    // innermost one.
    loadMoreAdapter = new CommentsLoadMoreAdapter(expandableHelper.a(adapter));
    recyclerView.setAdapter(loadMoreAdapter);
    recyclerView.a(new CommentsScrollListener(this));
    ((fb) recyclerView.getItemAnimator())
        .a(false);
    // Attached only after the wrapped adapter has been set on the list.
    expandableHelper.a(recyclerView);
    btnRetry.setOnClickListener(new CommentsRetryClickListener(this));
  }

  @Override
  public void onRetry() {
    getPresenter().retry();
  }

  @Override
  public void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.show(Ub(), R.string.network_unavailable);
  }

  @Override
  public void hideRetryButton() {
    btnRetry.setVisibility(View.GONE);
  }

  @Override
  public void showRetryButton() {
    btnRetry.setVisibility(View.VISIBLE);
  }

  @Override
  public void startLoadingMore() {
    loadMoreAdapter.showLoadingMore();
  }

  @Override
  public void stopLoadingMore() {
    loadMoreAdapter.hideLoadingMore();
  }

  @Override
  public void showEmptyView() {
    // This only shows the empty text. Nothing in this class hides it again.
    tvEmptyNotification.setVisibility(View.VISIBLE);
  }

  @Override
  public void showComments(List<Comment> comments) {
    // Pages go to the inner adapter, not to loadMoreAdapter.
    adapter.addComments(comments);
  }

  @Override
  public void showLogin() {
    startActivity(LoginActivity.class);
  }
}
