/*
 * Sends every click to the activity's back press, so the up arrow follows whatever back handling
 * that activity defines.
 */
package com.lorleria.purebook;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's up arrow: goes back.
 */
public class NavigationClickListener implements View.OnClickListener {
  private final Activity activity;

  public NavigationClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
