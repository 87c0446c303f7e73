/*
 * Inflates or wraps the about layout and resolves its three views once, so callers use typed
 * fields instead of repeated lookups. The inflate overloads always inflate detached, attach by
 * hand only when asked, then pass the root to bind, which stops at the first absent id.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * Views of the about screen; rows are added to llContainer.
 */
public final class ActivityAboutBinding {
  private final LinearLayout rootView;

  public final TextView tvVersion;
  public final TextView tvVersionCheck;
  public final LinearLayout llContainer;

  private ActivityAboutBinding(LinearLayout rootView, TextView tvVersion, TextView tvVersionCheck, LinearLayout llContainer) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.tvVersionCheck = tvVersionCheck;
    this.llContainer = llContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the returned view the layout's own root; with attachToParent
   * true, parent must be non-null or addView throws.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so a
    // layout lacking tv_version_check throws naming that resource.
    missingId: {
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }
      id = R.id.tv_version_check;
      TextView tvVersionCheck = rootView.findViewById(id);
      if (tvVersionCheck == null) {
        break missingId;
      }
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the cast needs a LinearLayout top view.
      return new ActivityAboutBinding((LinearLayout) rootView, tvVersion, tvVersionCheck, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
