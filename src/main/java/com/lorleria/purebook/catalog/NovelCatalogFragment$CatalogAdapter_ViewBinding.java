/*
 * Loads the adapter's resource-backed fields from a Context: three colors, three drawables and two
 * format strings. It binds no views, so unbind has nothing to clear, and the adapter keeps these
 * values after it.
 */
package com.lorleria.purebook.catalog;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.lorleria.purebook.R;

public class NovelCatalogFragment$CatalogAdapter_ViewBinding implements Unbinder {
    public NovelCatalogFragment$CatalogAdapter_ViewBinding(NovelCatalogFragment.CatalogAdapter target, Context context) {
        Resources res = context.getResources();

        target.mChapterAvailableColor = ContextCompat.getColor(context, R.color.md_grey_900);
        target.mChapterUnavailableColor = ContextCompat.getColor(context, R.color.md_red_900);
        // The highlight color and the unavailable color both come from R.color.md_red_900. A
        // highlighted chapter name therefore shows in the same red as the locked and not-purchased
        // icon tints.
        target.mChapterHighlightColor = ContextCompat.getColor(context, R.color.md_red_900);

        target.mChapterNotPurchasedIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock_black_24dp);
        target.mChapterPurchasedIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock_open_black_24dp);
        target.mChapterLockedIcon = ContextCompat.getDrawable(context, R.drawable.ic_block_black_24dp);

        // Both strings are used as String.format patterns in onBindViewHolder. The size pattern
        // gets the chapter size and the clicks pattern gets the parsed click count, so each must
        // hold a placeholder that accepts that value.
        target.mChapterSizeFormat = res.getString(R.string.novel_catalog_chapter_size);
        target.mChapterClicksFormat = res.getString(R.string.novel_catalog_nonvip_clicks);
    }

    @Deprecated
    public NovelCatalogFragment$CatalogAdapter_ViewBinding(NovelCatalogFragment.CatalogAdapter target, View source) {
        this(target, source.getContext());
    }

    @Override
    public void unbind() {
    }
}
