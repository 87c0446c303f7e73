/*
 * Start and stop hooks that take no arguments and return nothing.
 */
package com.lorleria.purebook.data.repository;

public interface LifecycleListener {
  void onStart();

  void onStop();
}
