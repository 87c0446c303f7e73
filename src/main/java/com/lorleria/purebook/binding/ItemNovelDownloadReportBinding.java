/*
 * Binds the chapter text view of the download-report list item layout. inflate builds the item and
 * bind looks up tv_chapter inside it. bind returns a binding whose only public view field is
 * chapterText, or throws with that id's name when the layout lacks it.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleria.purebook.R;

public final class ItemNovelDownloadReportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chapterText;

  private ItemNovelDownloadReportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chapterText) {
    this.rootView = rootView;
    this.chapterText = chapterText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelDownloadReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the parent, if any, only yields layout
    // params. Attaching happens below only when asked, and parent is then required.
    View root = inflater.inflate(R.layout.item_recycler_novel_download_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelDownloadReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, the break path can only report R.id.tv_chapter.
    missingId: {
      id = R.id.tv_chapter;
      TextView chapterText = rootView.findViewById(id);
      if (chapterText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemNovelDownloadReportBinding((FrameLayout) rootView, chapterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
