/*
 * Binds the four text views of one reply row. The one-argument inflate forwards to the
 * three-argument one with no parent. That method inflates item_recycler_reply, attaches it only
 * when asked, and calls bind. bind resolves the views in order and throws on the first absent id.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * One reply (a child row) of the comment list.
 */
public final class ItemReplyBinding {
  private final LinearLayout rootView;

  public final TextView nickname;
  public final TextView date;
  public final TextView floor;
  public final TextView body;

  private ItemReplyBinding(LinearLayout rootView, TextView nickname, TextView date, TextView floor, TextView body) {
    this.rootView = rootView;
    this.nickname = nickname;
    this.date = date;
    this.floor = floor;
    this.body = body;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReplyBinding bind(View rootView) {
    int id;
    // ItemCommentBinding also resolves tv_nickname, tv_date and tv_body, but against its own
    // layout. findViewById searches only under the given root, so the two rows do not clash.
    missingId: {
      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      id = R.id.tv_floor;
      TextView floor = rootView.findViewById(id);
      if (floor == null) {
        break missingId;
      }
      id = R.id.tv_body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root. The four fields are non-null here because every
      // earlier null case broke out of the block.
      return new ItemReplyBinding((LinearLayout) rootView, nickname, date, floor, body);
    }
    // The exception is thrown only after a break, so id is always the identifier whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
