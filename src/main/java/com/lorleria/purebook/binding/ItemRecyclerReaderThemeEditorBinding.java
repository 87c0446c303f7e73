/*
 * Wraps a theme editor palette cell whose layout has no child views to look up, so the binding
 * holds nothing but the root frame.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleria.purebook.R;

/**
 * One palette cell of the theme editor; root is the cell itself (fl_color_template).
 */
public final class ItemRecyclerReaderThemeEditorBinding {
  @NonNull
  public final FrameLayout root;

  private ItemRecyclerReaderThemeEditorBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecyclerReaderThemeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_reader_theme_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No bind step happens here. The inflated root is cast straight to FrameLayout, which throws
    // ClassCastException if the layout's root is any other type.
    return new ItemRecyclerReaderThemeEditorBinding((FrameLayout) root);
  }
}
