/*
 * Fills the single tvFont field of a FontsAdapter.ViewHolder from the row view and clears it in
 * unbind. The ViewHolder constructor calls setOnClickListener on tvFont right after
 * ButterKnife.bind, so tvFont has to be set by then. There is no base class to call, and a second
 * unbind throws IllegalStateException.
 */
package com.lorleria.purebook.reader;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.d_2;

import com.lorleria.purebook.R;

public class ReaderSettingsFontFragment$FontsAdapter$ViewHolder_ViewBinding
        implements Unbinder {
  private ReaderSettingsFontFragment.FontsAdapter.ViewHolder holder;

  public ReaderSettingsFontFragment$FontsAdapter$ViewHolder_ViewBinding(
          ReaderSettingsFontFragment.FontsAdapter.ViewHolder holder,
          View source) {
    this.holder = holder;

    holder.tvFont = d_2.c(source, R.id.tv_font,
            "field 'tvFont'", TextView.class);
  }

  @Override
  public void unbind() {
    ReaderSettingsFontFragment.FontsAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvFont = null;
  }
}
