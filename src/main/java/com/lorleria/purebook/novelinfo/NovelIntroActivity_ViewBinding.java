/*
 * Binds the two intro views of NovelIntroActivity, the TextView tvNovelIntro and the LinearLayout
 * llNovelIntro, after the base constructor has run, and nulls them in unbind before the base
 * unbind runs. A second unbind throws IllegalStateException because the stored activity is cleared
 * on the first.
 */
package com.lorleria.purebook.novelinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.d_2;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class NovelIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NovelIntroActivity activity;

  public NovelIntroActivity_ViewBinding(NovelIntroActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tvNovelIntro = d_2.c(source, R.id.tv_novel_intro,
            "field 'tvNovelIntro'", TextView.class);
    activity.llNovelIntro = d_2.c(source, R.id.ll_novel_intro,
            "field 'llNovelIntro'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NovelIntroActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvNovelIntro = null;
    activity.llNovelIntro = null;

    super.unbind();
  }
}
