/*
 * Inflates the new comment layout and binds the nickname and body inputs, the included scores
 * section and the submit button. bind checks them in that order and throws naming the first absent
 * id; the scores section is wrapped in its own binding once found.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.lorleria.purebook.R;

/**
 * Views of the new comment screen.
 */
public final class ActivityNewCommentBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout rootLayout;
  public final EditText nickname;
  public final EditText body;
  /**
   * A nested binding over the included scores layout rather than a plain view, so the score
   * controls are reached through it.
   */
  public final LayoutScoresBinding scores;
  public final FloatingActionButton submitButton;

  private ActivityNewCommentBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout, EditText nickname, EditText body, LayoutScoresBinding scores, FloatingActionButton submitButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.nickname = nickname;
    this.body = body;
    this.scores = scores;
    this.submitButton = submitButton;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityNewCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewCommentBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast happens before any id check, so a top view that is not a CoordinatorLayout
      // throws ClassCastException rather than the missing-view exception.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      id = R.id.et_nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }
      id = R.id.et_body;
      EditText body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to LayoutScoresBinding.bind; only
      // its presence is checked here.
      id = R.id.layout_scores;
      View scoresView = rootView.findViewById(id);
      if (scoresView == null) {
        break missingId;
      }
      LayoutScoresBinding scores = LayoutScoresBinding.bind(scoresView);
      id = R.id.fab_post_comment;
      FloatingActionButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      // rootView and rootLayout are the same object, exposed once through getRoot and once as a
      // public field.
      return new ActivityNewCommentBinding((CoordinatorLayout) rootView, rootLayout, nickname, body, scores, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
