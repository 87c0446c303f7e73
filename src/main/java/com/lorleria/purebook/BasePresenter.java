package com.lorleria.purebook;

/**
 * A screen's presenter. start() loads the first data; onDestroy() is called by the base screens
 * when their view goes away.
 */
public interface BasePresenter {
  default void start() {
  }

  default void onDestroy() {
  }
}
