/*
 * Shows a fixed layout about supporting the app under a titled toolbar; nothing on the page is
 * loaded or changes.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import android.view.View;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityDonationBinding;

/**
 * Static page about supporting the app.
 */
public class DonationActivity extends BaseActivity {
  @Override
  protected View createContentView() {
    // The binding is not kept because no view is touched after inflation.
    return ActivityDonationBinding.inflate(getLayoutInflater()).getRoot();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getToolbar().setTitle(R.string.mine_donation);
  }
}
