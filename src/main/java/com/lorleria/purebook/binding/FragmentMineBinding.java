/*
 * Inflates or wraps the Mine tab layout and binds the nickname, reader level, following-authors
 * text and options container. bind checks the ids in that order and throws naming the first absent
 * one; the refresh layout is the root itself rather than a looked-up child.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.R;

/**
 * Views of the Mine tab; the root is the swipe-refresh layout.
 */
public final class FragmentMineBinding {
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it to both.
   */
  public final SwipeRefreshLayout refreshLayout;
  public final TextView tvNickname;
  public final TextView tvReaderLevel;
  public final TextView tvFollowingAuthors;
  public final LinearLayout llOptions;

  private FragmentMineBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout refreshLayout, TextView tvNickname, TextView tvReaderLevel, TextView tvFollowingAuthors, LinearLayout llOptions) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvNickname = tvNickname;
    this.tvReaderLevel = tvReaderLevel;
    this.tvFollowingAuthors = tvFollowingAuthors;
    this.llOptions = llOptions;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it here rather than
   * by the inflater.
   */
  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMineBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException before any id is checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.tv_reader_level;
      TextView tvReaderLevel = rootView.findViewById(id);
      if (tvReaderLevel == null) {
        break missingId;
      }
      id = R.id.tv_following_authors;
      TextView tvFollowingAuthors = rootView.findViewById(id);
      if (tvFollowingAuthors == null) {
        break missingId;
      }
      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the root is cast again for rootView, yielding
      // the same object as refreshLayout.
      return new FragmentMineBinding((SwipeRefreshLayout) rootView, refreshLayout, tvNickname, tvReaderLevel, tvFollowingAuthors, llOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
