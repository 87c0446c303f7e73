/*
 * Finds the cover, name, author, more icon and container views of one channel novel row and stores
 * them in the ChannelAdapter holder's fields; unbind nulls the same five fields. The holder's
 * constructor attaches listeners to these fields right after binding, so each lookup has to
 * succeed.
 */
package com.lorleria.purebook.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class HomeFragment$ChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ChannelAdapter.ViewHolder holder;

  public HomeFragment$ChannelAdapter$ViewHolder_ViewBinding(
      HomeFragment.ChannelAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message.
    holder.ivNovelCover = Utils.findRequiredViewAsType(source, R.id.iv_novel_cover, "field 'ivNovelCover'", ImageView.class);
    holder.tvNovelName = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tvNovelName'", TextView.class);
    holder.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    holder.tvNovelAuthor = Utils.findRequiredViewAsType(source, R.id.tv_novel_author, "field 'tvNovelAuthor'", TextView.class);
    holder.clNovel = Utils.findRequiredViewAsType(source, R.id.cl_novel, "field 'clNovel'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.ChannelAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw instead of nulling the fields
    // again.
    this.holder = null;

    holder.ivNovelCover = null;
    holder.tvNovelName = null;
    holder.ivMore = null;
    holder.tvNovelAuthor = null;
    holder.clNovel = null;
  }
}
