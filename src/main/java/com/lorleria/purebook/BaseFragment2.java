package com.lorleria.purebook;

import android.os.Bundle;
import android.view.View;

/**
 * Base for pager pages: onFragmentShown runs each time the page becomes visible with its view.
 */
public abstract class BaseFragment2<T extends BasePresenter> extends BaseFragment<T> {

  public void onFragmentShown() {
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && getView() != null) {
      onFragmentShown();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getUserVisibleHint()) {
      onFragmentShown();
    }
  }
}
