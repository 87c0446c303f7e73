/*
 * Wraps one bookmark row from item_recycler_bookmark, with its frame and its text view. inflate
 * creates the row and passes its root to bind. bind throws an exception naming tv_bookmark if that
 * view is absent.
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

public final class ItemBookmarkBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView bookmarkText;

  private ItemBookmarkBinding(@NonNull FrameLayout rootView, @NonNull TextView bookmarkText) {
    this.rootView = rootView;
    // container and rootView are the same FrameLayout, so getRoot() and container return the same
    // view.
    this.container = rootView;
    this.bookmarkText = bookmarkText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bookmark;
      TextView bookmarkText = rootView.findViewById(id);
      if (bookmarkText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type makes this line
      // throw ClassCastException.
      return new ItemBookmarkBinding((FrameLayout) rootView, bookmarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
