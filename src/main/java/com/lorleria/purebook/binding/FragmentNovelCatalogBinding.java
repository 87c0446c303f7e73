/*
 * Holds typed references to the novel catalog screen's list, progress bar and prompt text, all
 * taken from one inflated layout. A caller either uses inflate, which creates the layout and then
 * runs bind on its root, or calls bind on a view it already has. bind checks the three children in
 * a fixed order. It either returns a binding whose fields are all non-null or throws, so code
 * holding a binding never null-checks these views.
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

public final class FragmentNovelCatalogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCatalogPrompt;

  private FragmentNovelCatalogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCatalogPrompt) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.tvCatalogPrompt = tvCatalogPrompt;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it can use the parent's layout params without adding
    // the view. The view is added by hand below only on request, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_novel_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelCatalogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the identifier that was not found. For example, a missing progress_bar leaves id at
    // R.id.progress_bar, and that name goes into the message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_catalog_prompt;
      TextView tvCatalogPrompt = rootView.findViewById(id);
      if (tvCatalogPrompt == null) {
        break missingId;
      }

      return new FragmentNovelCatalogBinding((FrameLayout) rootView, recyclerView, progressBar,
          tvCatalogPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
