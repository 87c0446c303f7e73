/*
 * Fills the header holder's single section-title field from the source view under
 * R.id.tv_section_title, and keeps the holder in target so that unbind can clear that field later.
 */
package com.lorleria.purebook.catalog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class NovelCatalogFragment$CatalogAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private NovelCatalogFragment.CatalogAdapter.HeaderViewHolder target;

    public NovelCatalogFragment$CatalogAdapter$HeaderViewHolder_ViewBinding(NovelCatalogFragment.CatalogAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.tvSectionTitle = Utils.c(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NovelCatalogFragment.CatalogAdapter.HeaderViewHolder target = this.target;
        // After the first unbind, target is null, so a second call throws. Target is nulled before
        // the view field, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSectionTitle = null;
    }
}
