/*
 * Inflates the deposit layout and binds its web view and progress bar. The web view is checked
 * first, so when both are absent the error names web_view.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorleria.purebook.R;

/**
 * Views of the deposit screen.
 */
public final class ActivityAccountDepositBinding {
  private final LinearLayout rootView;

  public final WebView webView;
  public final ProgressBar progressBar;

  private ActivityAccountDepositBinding(LinearLayout rootView, WebView webView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountDepositBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and attached by hand, so bind always gets the layout root;
   * attachToParent true with a null parent throws on addView.
   */
  public static ActivityAccountDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountDepositBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; the cast requires the layout's top view to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new ActivityAccountDepositBinding((LinearLayout) rootView, webView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
