/*
 * Assigns the fragment's add-font ImageView and its RecyclerView from the fragment's root view,
 * and clears both in unbind. The fragment's onCreateView uses both fields at once: it attaches a
 * click listener to ivAddFont and the adapter to recyclerView. These assignments must therefore
 * have run before that. A second unbind throws IllegalStateException.
 */
package com.lorleria.purebook.reader;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.d_2;

import com.lorleria.purebook.R;

public class ReaderSettingsFontFragment_ViewBinding implements Unbinder {
  private ReaderSettingsFontFragment fragment;

  public ReaderSettingsFontFragment_ViewBinding(
          ReaderSettingsFontFragment fragment, View source) {
    this.fragment = fragment;

    fragment.ivAddFont = d_2.c(source, R.id.iv_add_font,
            "field 'ivAddFont'", ImageView.class);
    fragment.recyclerView = d_2.c(source, R.id.recycler_view,
            "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReaderSettingsFontFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.ivAddFont = null;
    fragment.recyclerView = null;
  }
}
