/*
 * Holds the progress bar, list and empty-bookmark prompt of R.layout.fragment_bookmark, found once
 * so callers use fields instead of repeated lookups. inflate builds the layout and passes its root
 * to bind, which looks up the three views in order and throws on the first missing one. bind can
 * also be used alone on a root inflated elsewhere.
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

public final class FragmentBookmarkBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyBookmarkPrompt;

  private FragmentBookmarkBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyBookmarkPrompt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyBookmarkPrompt = emptyBookmarkPrompt;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The addView below
    // attaches only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id naming the missing view. For example, a layout lacking
    // tv_empty_bookmark_prompt passes the first two checks and fails here with that id's resource
    // name in the message.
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

      id = R.id.tv_empty_bookmark_prompt;
      TextView emptyBookmarkPrompt = rootView.findViewById(id);
      if (emptyBookmarkPrompt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentBookmarkBinding((FrameLayout) rootView, progressBar, recyclerView,
          emptyBookmarkPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
