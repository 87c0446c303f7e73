/*
 * Binds the fragment's five view fields to the views found by id in the inflated layout, and nulls
 * them again on unbind.
 */
package com.lorleria.purebook.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  private InputDialogFragment target;

  public InputDialogFragment_ViewBinding(InputDialogFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.c(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCancel = Utils.c(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.c(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InputDialogFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no views after unbind, which is why its helpers
    // check for null.
    target.progressBar = null;
    target.tvTitle = null;
    target.etInput = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
