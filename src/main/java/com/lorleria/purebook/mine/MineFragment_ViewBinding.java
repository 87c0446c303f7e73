/*
 * Connects a MineFragment to its inflated layout. The constructor fills the fragment's view fields
 * from the source view and puts click listeners on the nickname and following-authors views;
 * unbind reverses both. The two clickable views are kept here so unbind can detach their
 * listeners. Call unbind at most once per binding.
 */
package com.lorleria.purebook.mine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listener set on the nickname view.
   */
  private View nicknameView;

  private View followingAuthorsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout =
        Utils.c(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    // One view serves as both the tvNickname field and the click source, so it is fetched once
    // with findRequiredView and then reused for the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'clickNickname'");
    target.tvNickname = Utils.a(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new NicknameClickListener(this, target));
    target.tvReaderLevel =
        Utils.c(source, R.id.tv_reader_level, "field 'tvReaderLevel'", TextView.class);
    target.tvNutrition = Utils.c(source, R.id.tv_nutrition, "field 'tvNutrition'", TextView.class);
    target.tvMoonStone = Utils.c(source, R.id.tv_moon_stone, "field 'tvMoonStone'", TextView.class);
    target.tvBonusPoints =
        Utils.c(source, R.id.tv_bonus_points, "field 'tvBonusPoints'", TextView.class);
    target.tvBalance = Utils.c(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llOptions = Utils.c(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    // This view is not stored on the fragment; only the binding keeps it, so it can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_following_authors, "method 'clickFollowingAuthors'");
    followingAuthorsView = view;
    view.setOnClickListener(new FollowingAuthorsClickListener(this, target));
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a second unbind fails at the check above instead of touching views that
    // were already cleared.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.tvNickname = null;
    target.tvReaderLevel = null;
    target.tvNutrition = null;
    target.tvMoonStone = null;
    target.tvBonusPoints = null;
    target.tvBalance = null;
    target.llOptions = null;

    nicknameView.setOnClickListener(null);
    nicknameView = null;
    followingAuthorsView.setOnClickListener(null);
    followingAuthorsView = null;
  }
}
