/*
 * Assigns the theme editor's views to its fields by id and loads the default colours, plus the
 * custom colour dialog's title and hint, from resources. unbind nulls only the view fields and
 * leaves the loaded values in place.
 */
package com.lorleria.purebook.reader;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class ThemeEditorDialogFragment_ViewBinding implements Unbinder {
  private ThemeEditorDialogFragment target;

  /**
   * This runs inside the bind call at the start of onCreateView, so every field here is set before
   * that method reads the defaults and strings.
   */
  public ThemeEditorDialogFragment_ViewBinding(ThemeEditorDialogFragment target, View source) {
    this.target = target;

    target.tvSampleText = Utils.c(source, R.id.tv_sample_text, "field 'tvSampleText'", TextView.class);
    target.ivIconBackgroundColor = Utils.c(source, R.id.iv_icon_background_color, "field 'ivIconBackgroundColor'", ImageView.class);
    target.ivIconTextColor = Utils.c(source, R.id.iv_icon_text_color, "field 'ivIconTextColor'", ImageView.class);
    target.ivCustomColor = Utils.c(source, R.id.iv_custom_color, "field 'ivCustomColor'", ImageView.class);
    target.tvCancel = Utils.c(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvApply = Utils.c(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.recyclerView = Utils.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources resources = context.getResources();
    // Default background and text colours; resetColors copies them into the current picks.
    target.mDefaultBackgroundColor = a.b.f.a.a_2.a(context, R.color.md_white_1000);
    target.mDefaultTextColor = a.b.f.a.a_2.a(context, R.color.reader_text_light);
    // Title and hint passed to the custom colour input dialog when it is created.
    target.mCustomColorTitle = resources.getString(R.string.reader_settings_theme_editor_custom_color_title);
    target.mCustomColorHint = resources.getString(R.string.reader_settings_theme_editor_custom_color_hint);
  }

  @Override
  public void unbind() {
    ThemeEditorDialogFragment target = this.target;
    // target was cleared by the first unbind, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSampleText = null;
    target.ivIconBackgroundColor = null;
    target.ivIconTextColor = null;
    target.ivCustomColor = null;
    target.tvCancel = null;
    target.tvApply = null;
    target.recyclerView = null;
  }
}
