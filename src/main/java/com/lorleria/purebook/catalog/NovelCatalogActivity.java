/*
 * Hosts the catalog screen as a view pager built from a NovelCatalogTarget carried in the
 * launching intent. The chapter tab is always present. A bookmark tab is added only for a local
 * target, and the tab strip is hidden otherwise. The toolbar title is the novel name after
 * StringUtils.normalize.
 */
package com.lorleria.purebook.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityNovelCatalogBinding;
import com.lorleria.purebook.global.pager.PagerTab;
import com.lorleria.purebook.global.pager.TitledFragmentAdapter;
import com.lorleria.purebook.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelCatalogActivity extends BaseActivity {
  private ActivityNovelCatalogBinding binding;

  public static void start(Context context, NovelCatalogTarget target) {
    com.google.common.base.Preconditions.checkNotNull(context);
    // Both checks run before the intent is built, so a null context or target fails here rather
    // than in onCreate.
    com.google.common.base.Preconditions.checkNotNull(target, "NovelCatalogTarget should not be null");

    Intent intent = new Intent(context, NovelCatalogActivity.class);
    // The target is parceled under the same key that onCreate reads back.
    intent.putExtra("com.lorleria.purebook.NOVEL_CATALOG_TARGET", target);
    context.startActivity(intent);
  }

  @Override
  protected View createContentView() {
    binding = ActivityNovelCatalogBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NovelCatalogTarget novelCatalogTarget = getIntent().getParcelableExtra(
      "com.lorleria.purebook.NOVEL_CATALOG_TARGET");
    List<PagerTab> fragmentInfos = new ArrayList<>();
    fragmentInfos.add(
      new PagerTab(getString(R.string.novel_catalog_tab1_name),
        ChapterFragment.newInstance(novelCatalogTarget)));
    // Only a local target gets the bookmark tab, built from the novel id. A non-local target
    // leaves a single tab, so the tab strip is hidden.
    if (novelCatalogTarget.isLocal()) {
      fragmentInfos.add(
        new PagerTab(getString(R.string.novel_catalog_tab2_name),
          BookmarkFragment.newInstance(novelCatalogTarget.getNovelId())));
    } else {
      binding.layoutToolbarTab.tabLayout.setVisibility(View.GONE);
    }
    binding.viewPager.setAdapter(
      new TitledFragmentAdapter(getSupportFragmentManager(), fragmentInfos));
    binding.layoutToolbarTab.tabLayout.setupWithViewPager(binding.viewPager);
    getSupportActionBar().setTitle(StringUtils.normalize(novelCatalogTarget.getNovelName()));
  }
}
