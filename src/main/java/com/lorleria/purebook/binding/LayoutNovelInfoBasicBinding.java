/*
 * Collects the cover image and six text views of the novel header from a root the caller has
 * already inflated. bind searches under that root in a fixed order, cover first and contract label
 * last, and fails on the first view it cannot find. The binding is built only when every view
 * exists. Because the root stays a plain View, the header can sit inside any container type.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * The novel header of the novel info screen, found under the given root.
 */
public final class LayoutNovelInfoBasicBinding {
  /**
   * The root is not cast to any layout class, so any view containing the header's ids can serve as
   * root.
   */
  private final View rootView;

  public final ImageView ivNovelCover;
  public final TextView tvNovelName;
  public final TextView tvNovelAuthor;
  public final TextView tvNovelCategory;
  public final TextView tvNovelProgress;
  public final TextView tvNovelPoints;
  public final TextView tvNovelContracted;

  private LayoutNovelInfoBasicBinding(View rootView, ImageView ivNovelCover, TextView tvNovelName, TextView tvNovelAuthor, TextView tvNovelCategory, TextView tvNovelProgress, TextView tvNovelPoints, TextView tvNovelContracted) {
    this.rootView = rootView;
    this.ivNovelCover = ivNovelCover;
    this.tvNovelName = tvNovelName;
    this.tvNovelAuthor = tvNovelAuthor;
    this.tvNovelCategory = tvNovelCategory;
    this.tvNovelProgress = tvNovelProgress;
    this.tvNovelPoints = tvNovelPoints;
    this.tvNovelContracted = tvNovelContracted;
  }

  public View getRoot() {
    return rootView;
  }

  public static LayoutNovelInfoBasicBinding bind(View rootView) {
    int id;
    // The first break ends the search. If both tv_novel_author and tv_novel_points were missing,
    // the exception would name only tv_novel_author.
    missingId: {
      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = rootView.findViewById(id);
      if (ivNovelCover == null) {
        break missingId;
      }
      id = R.id.tv_novel_name;
      TextView tvNovelName = rootView.findViewById(id);
      if (tvNovelName == null) {
        break missingId;
      }
      id = R.id.tv_novel_author;
      TextView tvNovelAuthor = rootView.findViewById(id);
      if (tvNovelAuthor == null) {
        break missingId;
      }
      id = R.id.tv_novel_category;
      TextView tvNovelCategory = rootView.findViewById(id);
      if (tvNovelCategory == null) {
        break missingId;
      }
      id = R.id.tv_novel_progress;
      TextView tvNovelProgress = rootView.findViewById(id);
      if (tvNovelProgress == null) {
        break missingId;
      }
      id = R.id.tv_novel_points;
      TextView tvNovelPoints = rootView.findViewById(id);
      if (tvNovelPoints == null) {
        break missingId;
      }
      id = R.id.tv_novel_contracted;
      TextView tvNovelContracted = rootView.findViewById(id);
      if (tvNovelContracted == null) {
        break missingId;
      }
      // All seven references are non-null at this point, and this is the only place the
      // constructor is called.
      return new LayoutNovelInfoBasicBinding(rootView, ivNovelCover, tvNovelName, tvNovelAuthor, tvNovelCategory, tvNovelProgress, tvNovelPoints, tvNovelContracted);
    }
    // The numeric id is turned into its resource name, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
