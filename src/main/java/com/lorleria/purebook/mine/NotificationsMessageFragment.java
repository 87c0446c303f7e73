/*
 * Base for message-notification lists. It shows notifications in a recycler view and relays the
 * presenter's view callbacks to widgets and the adapter. The layout is fragment_notifications;
 * after the base onCreateView builds it, subclasses supply initAdapter, while initViews wires the
 * adapter, a load-more wrapper, a scroll listener and the retry button. Progress, retry, empty
 * text, loading-more state, read marks and detail errors are each driven by a
 * MessageNotificationsView callback.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.global.wrapper.LoadMoreAdapterWrapper;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.ToastUtils;

import java.util.List;

public abstract class NotificationsMessageFragment extends BaseFragment2<MessageNotificationsPresenter>
    implements MessageNotificationsView {
  /**
   * Package-private so NotificationsMessageFragment_ViewBinding can assign these four views; they
   * are null before that binding runs and after its unbind.
   */
  RecyclerView recyclerView;
  ProgressBar progressBar;
  Button btnRetry;
  TextView tvEmptyNotification;
  private MessageNotificationsAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_notifications;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    initAdapter();
    return view;
  }

  // Called from onCreateView once the base view has been created.
  protected abstract void initAdapter();

  @Override
  public void initViews() {
    // The unwrapped adapter is kept for later callbacks that append items, set the loading flag
    // and mark rows, while the list itself holds the wrapped version.
    adapter = new MessageNotificationsAdapter(new MessageNotificationsAdapterListener(this));
    recyclerView.setLayoutManager(new LinearLayoutManager(Ub()));
    recyclerView.setAdapter(LoadMoreAdapterWrapper.wrap(adapter));
    recyclerView.a(new MessagesScrollListener(this));
    btnRetry.setOnClickListener(new MessagesRetryClickListener(this));
  }

  @Override
  public void onRetry() {
    // Delegates to the presenter's retry; the view keeps no record of what failed.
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
    adapter.setLoadingMore(true);
  }

  @Override
  public void stopLoadingMore() {
    adapter.setLoadingMore(false);
  }

  @Override
  public void showEmptyView() {
    tvEmptyNotification.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMessages(List<MessageNotification> messageNotifications) {
    adapter.addNotifications(messageNotifications);
  }

  @Override
  public void markItemRead(int position) {
    // Read state is stored as the adapter's checked flag for that position: true here, false in
    // markItemUnread.
    adapter.setItemChecked(position, true);
  }

  @Override
  public void markItemUnread(int position) {
    adapter.setItemChecked(position, false);
  }

  @Override
  public void showDetailsLoadError() {
    ToastUtils.show(Ub(), R.string.notifications_failed_to_load_message_notification_details);
  }

  @Override
  public void showLogin() {
    startActivity(LoginActivity.class);
  }

  @Override
  public void showMessageDetails(MessageNotificationDetails details) {
    // Only the body of the details is shown, through showMessage.
    showMessage(details.getBody());
  }
}
