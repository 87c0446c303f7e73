package com.lorleria.purebook;

/**
 * A screen's view; the presenter hands itself over through setPresenter.
 */
public interface BaseView<T> {
  void setPresenter(T presenter);
}
