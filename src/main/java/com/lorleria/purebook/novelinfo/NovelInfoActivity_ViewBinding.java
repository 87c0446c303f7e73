/*
 * Connects a NovelInfoActivity to the views of its layout. The constructor assigns twenty-six view
 * fields of the activity, each from d_2.c with the source view, a layout id, a label naming the
 * field and the expected view class. unbind later sets every one of those fields back to null. The
 * binding holds the activity between the two calls, and unbind works only once because it clears
 * that reference and refuses a second call. The base class constructor runs before any field here
 * is set, and its unbind runs after they are cleared.
 */
package com.lorleria.purebook.novelinfo;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.a.d_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class NovelInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private NovelInfoActivity activity;

  /**
   * The same source view is used for every lookup below, so all the ids must belong to the layout
   * passed in here.
   */
  public NovelInfoActivity_ViewBinding(NovelInfoActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.clContainer = d_2.c(source, R.id.cl_container,
            "field 'clContainer'", ConstraintLayout.class);
    activity.ivNovelCover = d_2.c(source, R.id.iv_novel_cover,
            "field 'ivNovelCover'", ImageView.class);
    activity.tvNovelName = d_2.c(source, R.id.tv_novel_name,
            "field 'tvNovelName'", TextView.class);
    activity.tvNovelAuthor = d_2.c(source, R.id.tv_novel_author,
            "field 'tvNovelAuthor'", TextView.class);
    activity.tvNovelCategory = d_2.c(source, R.id.tv_novel_category,
            "field 'tvNovelCategory'", TextView.class);
    activity.tvNovelProgress = d_2.c(source, R.id.tv_novel_progress,
            "field 'tvNovelProgress'", TextView.class);
    activity.tvNovelPoints = d_2.c(source, R.id.tv_novel_points,
            "field 'tvNovelPoints'", TextView.class);
    activity.tvNovelContractStatus = d_2.c(source, R.id.tv_novel_contract_status,
            "field 'tvNovelContractStatus'", TextView.class);
    activity.tvFavoriteNumber = d_2.c(source, R.id.tv_favorite_number,
            "field 'tvFavoriteNumber'", TextView.class);
    activity.tvRanking = d_2.c(source, R.id.tv_ranking,
            "field 'tvRanking'", TextView.class);
    activity.tvNutrition = d_2.c(source, R.id.tv_nutrition,
            "field 'tvNutrition'", TextView.class);
    activity.tvNovelIntro = d_2.c(source, R.id.tv_novel_intro,
            "field 'tvNovelIntro'", TextView.class);
    activity.llNovelIntro = d_2.c(source, R.id.ll_novel_intro,
            "field 'llNovelIntro'", LinearLayout.class);
    activity.tvCatalogUpdateStatus = d_2.c(source, R.id.tv_catalog_update_status,
            "field 'tvCatalogUpdateStatus'", TextView.class);
    activity.clCatalog = d_2.c(source, R.id.cl_catalog,
            "field 'clCatalog'", ConstraintLayout.class);
    activity.tvCommentCount = d_2.c(source, R.id.tv_comment_count,
            "field 'tvCommentCount'", TextView.class);
    activity.clComments = d_2.c(source, R.id.cl_comments,
            "field 'clComments'", ConstraintLayout.class);
    activity.llComments = d_2.c(source, R.id.ll_comments,
            "field 'llComments'", LinearLayout.class);
    // Three comment-area views are bound next to each other: the ShimmerFrameLayout indicator and
    // the placeholder and empty LinearLayouts. This class only fills these fields and never
    // changes their visibility.
    activity.sflCommentsLoadIndicator = d_2.c(source, R.id.sfl_comments_load_indicator,
            "field 'sflCommentsLoadIndicator'", ShimmerFrameLayout.class);
    activity.llCommentsPlaceholder = d_2.c(source, R.id.ll_comments_placeholder,
            "field 'llCommentsPlaceholder'", LinearLayout.class);
    activity.llCommentsEmpty = d_2.c(source, R.id.ll_comments_empty,
            "field 'llCommentsEmpty'", LinearLayout.class);
    activity.ivFavorite = d_2.c(source, R.id.iv_favorite,
            "field 'ivFavorite'", ImageView.class);
    activity.progressBarFavorite = d_2.c(source, R.id.progress_bar_favorite,
            "field 'progressBarFavorite'", ProgressBar.class);
    activity.flFavorite = d_2.c(source, R.id.fl_favorite,
            "field 'flFavorite'", FrameLayout.class);
    activity.flRead = d_2.c(source, R.id.fl_read,
            "field 'flRead'", FrameLayout.class);
    activity.flReward = d_2.c(source, R.id.fl_reward,
            "field 'flReward'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NovelInfoActivity activity = this.activity;
    // Reading the field into a local first lets the method detect a second call: after the first
    // unbind the field is null and this line throws IllegalStateException instead of clearing an
    // activity that was already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the views is what makes any later unbind on this
    // object fail the check above.
    this.activity = null;

    // Each view field is set to null in the order it was assigned, so the activity stops holding
    // the views; code in the activity that reads these fields afterwards gets null.
    activity.clContainer = null;
    activity.ivNovelCover = null;
    activity.tvNovelName = null;
    activity.tvNovelAuthor = null;
    activity.tvNovelCategory = null;
    activity.tvNovelProgress = null;
    activity.tvNovelPoints = null;
    activity.tvNovelContractStatus = null;
    activity.tvFavoriteNumber = null;
    activity.tvRanking = null;
    activity.tvNutrition = null;
    activity.tvNovelIntro = null;
    activity.llNovelIntro = null;
    activity.tvCatalogUpdateStatus = null;
    activity.clCatalog = null;
    activity.tvCommentCount = null;
    activity.clComments = null;
    activity.llComments = null;
    activity.sflCommentsLoadIndicator = null;
    activity.llCommentsPlaceholder = null;
    activity.llCommentsEmpty = null;
    activity.ivFavorite = null;
    activity.progressBarFavorite = null;
    activity.flFavorite = null;
    activity.flRead = null;
    activity.flReward = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
