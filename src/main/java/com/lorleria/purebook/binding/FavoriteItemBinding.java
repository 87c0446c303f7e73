/*
 * Wraps one row of the favorites update list. inflate builds
 * R.layout.item_recycler_favorite_update and passes it to bind, which collects the cover image and
 * four text views by ID. The ConstraintLayout root is exposed twice, through getRoot and through
 * the container field, because bind assigns container from rootView itself. Any missing image or
 * text view makes bind throw NullPointerException naming that ID.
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

import com.lorleria.purebook.R;

public final class FavoriteItemBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root; bind takes it from rootView rather than looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvLastChapterDate;

  @NonNull
  public final TextView tvLatestChapter;

  @NonNull
  public final TextView tvNovelName;

  private FavoriteItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull ImageView ivNovelCover, @NonNull TextView tvAuthorName,
      @NonNull TextView tvLastChapterDate, @NonNull TextView tvLatestChapter,
      @NonNull TextView tvNovelName) {
    this.root = root;
    this.container = container;
    this.ivNovelCover = ivNovelCover;
    this.tvAuthorName = tvAuthorName;
    this.tvLastChapterDate = tvLastChapterDate;
    this.tvLatestChapter = tvLatestChapter;
    this.tvNovelName = tvNovelName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form exists, so the caller must pass a parent, which may be null, and
   * choose whether to attach.
   */
  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the row root and the parent only supplies
    // layout params. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_favorite_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every ID is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // IDs are checked in field order. For example, with tv_author_name and tv_novel_name both
      // absent, the error names tv_author_name.
      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = rootView.findViewById(id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_last_chapter_date;
      TextView tvLastChapterDate = rootView.findViewById(id);
      if (tvLastChapterDate == null) {
        break missingId;
      }

      id = R.id.tv_latest_chapter;
      TextView tvLatestChapter = rootView.findViewById(id);
      if (tvLatestChapter == null) {
        break missingId;
      }

      id = R.id.tv_novel_name;
      TextView tvNovelName = rootView.findViewById(id);
      if (tvNovelName == null) {
        break missingId;
      }

      return new FavoriteItemBinding((ConstraintLayout) rootView, container, ivNovelCover,
          tvAuthorName, tvLastChapterDate, tvLatestChapter, tvNovelName);
    }
    // id still holds the ID set just before the failing lookup, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
