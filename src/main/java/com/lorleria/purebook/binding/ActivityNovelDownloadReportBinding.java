/*
 * Gives typed access to the download report layout, whose LinearLayout root holds a RecyclerView.
 * inflate builds the tree from R.layout.activity_novel_download_report and hands it to bind. bind
 * looks up recycler_view, and if it is absent it throws NullPointerException naming that ID
 * instead of returning a binding.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class ActivityNovelDownloadReportBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNovelDownloadReportBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNovelDownloadReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root View is created without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelDownloadReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. The addView that
    // follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_novel_download_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelDownloadReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException even though
      // recycler_view was found.
      return new ActivityNovelDownloadReportBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
