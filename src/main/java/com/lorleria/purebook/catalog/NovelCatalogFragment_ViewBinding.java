/*
 * Fills the fragment's recycler view, progress bar and prompt text fields from the source view by
 * resource id. On unbind it drops the held fragment first and then nulls those three fields.
 */
package com.lorleria.purebook.catalog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class NovelCatalogFragment_ViewBinding implements Unbinder {
    private NovelCatalogFragment target;

    public NovelCatalogFragment_ViewBinding(NovelCatalogFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvCatalogPrompt = Utils.c(source, R.id.tv_catalog_prompt, "field 'tvCatalogPrompt'", TextView.class);
    }

    @Override
    public void unbind() {
        NovelCatalogFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.tvCatalogPrompt = null;
    }
}
