/*
 * Wraps a view that is already in the hierarchy as a ConstraintLayout. It finds no children and
 * only exposes that root.
 */
package com.lorleria.purebook.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the reader console's stand-in for the navigation bar (cl_artificial_navigation_bar).
 */
public final class NavigationBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NavigationBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check makes a null argument fail here, with
    // the parameter name in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NavigationBarBinding((ConstraintLayout) rootView);
  }
}
