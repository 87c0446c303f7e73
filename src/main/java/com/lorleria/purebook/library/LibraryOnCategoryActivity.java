/*
 * Screen listing the favorites of one category in a three-column grid. start puts a
 * LibraryOnCategoryTarget into the intent. onCreate starts the presenter, reads the target back,
 * titles the toolbar with it and asks the presenter to load that category. Row actions open the
 * catalog, the detail page, the reader or the download service directly. Unfavorite and delete go
 * through the presenter, which reports back through the show and loading methods here. Each
 * removed row also posts a FavoriteEvent on the default EventBus.
 */
package com.lorleria.purebook.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityLibraryOnCategoryBinding;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.download.NovelDownloadService;
import com.lorleria.purebook.global.GridSpacingItemDecoration;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.reader.ReaderActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import com.google.common.base.Preconditions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LibraryOnCategoryActivity extends BaseActivity<FavoriteItemPresenter>
        implements FavoriteItemView {
    /**
     * Rejects a null host or target. The extra key must match the one onCreate reads.
     */
    public static void start(Context host, LibraryOnCategoryTarget target) {
        Preconditions.checkNotNull(host);
        Preconditions.checkNotNull(target);

        Intent intent = new Intent(host, LibraryOnCategoryActivity.class);
        intent.putExtra("com.example.purebook.LIBRARY_ON_CATEGORY_TARGET", target);
        host.startActivity(intent);
    }

    /**
     * Assigned in createContentView and read by the view methods below, so those methods must run
     * after it.
     */
    private ActivityLibraryOnCategoryBinding binding;

    private CategoryAdapter adapter;

    @Override
    protected View createContentView() {
        binding = ActivityLibraryOnCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        adapter = new CategoryAdapter(new FavoriteAdapter.FavoriteActionListener() {
            @Override
            public void openCatalog(Favorite favorite) {
                NovelCatalogTarget target = new NovelCatalogTarget();
                target.setNovelId(favorite.getNovelId());
                target.setNovelName(favorite.getNovelName());
                target.setChapterNumber(-1);
                target.setLocal(false);
                NovelCatalogActivity.start(LibraryOnCategoryActivity.this, target);
            }

            @Override
            public void openDetail(Favorite favorite) {
                NovelInfoActivity.launch(getActivityContext(), favorite.getNovelId());
            }

            @Override
            public void unfavorite(OnItemRemovedListener listener, Favorite favorite, int position) {
                // listener is the adapter itself, which lets the presenter remove the row by
                // position.
                getPresenter().unfavorite(listener, favorite, position);
            }

            @Override
            public void download(Favorite favorite) {
                NovelDownloadService.startDownload(LibraryOnCategoryActivity.this,
                        favorite.getNovelId(), favorite.getNovelName());
            }

            @Override
            public void read(Favorite favorite) {
                ReaderActivity.start(LibraryOnCategoryActivity.this, favorite.getNovelId(),
                        favorite.getNovelName());
            }

            @Override
            public void deleteDownloads(Favorite favorite) {
                getPresenter().deleteChapters(favorite);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // The column count 3 appears in both the grid layout and the spacing decoration, so change
        // both together.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        float spacing = getDimenSize(R.dimen.margin_small);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing));
    }

    @Override
    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnfavoriteError() {
        ToastUtils.showShortToastRes(getActivityContext(), R.string.library_failed_to_unfavorite);
    }

    @Override
    public void showUnfavoriteSuccess() {
        ToastUtils.showSuccessToast(getActivityContext(), R.string.library_unfavorited_successfully);
    }

    @Override
    public void showChaptersDeleted() {
        ToastUtils.showSuccessToast(getActivityContext(), R.string.library_chapters_deleted_successfully);
    }

    @Override
    public void showDeleteChaptersError() {
        ToastUtils.showShortToastRes(getActivityContext(), R.string.library_chapters_failed_to_delete);
    }

    @Override
    public void showFavorites(List<Favorite> favorites) {
        // Hands the list to the adapter as it is; the adapter keeps it and deletes from it on
        // removal.
        adapter.setFavorites(favorites);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInjector.startLibraryOnCategory(this);

        getPresenter().start();

        // Read after the presenter starts. A missing extra fails checkNotNull with a
        // NullPointerException.
        LibraryOnCategoryTarget target = getIntent().getParcelableExtra(
                "com.example.purebook.LIBRARY_ON_CATEGORY_TARGET");
        Preconditions.checkNotNull(target);

        getToolbar().setTitle(target.title);

        // The category ID chooses which favorites are loaded. They appear when the presenter calls
        // showFavorites.
        getPresenter().loadFavorite(target.categoryId);
    }

    /**
     * Reuses FavoriteAdapter with the category grid's item layout and posts an event for each
     * removal.
     */
    static class CategoryAdapter extends FavoriteAdapter {
        CategoryAdapter(FavoriteActionListener actionListener) {
            super(actionListener);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_recycler_library_on_category;
        }

        @Override
        public void onItemRemoved(int position) {
            // The favorite is fetched before super removes it; afterwards the position would point
            // at the next item or past the end.
            Favorite favorite = getFavorite(position);
            EventBus.getDefault().post(new FavoriteEvent(favorite));

            super.onItemRemoved(position);
        }
    }
}
