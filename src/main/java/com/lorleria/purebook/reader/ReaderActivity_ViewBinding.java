/*
 * Binds fourteen view fields of ReaderActivity and wires five click targets. Each clickable view
 * is obtained from d_2.a with its id and gets a listener built from this binding and the activity.
 * Each one is also kept in a field of its own so that unbind can detach its listener later. unbind
 * nulls the activity's fields, removes each listener, drops the stored views and then calls the
 * base unbind. It works once only, because the stored activity is cleared on the first call.
 */
package com.lorleria.purebook.reader;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.a.d_2;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReaderActivity activity;

  /**
   * Click targets for settings, details, bookmark, comment and catalog; they are held only so
   * unbind can clear their listeners, since the activity has no field for them.
   */
  private View settingsView;
  private View detailsView;
  private View bookmarkView;
  private View commentView;
  private View catalogView;

  public ReaderActivity_ViewBinding(final ReaderActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.rlContainer = d_2.c(source, R.id.rl_container,
            "field 'rlContainer'", RelativeLayout.class);
    activity.vpText = d_2.c(source, R.id.vp_text,
            "field 'vpText'", ViewPager.class);
    activity.flMask = d_2.c(source, R.id.fl_mask,
            "field 'flMask'", FrameLayout.class);
    activity.clConsole = d_2.c(source, R.id.cl_console,
            "field 'clConsole'", ConstraintLayout.class);
    activity.tvInitializationPrompt = d_2.c(source, R.id.tv_initialization_prompt,
            "field 'tvInitializationPrompt'", TextView.class);
    activity.seekBarChapterNavigator = d_2.c(source, R.id.seek_bar_chapter_navigator,
            "field 'seekBarChapterNavigator'", IndicatorSeekBar.class);
    activity.ivSettings = d_2.c(source, R.id.iv_settings,
            "field 'ivSettings'", ImageView.class);
    activity.ivDetails = d_2.c(source, R.id.iv_details,
            "field 'ivDetails'", ImageView.class);
    activity.ivBookmark = d_2.c(source, R.id.iv_bookmark,
            "field 'ivBookmark'", ImageView.class);
    activity.ivComment = d_2.c(source, R.id.iv_comment,
            "field 'ivComment'", ImageView.class);
    activity.ivCatalog = d_2.c(source, R.id.iv_catalog,
            "field 'ivCatalog'", ImageView.class);
    activity.vpSettings = d_2.c(source, R.id.vp_settings,
            "field 'vpSettings'", ViewPager.class);
    activity.flNavigationBack = d_2.c(source, R.id.fl_navigation_back,
            "field 'flNavigationBack'", FrameLayout.class);
    activity.clArtificialNavigationBar = d_2.c(source, R.id.cl_artificial_navigation_bar,
            "field 'clArtificialNavigationBar'", ConstraintLayout.class);

    // The clickable views use the tv_ ids, not the iv_ ids of the ImageView fields bound above, so
    // the listeners are attached to different views from ivSettings and its siblings.
    settingsView = d_2.a(source, R.id.tv_settings, "method 'clickSettings'");
    // Each listener receives both this binding and the activity; what a click does is decided in
    // the listener class, not here.
    settingsView.setOnClickListener(new ReaderSettingsClickListener(this, activity));

    detailsView = d_2.a(source, R.id.tv_details, "method 'clickDetails'");
    detailsView.setOnClickListener(new ReaderDetailsClickListener(this, activity));

    bookmarkView = d_2.a(source, R.id.tv_bookmark, "method 'clickBookmark'");
    bookmarkView.setOnClickListener(new ReaderBookmarkClickListener(this, activity));

    commentView = d_2.a(source, R.id.tv_comment, "method 'clickComment'");
    commentView.setOnClickListener(new ReaderCommentClickListener(this, activity));

    catalogView = d_2.a(source, R.id.tv_catalog, "method 'clickCatalog'");
    catalogView.setOnClickListener(new ReaderCatalogClickListener(this, activity));
  }

  @Override
  public void unbind() {
    ReaderActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rlContainer = null;
    activity.vpText = null;
    activity.flMask = null;
    activity.clConsole = null;
    activity.tvInitializationPrompt = null;
    activity.seekBarChapterNavigator = null;
    activity.ivSettings = null;
    activity.ivDetails = null;
    activity.ivBookmark = null;
    activity.ivComment = null;
    activity.ivCatalog = null;
    activity.vpSettings = null;
    activity.flNavigationBack = null;
    activity.clArtificialNavigationBar = null;

    // Removing each listener before dropping the reference means a click on a view that is still
    // on screen no longer reaches the activity through this binding after unbind.
    settingsView.setOnClickListener(null);
    settingsView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;

    super.unbind();
  }
}
