/*
 * Looks up the six views of one favorites list row inside the inflated item view and stores them
 * in the given holder's fields; unbind later nulls those fields and the stored holder, and may run
 * only once.
 */
package com.lorleria.purebook.library;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class BaseFavoritesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseFavoritesAdapter.ViewHolder target;

  public BaseFavoritesAdapter$ViewHolder_ViewBinding(BaseFavoritesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if a view with this id is missing or is not of the given class, and the
    // quoted field text goes into that error message.
    target.ivNovelCover = Utils.findRequiredViewAsType(source, R.id.iv_novel_cover, "field 'ivNovelCover'", ImageView.class);
    target.tvNovelName = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tvNovelName'", TextView.class);
    target.tvNovelAuthor = Utils.findRequiredViewAsType(source, R.id.tv_novel_author, "field 'tvNovelAuthor'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvNovelWordCount = Utils.findRequiredViewAsType(source, R.id.tv_novel_word_count, "field 'tvNovelWordCount'", TextView.class);
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BaseFavoritesAdapter.ViewHolder target = this.target;
    // Clearing the holder reference first means a second unbind hits this check and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNovelCover = null;
    target.tvNovelName = null;
    target.tvNovelAuthor = null;
    target.ivMore = null;
    target.tvNovelWordCount = null;
    target.clItem = null;
  }
}
