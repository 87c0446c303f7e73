/*
 * Shows a paged list of notifications in a RecyclerView and serves as the NotificationsView that a
 * NotificationsPresenter drives. Subclasses supply inject(), which runs once the root view exists.
 * initViews builds the adapter and routes scrolling, the retry button and row clicks back to the
 * presenter. onFragmentShown, the scroll listener and the retry button all call the presenter's
 * loadMore. The binding exists only between createView and onDestroyView, so the view methods that
 * touch it expect to be called inside that window.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentNotificationsBinding;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.global.support.LoadMoreAdapterWrapper;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.ToastUtils;

import java.util.List;

public abstract class BaseNotificationsFragment extends BaseFragment2<NotificationsPresenter>
        implements NotificationsView {
    /**
     * Set in createView and cleared in onDestroyView; the progress, retry and empty-view methods
     * dereference it.
     */
    private FragmentNotificationsBinding binding;
    /**
     * Created in initViews; the load-more, list and selection methods dereference it, so initViews
     * must run before the presenter delivers pages.
     */
    private MessageNotificationAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject() runs only after the superclass has produced the root view.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        inject();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the destroyed view hierarchy go; a view method reached after
        // this point would find it null.
        binding = null;
    }

    @Override
    public void onFragmentShown() {
        // Each showing asks for the next page; loadMore returns early while a request is in flight
        // or after a short page has ended the list.
        getPresenter().loadMore();
    }

    @Override
    public void initViews() {
        adapter = new MessageNotificationAdapter(this::handleNotificationClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The RecyclerView is given the wrapper rather than the raw adapter; the adapter sends its
        // insert and change notifications through getLoadMoreWrapper().
        binding.recyclerView.setAdapter(LoadMoreAdapterWrapper.wrap(adapter));
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                getPresenter().loadMore();
            }
        });
        // After a failed page the presenter has not advanced its page counter, so retrying
        // requests the same offset again.
        binding.btnRetry.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void navigateToLogin() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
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
        adapter.setLoadMoreVisible(true);
    }

    @Override
    public void disableLoadMore() {
        adapter.setLoadMoreVisible(false);
    }

    @Override
    public void showEmptyView() {
        binding.tvEmptyNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotifications(List<MessageNotification> notifications) {
        adapter.addNotifications(notifications);
    }

    @Override
    public void selectNotification(int position) {
        // Checking a row makes the adapter show that row's progress bar while the details request
        // runs.
        adapter.setNotificationChecked(position, true);
    }

    @Override
    public void deselectNotification(int position) {
        adapter.setNotificationChecked(position, false);
    }

    @Override
    public void showDetails(MessageNotificationDetails details) {
        showMessage(details.getBody());
    }

    @Override
    public void showDetailsError() {
        ToastUtils.showShortToastRes(getContext(), R.string.notifications_failed_to_load_message_notification_details);
    }

    private void onRetryClicked(View v) {
        getPresenter().loadMore();
    }

    private void handleNotificationClick(MessageNotification notification, int position) {
        getPresenter().onNotificationClicked(notification, position);
    }

    /**
     * Subclass hook called from onCreateView; NotificationsFragment uses it to call
     * AppInjector.startNotifications.
     */
    protected abstract void inject();
}
