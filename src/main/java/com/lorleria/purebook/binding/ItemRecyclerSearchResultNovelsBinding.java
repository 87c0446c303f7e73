/*
 * Gives typed access to a search-result list item layout for a novel: a tag flow layout, a cover
 * image and three text views under a ConstraintLayout root. inflate builds the item inside the
 * adapter's parent and calls bind. bind casts the root first, then looks up the five children in a
 * fixed order. A missing child makes bind throw a NullPointerException naming the first absent id,
 * instead of returning.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.HorizontalFlowLayout;

/**
 * View binding for layout/item_recycler_search_result_novels.xml
 */
public final class ItemRecyclerSearchResultNovelsBinding {

  /**
   * The root view passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root itself rather than by an id lookup.
   * It is always non-null.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Resolved from hfl_tags as the project's HorizontalFlowLayout. An element of any other type at
   * that id fails with ClassCastException on assignment.
   */
  public final HorizontalFlowLayout tagsLayout;

  public final ImageView coverImage;

  public final TextView authorNameText;

  public final TextView novelNameText;

  public final TextView novelProgressText;

  private ItemRecyclerSearchResultNovelsBinding(@NonNull ConstraintLayout rootView,
      ConstraintLayout rootLayout, HorizontalFlowLayout tagsLayout, ImageView coverImage,
      TextView authorNameText, TextView novelNameText, TextView novelProgressText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tagsLayout = tagsLayout;
    this.coverImage = coverImage;
    this.authorNameText = authorNameText;
    this.novelNameText = novelNameText;
    this.novelProgressText = novelProgressText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemRecyclerSearchResultNovelsBinding} to be used as the root for an adapter 
   * item view.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  ItemRecyclerSearchResultNovelsBinding  Binding for the adapter item view.
   */
  @NonNull
  public static ItemRecyclerSearchResultNovelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The item is attached by addView
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_search_result_novels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSearchResultNovelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check is made.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Tags are looked up first, so their absence is reported even when other children are
      // missing too.
      id = R.id.hfl_tags;
      HorizontalFlowLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_novel_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.tv_novel_name;
      TextView novelNameText = rootView.findViewById(id);
      if (novelNameText == null) {
        break missingId;
      }

      id = R.id.tv_novel_progress;
      TextView novelProgressText = rootView.findViewById(id);
      if (novelProgressText == null) {
        break missingId;
      }

      // rootView is cast a second time here. It yields the same object as rootLayout, so both
      // fields refer to one view.
      return new ItemRecyclerSearchResultNovelsBinding((ConstraintLayout) rootView, rootLayout,
          tagsLayout, coverImage, authorNameText, novelNameText, novelProgressText);
    }
    // For example, if tv_novel_progress is absent, the message ends in ":id/tv_novel_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
