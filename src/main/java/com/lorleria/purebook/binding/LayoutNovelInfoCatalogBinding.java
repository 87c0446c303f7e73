/*
 * Binds the catalog section included in the novel info screen: its ConstraintLayout root, exposed
 * as catalogLayout, plus a label and an update-status text view. Only bind exists.
 * ActivityNovelInfoBinding.bind supplies the included view, and a missing text view raises
 * NullPointerException naming its ID.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

/**
 * Provides access to the layout elements.
 */
public final class LayoutNovelInfoCatalogBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout catalogLayout;

  @NonNull
  public final TextView tvCatalogLabel;

  @NonNull
  public final TextView tvCatalogUpdateStatus;

  private LayoutNovelInfoCatalogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout catalogLayout, @NonNull TextView tvCatalogLabel,
      @NonNull TextView tvCatalogUpdateStatus) {
    this.root = root;
    this.catalogLayout = catalogLayout;
    this.tvCatalogLabel = tvCatalogLabel;
    this.tvCatalogUpdateStatus = tvCatalogUpdateStatus;
  }

  @NonNull
  public static LayoutNovelInfoCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // catalogLayout is the root itself and is cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException first.
      ConstraintLayout catalogLayout = (ConstraintLayout) rootView;

      // tv_catalog_label is checked first, so if both text views are missing only it is named in
      // the message.
      id = R.id.tv_catalog_label;
      TextView tvCatalogLabel = rootView.findViewById(id);
      if (tvCatalogLabel == null) {
        break missingId;
      }

      id = R.id.tv_catalog_update_status;
      TextView tvCatalogUpdateStatus = rootView.findViewById(id);
      if (tvCatalogUpdateStatus == null) {
        break missingId;
      }

      return new LayoutNovelInfoCatalogBinding((ConstraintLayout) rootView, catalogLayout,
          tvCatalogLabel, tvCatalogUpdateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
