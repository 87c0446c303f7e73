package com.lorleria.purebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for fragments with a presenter. The view comes from createView; the presenter, handed over
 * through setPresenter while the view is created, is told onDestroy when the view goes away.
 */
public abstract class BaseFragment<T extends BasePresenter> extends BaseFragment3
    implements PresenterOwner<T> {
  private T presenter;

  @Override
  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }

  public T getPresenter() {
    if (presenter == null) {
      throw new IllegalStateException("Presenter was not set");
    }
    return presenter;
  }

  protected abstract View createView(LayoutInflater inflater, ViewGroup container);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(inflater, container);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Presenters and EventBus registrations are made in onCreateView, so they end with the view.
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
