/*
 * Shows the user's favorites grouped into category sections inside one scrolling container,
 * binding.llLibrary. Child 0 of that container is left alone. Category i then takes two children:
 * a header at 1 + 2i and a horizontal list at 2 + 2i. The categories list keeps the same order as
 * those children, and categoryAdapters maps each category to its list's adapter. The presenter
 * sends grouped results to showFavoritesByCategory, which removes sections that are no longer
 * present, inserts new ones and refills existing ones. A section also goes away when its adapter
 * reports that it is empty, and FavoriteEvent posts on the EventBus remove single favorites from
 * whichever section holds them.
 */
package com.lorleria.purebook.library;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentLibraryBinding;
import com.lorleria.purebook.binding.ProgressGuidelineBinding;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.download.NovelDownloadService;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.reader.ReaderActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.UiHelper;
import com.lorleria.purebook.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryFragment extends BaseFragment2<LibraryPresenter> implements LibraryView {

    private FragmentLibraryBinding binding;
    private ProgressGuidelineBinding loadingBinding;

    /**
     * Lookups use the equals and hashCode of LibraryOnCategoryTarget, because the presenter builds
     * new target objects on every load.
     */
    private final Map<LibraryOnCategoryTarget, LibraryAdapter> categoryAdapters = new HashMap<>();

    /**
     * Index i matches the children at childIndexOf(i) and childIndexOf(i) + 1. Every insertion and
     * removal must update this list and the container children together.
     */
    private final List<LibraryOnCategoryTarget> categories = new ArrayList<>();

    /**
     * Runs through the empty listener set in addCategorySection, with the category that listener
     * captured. It drops that section's adapter, its list entry and both of its views.
     */
    private void onCategoryEmptied(LibraryOnCategoryTarget previous) {
        removeCategory(previous);
    }

    private final FavoriteAdapter.FavoriteActionListener favoriteListener
            = new FavoriteAdapter.FavoriteActionListener() {
        @Override
        public void openCatalog(Favorite favorite) {
            // getActivity returns null when the fragment is not attached, and then nothing is
            // started.
            if (getActivity() == null) {
                return;
            }

            NovelCatalogTarget target = new NovelCatalogTarget();
            target.setNovelId(favorite.getNovelId());
            target.setNovelName(favorite.getNovelName());
            target.setChapterNumber(-1);
            target.setLocal(false);

            NovelCatalogActivity.start(getActivity(), target);
        }

        @Override
        public void openDetail(Favorite favorite) {
            if (getActivity() == null) {
                return;
            }

            NovelInfoActivity.launch(getActivity(), favorite.getNovelId());
        }

        @Override
        public void unfavorite(OnItemRemovedListener listener, Favorite favorite, int position) {
            // The presenter calls the listener with this position only after the repository
            // reports success.
            getPresenter().unfavorite(listener, favorite, position);
        }

        @Override
        public void download(Favorite favorite) {
            NovelDownloadService
                    .startDownload(getActivity(), favorite.getNovelId(), favorite.getNovelName());
        }

        @Override
        public void read(Favorite favorite) {
            if (getActivity() == null) {
                return;
            }

            ReaderActivity
                    .start(getActivity(), favorite.getNovelId(), favorite.getNovelName());
        }

        @Override
        public void deleteDownloads(Favorite favorite) {
            getPresenter().deleteChapters(favorite);
        }
    };

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    static class LibraryAdapter extends FavoriteAdapter {
        LibraryAdapter(
                FavoriteAdapter.FavoriteActionListener actionListener) {
            super(actionListener);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_recycler_library;
        }
    }

    /**
     * Places the header at child index position and the list at position + 1, then records the
     * category at list index (position - 1) / 2. For example, position 3 puts the header at 3, the
     * list at 4 and the category at index 1. Inserting in the middle shifts later sections down by
     * two children and by one list index, so both structures stay aligned.
     */
    private void addCategorySection(LibraryOnCategoryTarget category, int position) {
        ConstraintLayout viewCategoryLayout = (ConstraintLayout) ViewUtils.inflate2(
                binding.llLibrary, R.layout.layout_library_category_head
        );
        TextView tvCategoryName = viewCategoryLayout.findViewById(R.id.tv_category);
        tvCategoryName.setText(category.title);
        View tvActionSeeAll = viewCategoryLayout.findViewById(R.id.tv_action_see_all);
        // The see-all click opens this section's own category, because the lambda captures it.
        tvActionSeeAll.setOnClickListener(v -> openCategory(category, v));

        // Animates the child changes made in this call, both the header and the list.
        TransitionManager.beginDelayedTransition(binding.llLibrary);
        binding.llLibrary.addView(viewCategoryLayout, position);

        RecyclerView rvCategory = (RecyclerView) ViewUtils.inflate2(
                binding.llLibrary, R.layout.layout_library_favorite_list
        );
        LibraryAdapter adapter = new LibraryAdapter(favoriteListener);
        // The listener captures this category, so an emptied adapter removes only its own section.
        adapter.setEmptyListener(() -> onCategoryEmptied(category));
        categoryAdapters.put(category, adapter);
        categories.add(categoryIndexOf(position), category);
        rvCategory.setAdapter(adapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Added after the header at position, so the list sits directly below it.
        binding.llLibrary.addView(rvCategory, position + 1);
    }

    // Each category occupies two children (header and list) after the first child.
    private int categoryIndexOf(int position) {
        // Reverses childIndexOf for header positions: 1 gives 0, 3 gives 1, 5 gives 2.
        return (position - 1) / 2;
    }

    private int childIndexOf(int i) {
        // For example, i = 2 gives child 5 for the header and child 6 for the list.
        return 1 + 2 * i;
    }

    /**
     * The category must be in categories. If no entry matches, categoryIndex ends at
     * categories.size() and remove throws IndexOutOfBoundsException.
     */
    private void removeCategory(LibraryOnCategoryTarget category) {
        categoryAdapters.remove(category);

        int categoryIndex = 0;
        for (LibraryOnCategoryTarget next : categories) {
            if (next.equals(category)) {
                break;
            } else {
                ++categoryIndex;
            }
        }
        categories.remove(categoryIndex);

        TransitionManager.beginDelayedTransition(binding.llLibrary);
        int i = childIndexOf(categoryIndex);
        // Removes the list at i + 1 before the header at i, so the header's index is still valid
        // when it is removed. For categoryIndex 1, child 4 goes first, then child 3.
        for (int j = i + 2 - 1; j >= i; --j) {
            binding.llLibrary.removeViewAt(j);
        }
    }

    private void refreshFavorites() {
        // Bound to pull-to-refresh. The presenter marks cached categories and favorites dirty and
        // then reloads them.
        getPresenter().refresh();
    }

    private View createCountView() {
        return ViewUtils.inflate2(binding.tsFavoriteNumber, R.layout.widget_library_favorite_number);
    }

    private void openCategory(LibraryOnCategoryTarget target, View view) {
        // getContext returns null when the fragment is detached, and then the click is ignored.
        if (getContext() == null) {
            return;
        }

        LibraryOnCategoryActivity.start(getContext(), target);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        AppInjector.startLibrary(this);
        // Registers with the default EventBus, which delivers FavoriteEvent posts to
        // onHideFavoriteEvent.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Released while binding is still set. binding is cleared only after super.onDestroyView().
        binding.dtvLastSynchronizedDate.stop();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setupList() {
        // A pull gesture shows the SwipeRefreshLayout spinner itself. hideLoading turns it off
        // when the reload ends.
        binding.refreshLayout.setOnRefreshListener(this::refreshFavorites);
        UiHelper.applyRefreshColors(getContext(), binding.refreshLayout);

        binding.tsFavoriteNumber.setInAnimation(getContext(), android.R.anim.fade_in);
        binding.tsFavoriteNumber.setOutAnimation(getContext(), android.R.anim.fade_out);
        // The factory must be set before showFavoriteCount calls setText. It inflates the two
        // views the switcher alternates between.
        binding.tsFavoriteNumber.setFactory(this::createCountView);

        // Loads only the date passed to showLastSyncDate. The sections load when the fragment is
        // shown or refreshed.
        getPresenter().loadLastSyncDate();
    }

    @Override
    public void openLogin() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE hides the progress bar but keeps its layout space. Clearing the swipe spinner
        // here as well lets one call end both kinds of loading.
        loadingBinding.progressBar.setVisibility(View.INVISIBLE);
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Shows only the progress bar. The swipe spinner is started by the user's gesture, not by
        // this method.
        loadingBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showShortToastRes(getContext(), R.string.network_unavailable);
    }

    @Override
    public void showUnfavoriteFailed() {
        ToastUtils.showShortToastRes(getContext(), R.string.library_failed_to_unfavorite);
    }

    @Override
    public void showUnfavoriteSucceeded() {
        ToastUtils
                .showShortToastResAlt(getContext(), R.string.library_unfavorited_successfully);
    }

    @Override
    public void showDeleteSucceeded() {
        ToastUtils
                .showShortToastResAlt(getContext(), R.string.library_chapters_deleted_successfully);
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils
                .showShortToastRes(getContext(), R.string.library_chapters_failed_to_delete);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is not attached to container here. The fragment base class receives it as the
        // return value of createView.
        binding = FragmentLibraryBinding.inflate(inflater, container, false);
        SwipeRefreshLayout root = binding.getRoot();
        // Binds the progress views that sit inside the same root, which hideLoading and
        // showLoading then use.
        loadingBinding = ProgressGuidelineBinding.bind(root);

        return root;
    }

    /**
     * MAIN delivery means adapter changes happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFavoriteEvent(FavoriteEvent event) {
        for (LibraryAdapter adapter : categoryAdapters.values()) {
            // Stops at the first adapter that reports a removal, so each event removes the
            // favorite from at most one section.
            if (adapter.removeFavorite(event.getFavorite())) {
                break;
            }
        }
    }

    @Override
    public void onFragmentShown() {
        getPresenter().reloadIfLoggedIn();
    }

    @Override
    public void showFavoritesByCategory(
            LinkedHashMap<LibraryOnCategoryTarget, List<Favorite>> favoritesByCategory
    ) {
        final int firstHeaderPosition = 1;

        int maxPosition = categories.size();
        int i = childIndexOf(maxPosition - 1);
        List<LibraryOnCategoryTarget> clone = new ArrayList<>(categories);
        Collections.reverse(clone);
        // Iterates a reversed copy because removeCategory changes categories and would break
        // iteration over the live list. Going from the last section to the first also removes the
        // highest child indices first.
        for (LibraryOnCategoryTarget category : clone) {
            // Relies on equals and hashCode of LibraryOnCategoryTarget, because the map's keys are
            // new objects from the presenter.
            if (!favoritesByCategory.containsKey(category)) {
                removeCategory(category);
            }
        }

        // position is the header index each entry gets if sections follow the map's order.
        // Example: existing sections [A, C] and a map {A, B, C}. A is refilled at 1, B is inserted
        // at 3, and C moves to 5.
        int position = firstHeaderPosition;
        Iterator<Map.Entry<LibraryOnCategoryTarget, List<Favorite>>> iterator
                = favoritesByCategory
                .entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<LibraryOnCategoryTarget, List<Favorite>> next = iterator.next();
            LibraryAdapter adapter = categoryAdapters.get(next.getKey());
            if (adapter != null) {
                adapter.setFavorites(next.getValue());
            } else {
                addCategorySection(next.getKey(), position);
                adapter = categoryAdapters.get(next.getKey());
                // addCategorySection has just stored the adapter for this key, so this get returns
                // it.
                adapter.setFavorites(next.getValue());
            }
            position += 2;
        }

        // Jumps back to the top after the sections are rebuilt.
        binding.scrollLibrary.scrollTo(0, 0);
    }

    @Override
    public void showLastSyncDate(Long lastSynchronizedDate) {
        // Animates the header layout change caused by the new date.
        TransitionManager.beginDelayedTransition(binding.clHeader);
        binding.dtvLastSynchronizedDate.setStartDate(lastSynchronizedDate);
    }

    @Override
    public void showFavoriteCount(int favoriteCount) {
        // setText switches between the two views made by the factory, using the fades set in
        // setupList. The factory must already be installed.
        binding.tsFavoriteNumber.setText(getString(R.string.library_favorite_book_number, favoriteCount));
    }
}
