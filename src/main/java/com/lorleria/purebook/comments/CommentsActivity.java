/*
 * Shows three tabs of comments for one novel and chapter, one CommentsFragment per Comment.Type,
 * in a ViewPager linked to the tab layout. The CommentListArgs given to open supplies the novel id
 * and chapter. A chapter number of 0 means all chapters: the toolbar title changes, and the write
 * button opens the editor for chapter 1. The floating write button hides while the pager is
 * dragged and comes back once it is idle.
 */
package com.lorleria.purebook.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.purebook.BaseActivity;
import com.google.common.base.Preconditions;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityCommentsBinding;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.global.pager.PagerTab;
import com.lorleria.purebook.global.pager.TitledFragmentAdapter;
import com.lorleria.purebook.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentsActivity extends BaseActivity {
  private ActivityCommentsBinding binding;

  /**
   * The target goes under the same extra key that onCreate reads it back from.
   */
  public static void open(Context context, CommentListArgs target) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(target);
    Intent intent = new Intent(context, CommentsActivity.class);
    intent.putExtra("com.example.purebook.COMMENTS_TARGET", target);
    context.startActivity(intent);
  }

  @Override protected View createContentView() {
    binding = ActivityCommentsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The extra must be present, since every tab and the title read from it.
    CommentListArgs target = getIntent().getParcelableExtra("com.example.purebook.COMMENTS_TARGET");
    final List<Pair<Integer, Comment.Type>> tabTitleAndTypes = Arrays.asList(
        new Pair<>(R.string.comments_tab_name_latest, Comment.Type.LATEST),
        new Pair<>(R.string.comments_tab_name_long, Comment.Type.LONG),
        new Pair<>(R.string.comments_tab_name_picked, Comment.Type.PICKED)
    );
    List<PagerTab> tabs = new ArrayList<>(tabTitleAndTypes.size());
    // Each fragment gets a new CommentListArgs that copies the novel id and chapter and adds the
    // tab's type.
    for (Pair<Integer, Comment.Type> pair : tabTitleAndTypes) {
      CommentsFragment fragment = CommentsFragment.newInstance(new CommentListArgs(
          target.getNovelId(), target.getChapterNumber(), pair.second));
      tabs.add(new PagerTab(getString(pair.first), fragment));
    }
    binding.viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), tabs));
    // Keeping as many offscreen pages as there are tabs keeps all three fragments alive while
    // switching.
    binding.viewPager.setOffscreenPageLimit(tabs.size());
    // Hide the button while the pager is dragged and show it again once it is idle.
    binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
        // The settling state leaves the button as it is.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          binding.fabNewComment.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @SuppressLint("RestrictedApi")
            @Override public void onHidden(FloatingActionButton fab) {
              super.onHidden(fab);
              // INVISIBLE keeps the button's layout space, unlike GONE.
              fab.setVisibility(View.INVISIBLE);
            }
          });
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
          binding.fabNewComment.show();
        }
      }
    });
    binding.fabNewComment.setOnClickListener(v -> onWriteClicked(target, v));

    binding.layoutToolbarTab.tabLayout.setupWithViewPager(binding.viewPager);

    if (target.getChapterNumber() == 0) {
      getToolbar().setTitle(R.string.comments_all_chapters);
    } else {
      getToolbar().setTitle(getString(
          R.string.comments_chapter_number, target.getChapterNumber()));
    }
  }

  private void onWriteClicked(CommentListArgs target, View v) {
    // The editor needs a real chapter, so target chapter 0 opens chapter 1, while chapter 7 opens
    // chapter 7.
    int chapterNumber = target.getChapterNumber() == 0 ? 1 : target.getChapterNumber();
    NewCommentActivity.open(this, target.getNovelId(), chapterNumber);
  }
}
