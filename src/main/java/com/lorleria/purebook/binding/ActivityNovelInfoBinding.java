/*
 * Binds the novel info screen, which has two barriers, a ConstraintLayout container, three divider
 * views and five included sub-layouts. Each include is wrapped by its own binding class, so
 * callers reach nested views through fields such as layoutNovelInfoComments. inflate builds the
 * tree from R.layout.activity_novel_info and hands it to bind. bind checks the IDs in a fixed
 * order and stops at the first absent one. Because each nested bind call runs as soon as its
 * include is found, a failure inside an earlier include surfaces before later outer IDs are
 * checked.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorleria.purebook.R;

public final class ActivityNovelInfoBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View dividingLine1;

  @NonNull
  public final View dividingLine2;

  /**
   * The dividers go from dividingLine2 to dividingLine4, and bind resolves only these three
   * divider IDs.
   */
  @NonNull
  public final View dividingLine4;

  /**
   * The five include fields hold child binding objects, not raw Views. Each one wraps the view
   * found under that include's ID in this layout.
   */
  @NonNull
  public final LayoutNovelInfoBottomBinding layoutNovelInfoBottomView;

  @NonNull
  public final LayoutNovelInfoCatalogBinding layoutNovelInfoCatalog;

  @NonNull
  public final LayoutNovelInfoCommentsBinding layoutNovelInfoComments;

  @NonNull
  public final LayoutNovelInfoCommentsLoadIndicatorBinding layoutNovelInfoCommentsLoadIndicator;

  @NonNull
  public final NovelIntroDividerBinding layoutNovelInfoIntro;

  private ActivityNovelInfoBinding(@NonNull CoordinatorLayout root, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull ConstraintLayout clContainer,
      @NonNull View dividingLine1, @NonNull View dividingLine2, @NonNull View dividingLine4,
      @NonNull LayoutNovelInfoBottomBinding layoutNovelInfoBottomView,
      @NonNull LayoutNovelInfoCatalogBinding layoutNovelInfoCatalog,
      @NonNull LayoutNovelInfoCommentsBinding layoutNovelInfoComments,
      @NonNull LayoutNovelInfoCommentsLoadIndicatorBinding layoutNovelInfoCommentsLoadIndicator,
      @NonNull NovelIntroDividerBinding layoutNovelInfoIntro) {
    this.root = root;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.clContainer = clContainer;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    this.dividingLine4 = dividingLine4;
    this.layoutNovelInfoBottomView = layoutNovelInfoBottomView;
    this.layoutNovelInfoCatalog = layoutNovelInfoCatalog;
    this.layoutNovelInfoComments = layoutNovelInfoComments;
    this.layoutNovelInfoCommentsLoadIndicator = layoutNovelInfoCommentsLoadIndicator;
    this.layoutNovelInfoIntro = layoutNovelInfoIntro;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNovelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root View is created without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. parent.addView
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_novel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out. For example, with barrier1 and
      // cl_container both absent, only barrier1 is named in the message.
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.dividing_line1;
      View dividingLine1 = rootView.findViewById(id);
      if (dividingLine1 == null) {
        break missingId;
      }

      id = R.id.dividing_line2;
      View dividingLine2 = rootView.findViewById(id);
      if (dividingLine2 == null) {
        break missingId;
      }

      id = R.id.dividing_line4;
      View dividingLine4 = rootView.findViewById(id);
      if (dividingLine4 == null) {
        break missingId;
      }

      id = R.id.layout_novel_info_bottom_view;
      // Includes are found as plain Views by the include's ID and then wrapped. The wrapping call
      // runs at once, so its own lookups happen before the next outer ID is tried.
      View layoutNovelInfoBottomView = rootView.findViewById(id);
      if (layoutNovelInfoBottomView == null) {
        break missingId;
      }
      LayoutNovelInfoBottomBinding binding_layoutNovelInfoBottomView = LayoutNovelInfoBottomBinding.bind(layoutNovelInfoBottomView);

      id = R.id.layout_novel_info_catalog;
      View layoutNovelInfoCatalog = rootView.findViewById(id);
      if (layoutNovelInfoCatalog == null) {
        break missingId;
      }
      LayoutNovelInfoCatalogBinding binding_layoutNovelInfoCatalog = LayoutNovelInfoCatalogBinding.bind(layoutNovelInfoCatalog);

      id = R.id.layout_novel_info_comments;
      View layoutNovelInfoComments = rootView.findViewById(id);
      if (layoutNovelInfoComments == null) {
        break missingId;
      }
      LayoutNovelInfoCommentsBinding binding_layoutNovelInfoComments = LayoutNovelInfoCommentsBinding.bind(layoutNovelInfoComments);

      id = R.id.layout_novel_info_comments_load_indicator;
      View layoutNovelInfoCommentsLoadIndicator = rootView.findViewById(id);
      if (layoutNovelInfoCommentsLoadIndicator == null) {
        break missingId;
      }
      LayoutNovelInfoCommentsLoadIndicatorBinding binding_layoutNovelInfoCommentsLoadIndicator = LayoutNovelInfoCommentsLoadIndicatorBinding.bind(layoutNovelInfoCommentsLoadIndicator);

      id = R.id.layout_novel_info_intro;
      View layoutNovelInfoIntro = rootView.findViewById(id);
      if (layoutNovelInfoIntro == null) {
        break missingId;
      }
      // Once this last include is wrapped, every outer ID has been found, so the construction
      // below can fail only on the root cast.
      NovelIntroDividerBinding binding_layoutNovelInfoIntro = NovelIntroDividerBinding.bind(layoutNovelInfoIntro);

      // rootView is cast to CoordinatorLayout. A layout with another root type throws
      // ClassCastException here, not the missing-ID exception.
      return new ActivityNovelInfoBinding((CoordinatorLayout) rootView, barrier1, barrier2,
          clContainer, dividingLine1, dividingLine2, dividingLine4, binding_layoutNovelInfoBottomView,
          binding_layoutNovelInfoCatalog, binding_layoutNovelInfoComments,
          binding_layoutNovelInfoCommentsLoadIndicator, binding_layoutNovelInfoIntro);
    }
    // id holds the last ID assigned before the break, which is the missing one. For example, a
    // layout without dividing_line2 reports "com.lorleria.purebook:id/dividing_line2".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never hold a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
