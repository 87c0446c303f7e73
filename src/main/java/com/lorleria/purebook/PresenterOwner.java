package com.lorleria.purebook;

/**
 * A screen that keeps the presenter built for it.
 */
public interface PresenterOwner<T> {
  void setPresenter(T presenter);
}
