/*
 * Fills HomeFragment's view fields from the given root view and reads the channel section height
 * from resources; unbind nulls the eight view fields. Each lookup throws if its id is missing or
 * the view has another class, so the fragment layout must contain all eight.
 */
package com.lorleria.purebook.home;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    target.tvRecentReadLabel = Utils.findRequiredViewAsType(source, R.id.tv_read_trace_label, "field 'tvRecentReadLabel'", TextView.class);
    target.recyclerViewReadTrace = Utils.findRequiredViewAsType(source, R.id.recycler_view_read_trace, "field 'recyclerViewReadTrace'", RecyclerView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.llRetry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'llRetry'", LinearLayout.class);

    // mChannelHeight is a pixel size from R.dimen.home_channel_height, resolved through the source
    // view's resources; calculateChannelCount divides by it.
    Context context = source.getContext();
    target.mChannelHeight = context.getResources()
        .getDimensionPixelSize(R.dimen.home_channel_height);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target reference is cleared first so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mChannelHeight is an int and is not reset, so it keeps the last value read.
    target.swipeRefreshLayout = null;
    target.scrollContainer = null;
    target.tvRecentReadLabel = null;
    target.recyclerViewReadTrace = null;
    target.llTags = null;
    target.llContainer = null;
    target.btnRetry = null;
    target.llRetry = null;
  }
}
