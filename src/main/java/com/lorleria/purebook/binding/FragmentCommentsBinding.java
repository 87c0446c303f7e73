/*
 * Gives typed access to the progress bar, list and message text of R.layout.fragment_comments.
 * inflate creates the views and hands the root to bind. bind checks progress_bar, recycler_view
 * and tv_comments_message in that order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class FragmentCommentsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView commentsMessage;

  private FragmentCommentsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView commentsMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.commentsMessage = commentsMessage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. The parent, if given, only shapes
    // the root's layout params, and the explicit addView that follows does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only the path that finds all three views returns from inside the block. Breaking out leaves
    // id at the failed lookup, for example R.id.tv_comments_message when only the text view is
    // absent.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comments_message;
      TextView commentsMessage = rootView.findViewById(id);
      if (commentsMessage == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout or this cast fails.
      return new FragmentCommentsBinding((FrameLayout) rootView, progressBar, recyclerView,
          commentsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
