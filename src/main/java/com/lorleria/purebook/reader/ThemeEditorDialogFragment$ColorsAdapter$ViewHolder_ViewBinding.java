/*
 * Copies the palette cell's frame view and the dialog width dimension onto a colour grid holder,
 * and clears the frame reference in unbind. The holder's constructor reads dialogWidth right after
 * binding, so both assignments must finish here first.
 */
package com.lorleria.purebook.reader;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class ThemeEditorDialogFragment$ColorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeEditorDialogFragment.ColorsAdapter.ViewHolder target;

  public ThemeEditorDialogFragment$ColorsAdapter$ViewHolder_ViewBinding(ThemeEditorDialogFragment.ColorsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flColorTemplate = Utils.c(source, R.id.fl_color_template, "field 'flColorTemplate'", FrameLayout.class);
    // getDimension gives a float in pixels; the holder divides it by six to get the cell height.
    target.dialogWidth = source.getContext().getResources().getDimension(R.dimen.dialog_fragment_width);
  }

  @Override
  public void unbind() {
    ThemeEditorDialogFragment.ColorsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flColorTemplate = null;
  }
}
