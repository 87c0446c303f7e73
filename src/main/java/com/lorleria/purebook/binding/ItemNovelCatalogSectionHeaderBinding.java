/*
 * Binds the single title text view of the catalog section-header item layout, so a caller can
 * inflate a row and set its title through one field. inflate produces the root and bind finds
 * tv_section_title in it. If that view is absent, bind throws a NullPointerException that names
 * the id.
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

public final class ItemNovelCatalogSectionHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  private ItemNovelCatalogSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelCatalogSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, when given, only supplies layout params.
    // Attaching happens through addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_novel_catalog_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelCatalogSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, the break path can only ever report R.id.tv_section_title.
    missingId: {
      id = R.id.tv_section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemNovelCatalogSectionHeaderBinding((FrameLayout) rootView, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
