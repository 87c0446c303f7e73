/*
 * Wraps the account layout by looking up its single ll_container view. That view is exposed as the
 * field root, which is a different view from the one getRoot returns, the layout's own top view.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorleria.purebook.R;

/**
 * Views of the account screen; root is the row container below the toolbar.
 */
public final class ActivityAccountBinding {
  private final LinearLayout rootView;

  public final LinearLayout root;

  private ActivityAccountBinding(LinearLayout rootView, LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing ll_container breaks out of the block and the exception names that resource; the top
   * view must be a LinearLayout for the cast.
   */
  public static ActivityAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      return new ActivityAccountBinding((LinearLayout) rootView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
