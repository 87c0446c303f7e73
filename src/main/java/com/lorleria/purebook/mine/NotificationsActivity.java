/*
 * Shows the user's messages and own comments as two swipeable tabs. onCreate titles the toolbar,
 * pairs each tab title with its fragment, and hands the list to the pager, whose tab strip follows
 * it.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import android.view.View;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.NotificationsBinding;
import com.lorleria.purebook.global.pager.PagerTab;
import com.lorleria.purebook.global.pager.TitledFragmentAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Two tabs: the user's messages and the user's own comments.
 */
public class NotificationsActivity extends BaseActivity {
  private NotificationsBinding binding;

  @Override
  protected View createContentView() {
    binding = NotificationsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  /**
   * The body reads binding, so createContentView must have run by the end of super.onCreate.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getToolbar().setTitle(R.string.mine_notifications);
    // The list order is the page order: index 0 is messages, index 1 is comments.
    List<PagerTab> tabs = Arrays.asList(
        new PagerTab(getString(R.string.notifications_tab_messages),
            NotificationsFragment.newInstance()),
        new PagerTab(getString(R.string.notifications_tab_comments),
            NotificationsCommentFragment.newInstance()));
    binding.viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), tabs));
    // Keeps the tab strip and the pager in step, whether the user taps or swipes.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }
}
