/*
 * Gives the comment list typed access to the eight child views of one comment row. Both inflate
 * overloads end in bind. The one-argument form inflates with no parent and never attaches. bind
 * looks the views up in a fixed order and stops at the first missing one, so removing or renaming
 * any of these ids in the layout makes every inflation throw.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * One comment (a group row) of the comment list.
 */
public final class ItemCommentBinding {
  private final LinearLayout rootView;

  public final TextView nickname;
  public final TextView score;
  public final TextView chapter;
  public final TextView date;
  public final TextView body;
  public final TextView replyCount;
  public final LinearLayout replyTotalLayout;
  public final TextView loadMoreReplies;

  private ItemCommentBinding(LinearLayout rootView, TextView nickname, TextView score, TextView chapter, TextView date, TextView body, TextView replyCount, LinearLayout replyTotalLayout, TextView loadMoreReplies) {
    this.rootView = rootView;
    this.nickname = nickname;
    this.score = score;
    this.chapter = chapter;
    this.date = date;
    this.body = body;
    this.replyCount = replyCount;
    this.replyTotalLayout = replyTotalLayout;
    this.loadMoreReplies = loadMoreReplies;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so layout
   * attributes on the row's root are not applied until the caller adds the row to a container.
   */
  public static ItemCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }
      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }
      id = R.id.tv_chapter;
      TextView chapter = rootView.findViewById(id);
      if (chapter == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      id = R.id.tv_body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      id = R.id.tv_reply_count;
      TextView replyCount = rootView.findViewById(id);
      if (replyCount == null) {
        break missingId;
      }
      // The view with this id is assigned to a LinearLayout, so it must be a LinearLayout or a
      // subclass; any other type makes the assignment throw ClassCastException.
      id = R.id.ll_reply_total;
      LinearLayout replyTotalLayout = rootView.findViewById(id);
      if (replyTotalLayout == null) {
        break missingId;
      }
      id = R.id.tv_load_more_replies;
      TextView loadMoreReplies = rootView.findViewById(id);
      if (loadMoreReplies == null) {
        break missingId;
      }
      // This line is reached only after all eight lookups succeed, so none of the public fields is
      // ever null.
      return new ItemCommentBinding((LinearLayout) rootView, nickname, score, chapter, date, body, replyCount, replyTotalLayout, loadMoreReplies);
    }
    // Only a break reaches this line, and at that point id still names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
