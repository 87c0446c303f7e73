/*
 * Binds the views of the reader theme editor layout: two divider views, three icons, a list, two
 * text controls named apply and cancel, and a sample text. inflate creates the layout and passes
 * its root to bind, which checks the nine ids in a fixed order and throws a NullPointerException
 * naming the first one not found. The returned binding holds every view in a final field, with the
 * ConstraintLayout root kept private behind getRoot.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class LayoutReaderSettingsThemeEditorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two dividers are typed as plain View, so bind accepts any view class under their ids and
   * callers get only View methods on them.
   */
  @NonNull
  public final View dividingLineBottom;

  @NonNull
  public final View dividingLineTop;

  @NonNull
  public final ImageView customColorIcon;

  @NonNull
  public final ImageView iconBackgroundColorIcon;

  @NonNull
  public final ImageView iconTextColorIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sampleText;

  /**
   * Parameters are positional and several share a type (two Views, three ImageViews, three
   * TextViews), so the argument order in bind must match exactly. A swap compiles but binds the
   * wrong view.
   */
  private LayoutReaderSettingsThemeEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividingLineBottom, @NonNull View dividingLineTop,
      @NonNull ImageView customColorIcon, @NonNull ImageView iconBackgroundColorIcon,
      @NonNull ImageView iconTextColorIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView applyButton, @NonNull TextView cancelButton,
      @NonNull TextView sampleText) {
    this.rootView = rootView;
    this.dividingLineBottom = dividingLineBottom;
    this.dividingLineTop = dividingLineTop;
    this.customColorIcon = customColorIcon;
    this.iconBackgroundColorIcon = iconBackgroundColorIcon;
    this.iconTextColorIcon = iconTextColorIcon;
    this.recyclerView = recyclerView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.sampleText = sampleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderSettingsThemeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The addView below attaches on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reader_settings_theme_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderSettingsThemeEditorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order listed, so when several ids are absent only the first is reported.
    // For example, a layout missing both tv_apply and tv_cancel fails naming tv_apply.
    missingId: {
      id = R.id.dividing_line_bottom;
      View dividingLineBottom = rootView.findViewById(id);
      if (dividingLineBottom == null) {
        break missingId;
      }

      id = R.id.dividing_line_top;
      View dividingLineTop = rootView.findViewById(id);
      if (dividingLineTop == null) {
        break missingId;
      }

      id = R.id.iv_custom_color;
      ImageView customColorIcon = rootView.findViewById(id);
      if (customColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_background_color;
      ImageView iconBackgroundColorIcon = rootView.findViewById(id);
      if (iconBackgroundColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_text_color;
      ImageView iconTextColorIcon = rootView.findViewById(id);
      if (iconTextColorIcon == null) {
        break missingId;
      }

      // This is the same R.id.recycler_view used by the bookmark and comments layouts.
      // findViewById searches only this root and its descendants, so views in those other layouts
      // are never matched here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_sample_text;
      TextView sampleText = rootView.findViewById(id);
      if (sampleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails at this cast after all nine
      // lookups succeed.
      return new LayoutReaderSettingsThemeEditorBinding((ConstraintLayout) rootView,
          dividingLineBottom, dividingLineTop, customColorIcon, iconBackgroundColorIcon,
          iconTextColorIcon, recyclerView, applyButton, cancelButton, sampleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
