/*
 * Fills the nine view fields of a catalog chapter-row holder from the source view, each keyed by
 * its resource id and typed to its widget class, and clears the same nine fields on unbind. The
 * holder is kept in target between the two calls. Unbind copies it to a local and nulls the shared
 * field before clearing the views, so a repeated call throws instead of clearing twice.
 */
package com.lorleria.purebook.catalog;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class NovelCatalogFragment$CatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NovelCatalogFragment.CatalogAdapter.ViewHolder target;

    public NovelCatalogFragment$CatalogAdapter$ViewHolder_ViewBinding(NovelCatalogFragment.CatalogAdapter.ViewHolder target, View source) {
        this.target = target;

        // The holder's constructor sets a click listener on clChapterInfo straight after binding,
        // so this field must be non-null by the time the constructor returns.
        target.clChapterInfo = Utils.c(source, R.id.cl_chapter_info, "field 'clChapterInfo'", ConstraintLayout.class);
        target.tvChapterUpdateDate = Utils.c(source, R.id.tv_chapter_update_date, "field 'tvChapterUpdateDate'", TextView.class);
        target.tvChapterSize = Utils.c(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
        target.tvClicks = Utils.c(source, R.id.tv_clicks, "field 'tvClicks'", TextView.class);
        target.tvChapterName = Utils.c(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        target.tvChapterIntro = Utils.c(source, R.id.tv_chapter_intro, "field 'tvChapterIntro'", TextView.class);
        target.ivChapterCloudDone = Utils.c(source, R.id.iv_chapter_cloud_done, "field 'ivChapterCloudDone'", ImageView.class);
        target.ivVip = Utils.c(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivChapterAccessibility = Utils.c(source, R.id.iv_chapter_accessibility, "field 'ivChapterAccessibility'", ImageView.class);
    }

    @Override
    public void unbind() {
        NovelCatalogFragment.CatalogAdapter.ViewHolder target = this.target;
        // Throws on a second call, because the first call left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clChapterInfo = null;
        target.tvChapterUpdateDate = null;
        target.tvChapterSize = null;
        target.tvClicks = null;
        target.tvChapterName = null;
        target.tvChapterIntro = null;
        target.ivChapterCloudDone = null;
        target.ivVip = null;
        target.ivChapterAccessibility = null;
    }
}
