/*
 * Shows one novel's detail screen as a passive view driven by NovelInfoPresenter. onCreate reads
 * the novel id from the launching intent and asks the presenter for comments, favorite state and
 * novel info, and the presenter answers through the NovelInfoView callbacks here, which fill the
 * bindings, toggle progress indicators and show toasts. setUpNovelInfoActions wires the screen's
 * click targets around one NovelInfo and builds the favorite-category bottom sheet, its adapter
 * and the add-category dialog, so the category and dialog callbacks need it to have run first.
 * NovelInfoLauncher builds the intent with the same id extra that onCreate requires, and
 * FavoriteCategoryAdapter lists categories and reports taps back to the presenter.
 */
package com.lorleria.purebook.novelinfo;

import static com.lorleria.purebook.util.StringUtils.formatNumber;
import static com.lorleria.purebook.util.StringUtils.formatNumberString;
import static com.lorleria.purebook.util.StringUtils.normalize;
import static com.lorleria.purebook.util.ToastUtils.showShortToastRes;
import static com.lorleria.purebook.util.ToastUtils.showToastResD;
import static com.lorleria.purebook.util.UiHelper.shareText;
import static com.lorleria.purebook.util.ViewUtils.inflate;
import static com.lorleria.purebook.util.ViewUtils.replaceFragment;
import static com.lorleria.purebook.util.ViewUtils.runAfterLayout;
import static com.google.common.base.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.authorcolumn.AuthorColumnActivity;
import com.lorleria.purebook.binding.ActivityNovelInfoBinding;
import com.lorleria.purebook.binding.FavoriteCategoryItemBinding;
import com.lorleria.purebook.binding.LayoutNovelInfoBasicBinding;
import com.lorleria.purebook.binding.UserStatsBinding;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.comments.CommentListArgs;
import com.lorleria.purebook.comments.CommentsActivity;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.global.TransitionListenerAdapter;
import com.lorleria.purebook.reader.ReaderActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.widget.TextInputDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class NovelInfoActivity extends
        BaseActivity<NovelInfoPresenter> implements NovelInfoView {

    /**
     * Shared launcher used by launch(); the private NovelInfoLauncher constructor means this field
     * holds the only instance made in this class.
     */
    public static final NovelInfoLauncher launcher = new NovelInfoLauncher();

    /**
     * Kept in step with the favorite icon: showNotFavorite sets it false with the outline
     * icon, and showFavorite sets it true with the filled icon.
     */
    private boolean isFavorite;
    private boolean isTransitioning;
    private ActivityNovelInfoBinding binding;
    private LayoutNovelInfoBasicBinding novelInfoBasicBinding;
    private UserStatsBinding novelInfoExtraBinding;
    /**
     * These three are created together in setUpNovelInfoActions and stay null before it runs, so
     * every callback that touches them assumes the presenter has already called that method.
     */
    private BottomSheetDialog favoriteCategoriesDialog;
    private FavoriteCategoryAdapter favoriteCategoriesAdapter;
    private TextInputDialogFragment addFavoriteCategoryDialog;

    public NovelInfoActivity() {
        // Tracks whether the transition is running.
        new AutoTransition().addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                isTransitioning = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                isTransitioning = false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id extra must be present: checkNotNull throws before any presenter work starts. The
        // same key is written by NovelInfoLauncher.launch and read again when sharing.
        String novelId = checkNotNull(
                getIntent().getStringExtra("com.lorleria.purebook.NOVEL_ID"));
        AppInjector.startNovelInfo(this);
        // The presenter is started before the three loads are issued, and the loads all use the
        // same id.
        getPresenter().start();
        getPresenter().loadComments(novelId);
        getPresenter().checkFavorite(novelId);
        getPresenter().loadNovelInfo(novelId);
    }

    @Override
    protected View createContentView() {
        binding = ActivityNovelInfoBinding.inflate(getLayoutInflater());
        // Both sub-bindings bind to the same inflated root, so their views are found inside the
        // activity layout rather than in separate inflations.
        novelInfoBasicBinding = LayoutNovelInfoBasicBinding.bind(binding.getRoot());
        novelInfoExtraBinding = UserStatsBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected Integer getMenuResId() {
        return R.menu.share;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // The share text is built only for the share menu item; any other item falls through
            // to the base class.
            String shareTo = getString(R.string.novel_info_share_to);
            StringBuilder builder = new StringBuilder();
            // The title part is added only once showNovelInfo has filled in the name. Before
            // that, the shared text is the link alone.
            if (!TextUtils.isEmpty(novelInfoBasicBinding.tvNovelName.getText())) {
                // Wraps the loaded novel name in the escaped bracket characters and follows it
                // with a fixed label, so a loaded name yields title plus link.
                builder.append("\u300a").append(novelInfoBasicBinding.tvNovelName.getText())
                        .append("\u300b - 晋江文学，地址：");
            }
            // The link is a fixed base followed by the novel id, re-read from the launching intent
            // rather than from the loaded NovelInfo, so it works even before info arrives.
            String text = builder
                    .append("https://wap.jjwxc.net/").append("book2/")
                    .append(getIntent().getStringExtra("com.lorleria.purebook.NOVEL_ID"))
                    .append(" (分享自纯粹图书)")
                    .toString();
            shareText(this, shareTo, text);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNovelInfo(final NovelInfo novelInfo) {
        // Loads the cover with a cross-fade and the card placeholder shown while loading or if the
        // load gives nothing.
        GlideApp.with(this)
                .loadFromString(novelInfo.getNovelCover())
                .setTransitionOptions(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .applyCardPlaceholder()
                .into(novelInfoBasicBinding.ivNovelCover);
        novelInfoBasicBinding.tvNovelName.setText(novelInfo.getNovelName());
        novelInfoBasicBinding.tvNovelAuthor.setText(novelInfo.getAuthorName());
        novelInfoBasicBinding.tvNovelCategory.setText(novelInfo.getNovelCategory());
        // A progress value of exactly 2 selects the finished string; any other value selects the
        // ongoing one. Both format in the novel size.
        novelInfoBasicBinding.tvNovelProgress.setText(novelInfo.getNovelProgress() == 2
                ? getString(R.string.novel_info_progress_finished, novelInfo.getNovelSize())
                : getString(R.string.novel_info_progress_ongoing, novelInfo.getNovelSize()));
        novelInfoBasicBinding.tvNovelPoints.setText(
                getString(R.string.novel_info_novel_points, novelInfo.getNovelPoints()));
        // Only an isContracted value of 1 shows the contracted text; every other value shows not
        // contracted.
        novelInfoBasicBinding.tvNovelContracted.setText(novelInfo.getIsContracted() == 1
                ? R.string.novel_info_contracted : R.string.novel_info_not_contracted);
        novelInfoExtraBinding.favoriteNumberText.setText(formatNumber(novelInfo.getFavoriteCounts()));
        novelInfoExtraBinding.rankingText.setText(formatNumberString(novelInfo.getRanking()));
        novelInfoExtraBinding.nutritionText.setText(formatNumber(novelInfo.getNutrition()));
        // The intro container becomes visible only once info has arrived, so its click listener
        // from setUpNovelInfoActions is not reachable earlier.
        binding.layoutNovelInfoIntro.container.setVisibility(View.VISIBLE);
        binding.layoutNovelInfoIntro.novelIntroText.setText(novelInfo.getNovelIntro());
        binding.layoutNovelInfoCatalog.tvCatalogUpdateStatus.setText(getString(R.string.novel_info_update_status,
                novelInfo.getLastUpdateDate(), novelInfo.getLastChapterNumber()));
        binding.layoutNovelInfoComments.tvCommentCount.setText(getString(R.string.novel_info_comment_count,
                novelInfo.getCommentCounts()));
    }

    @Override
    public void setUpNovelInfoActions(final NovelInfo novelInfo) {
        // Each listener captures this novelInfo, so calling setUpNovelInfoActions again replaces
        // the listeners and also rebuilds the sheet, adapter and dialog.
        novelInfoBasicBinding.tvNovelAuthor.setOnClickListener(view -> {
            AuthorColumnActivity.start(getActivityContext(), novelInfo.getAuthorId());
        });
        binding.layoutNovelInfoIntro.container.setOnClickListener(view -> {
            NovelIntroActivity.start(getActivityContext(), new NovelIntroTarget(novelInfo));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        binding.layoutNovelInfoCatalog.catalogLayout.setOnClickListener(view -> {
            NovelCatalogActivity.start(getActivityContext(), new NovelCatalogTarget(
                    novelInfo.getNovelId(), novelInfo.getNovelName(), -1, false));
        });
        binding.layoutNovelInfoComments.container.setOnClickListener(view -> {
            CommentsActivity.open(getActivityContext(),
                    new CommentListArgs(novelInfo.getNovelId(), 0, Comment.Type.LATEST));
        });
        binding.layoutNovelInfoBottomView.flFavorite.setOnClickListener(view -> {
            // The branch follows isFavorite: not yet a favorite asks for categories to choose
            // from, already a favorite removes it directly without the sheet.
            if (!isFavorite) {
                getPresenter().loadCategories();
            } else {
                getPresenter().removeFromFavorites(novelInfo.getNovelId());
            }
        });
        binding.layoutNovelInfoBottomView.flRead.setOnClickListener(view -> {
            ReaderActivity.start(getActivityContext(), novelInfo.getNovelId(), novelInfo.getNovelName());
        });
        binding.layoutNovelInfoBottomView.flReward.setOnClickListener(view -> {
            RewardActivity.start(getActivityContext(), novelInfo.getNovelId());
        });

        // The sheet's theme is picked once, from the night-mode setting at the time this method
        // runs.
        int themeId = getThemeConfig().isNightMode()
                ? R.style.BottomSheetDialogThemeNight
                : R.style.BottomSheetDialogThemeDay;
        BottomSheetDialog dialog = new BottomSheetDialog(this, themeId);
        dialog.setContentView(R.layout.layout_novel_info_favorite_categories);
        ImageView addCategoryButton = dialog.findViewById(R.id.iv_add_favorite_category);
        // findViewById on the dialog can return null, so the add button and list are wired only
        // when found.
        if (addCategoryButton != null) {
            addCategoryButton.setOnClickListener(view -> showAddFavoriteCategoryDialog());
        }
        // A tapped category adds this novel to that category by id; the adapter itself only
        // reports the tap.
        favoriteCategoriesAdapter = new FavoriteCategoryAdapter(favoriteCategory -> {
            getPresenter().addToCategory(novelInfo.getNovelId(), favoriteCategory.getCategoryId());
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setAdapter(favoriteCategoriesAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // The add-category dialog is created once here and reused by every
        // showAddFavoriteCategoryDialog call.
        addFavoriteCategoryDialog = TextInputDialogFragment.newInstance(
                getString(R.string.novel_info_add_favorite_category_dialog_title),
                getString(R.string.novel_info_add_favorite_category_dialog_hint),
                8, true);
        // The typed name goes straight to the presenter; closing the dialog is left to
        // dismissAddCategoryDialog.
        addFavoriteCategoryDialog.setConfirmListener((category, inputDialog) ->
                getPresenter().createCategory(category));
        favoriteCategoriesDialog = dialog;
    }

    @Override
    public void openLogin() {
        launchActivity(LoginActivity.class);
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showShortToastRes(this, R.string.network_unavailable);
    }

    @Override
    public void hideCommentsShimmer() {
        binding.layoutNovelInfoCommentsLoadIndicator.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDuplicateCategory() {
        showShortToastRes(this, R.string.novel_info_duplicate_favorite_category);
    }

    @Override
    public void showCategoryAddFailed() {
        showShortToastRes(this, R.string.novel_info_favorite_category_failed_to_add);
    }

    @Override
    public void showFavoriteProgress() {
        // Disables the favorite button and swaps its icon for the progress bar.
        // hideFavoriteProgress restores all three.
        binding.layoutNovelInfoBottomView.flFavorite.setEnabled(false);
        binding.layoutNovelInfoBottomView.ivFavorite.setVisibility(View.GONE);
        binding.layoutNovelInfoBottomView.progressBarFavorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategory(FavoriteCategory favoriteCategory) {
        // Adds the new category at the end of the sheet's list without reloading the rest.
        favoriteCategoriesAdapter.appendCategory(favoriteCategory);
    }

    @Override
    public void dismissAddCategoryDialog() {
        // Relies on setUpNovelInfoActions having created the dialog.
        addFavoriteCategoryDialog.dismiss();
    }

    @Override
    public void showNoComments() {
        binding.layoutNovelInfoCommentsLoadIndicator.llCommentsEmpty.setVisibility(View.VISIBLE);
        // The shimmer is stopped only after the empty view has been laid out, so the empty message
        // is visible when the animation ends.
        runAfterLayout(binding.layoutNovelInfoCommentsLoadIndicator.llCommentsEmpty,
                () -> binding.layoutNovelInfoCommentsLoadIndicator.shimmerLayout.stopShimmer());
    }

    @Override
    public void showAddCategoryProgress() {
        // Shows the spinner and disables the dialog's inputs so the name cannot be resubmitted
        // while the request runs; hideAddCategoryProgress reverses both.
        addFavoriteCategoryDialog.showProgress();
        addFavoriteCategoryDialog.disableAll();
    }

    @Override
    public void showFavoriteFailed() {
        showShortToastRes(this, R.string.novel_info_failed_to_favorite_novel);
    }

    @Override
    public void showNoCategories() {
        showShortToastRes(this, R.string.novel_info_favorite_category_unavailable);
    }

    @Override
    public void showNotFavorite() {
        binding.layoutNovelInfoBottomView.ivFavorite.setImageResource(
                R.drawable.ic_favorite_border_black_24dp);
        isFavorite = false;
    }

    @Override
    public void showCategoryAdded() {
        showToastResD(this, R.string.novel_info_favorite_category_successfully_added);
    }

    @Override
    public void showTitle() {
        getToolbar().setTitle(R.string.novel_info_toolbar_title);
    }

    @Override
    public void showComments(List<? extends Comment> comments) {
        binding.layoutNovelInfoComments.container.setVisibility(View.VISIBLE);
        // Each comment is inserted at the next index from 0, so comments keep their list order
        // ahead of any views already in the container: existing [X] plus comments A, B gives [A,
        // B, X]. An empty list shows the container with nothing added.
        int index = 0;
        for (Comment comment : comments) {
            View view = inflate(binding.layoutNovelInfoComments.llComments,
                    R.layout.layout_novel_info_comment);
            TextView tvCommentBody = view.findViewById(R.id.tv_comment_body);
            TextView tvCommentUser = view.findViewById(R.id.tv_comment_user);
            tvCommentBody.setText(getString(R.string.novel_info_comment_body, comment.getCommentBody()));
            tvCommentUser.setText(comment.getCommentUserNickname());
            binding.layoutNovelInfoComments.llComments.addView(view, index++);
        }
    }

    @Override
    public void hideFavoriteProgress() {
        binding.layoutNovelInfoBottomView.flFavorite.setEnabled(true);
        binding.layoutNovelInfoBottomView.ivFavorite.setVisibility(View.VISIBLE);
        binding.layoutNovelInfoBottomView.progressBarFavorite.setVisibility(View.GONE);
    }

    @Override
    public void hideAddCategoryProgress() {
        addFavoriteCategoryDialog.hideProgress();
        addFavoriteCategoryDialog.enableAll();
    }

    @Override
    public void hideCategoriesDialog() {
        // hide() keeps the sheet instance, so showFavoriteCategories can show the same dialog
        // again.
        favoriteCategoriesDialog.hide();
    }

    @Override
    public void hideCommentsPlaceholder() {
        binding.layoutNovelInfoCommentsLoadIndicator.llCommentsPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showFavoriteCategories(
            List<? extends FavoriteCategory> favoriteCategories) {
        // The sheet is shown first and its list replaced afterwards; the adapter redraws its items
        // either way.
        favoriteCategoriesDialog.show();
        favoriteCategoriesAdapter.replaceFavoriteCategories(favoriteCategories);
    }

    @Override
    public void showUnfavoriteFailed() {
        showShortToastRes(this, R.string.novel_info_failed_to_unfavorite_novel);
    }

    @Override
    public void showFavorite() {
        binding.layoutNovelInfoBottomView.ivFavorite.setImageResource(
                R.drawable.ic_favorite_black_24dp);
        isFavorite = true;
    }

    public void showAddFavoriteCategoryDialog() {
        // Shows the stored dialog through replaceFragment under the tag "dialog".
        replaceFragment(this, "dialog", addFavoriteCategoryDialog);
    }

    /**
     * Static shortcut that delegates to the shared launcher.
     */
    public static void launch(Context context, String novelId) {
        launcher.launch(context, novelId);
    }

    public static final class NovelInfoLauncher {

        private NovelInfoLauncher() { }

        /**
         * Both arguments are checked before the intent is built, so a null id fails here rather
         * than in onCreate of the new screen.
         */
        public void launch(Context context, String novelId) {
            checkNotNull(context);
            checkNotNull(novelId, "novelId should not be null");
            Intent intent = new Intent(context, NovelInfoActivity.class);
            intent.putExtra("com.lorleria.purebook.NOVEL_ID", novelId);
            context.startActivity(intent);
        }
    }

    /**
     * Lists favorite categories for the bottom sheet and forwards each tap to the listener given
     * at construction. It shows an inbox label for categories whose name normalizes to empty.
     */
    public static final class FavoriteCategoryAdapter
            extends RecyclerView.Adapter<FavoriteCategoryAdapter.FavoriteCategoryViewHolder> {

        /**
         * Set only in onAttachedToRecyclerView. Until then it is null, and onBindViewHolder would write null into a nameless category.
         */
        private String favoriteCategoryInbox;
        private final List<FavoriteCategory> favoriteCategories;
        private final OnItemClickListener onItemClickListener;

        public FavoriteCategoryAdapter(OnItemClickListener onItemClickListener) {
            // Starts from an empty list that the adapter then owns.
            this(new ArrayList<>(0), onItemClickListener);
        }

        /**
         * The given list is stored as is, not copied, so replaceFavoriteCategories and
         * appendCategory change the caller's list too.
         */
        public FavoriteCategoryAdapter(List<FavoriteCategory> favoriteCategories,
                OnItemClickListener onItemClickListener) {
            this.favoriteCategories = favoriteCategories;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return favoriteCategories.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The inbox label is read from the RecyclerView's context when the adapter is
            // attached.
            favoriteCategoryInbox = recyclerView.getContext()
                    .getString(R.string.novel_info_favorite_category_inbox);
        }

        @Override
        public void onBindViewHolder(FavoriteCategoryViewHolder holder, int position) {
            FavoriteCategory favoriteCategory = favoriteCategories.get(position);
            // A category without a name is shown as the inbox.
            if ("".equals(normalize(favoriteCategory.getCategory()))) {
                favoriteCategory.setCategory(favoriteCategoryInbox);
            }
            holder.getBinding().categoryText.setText(favoriteCategory.getCategory());
        }

        @Override
        public FavoriteCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FavoriteCategoryItemBinding binding = FavoriteCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FavoriteCategoryViewHolder(binding);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void replaceFavoriteCategories(
                List<? extends FavoriteCategory> favoriteCategories) {
            // The incoming items are copied into the adapter's own list, clearing it first, and
            // all rows are then redrawn.
            checkNotNull(favoriteCategories);
            this.favoriteCategories.clear();
            this.favoriteCategories.addAll(favoriteCategories);
            notifyDataSetChanged();
        }

        public void appendCategory(FavoriteCategory favoriteCategory) {
            this.favoriteCategories.add(checkNotNull(favoriteCategory));
            // The new item is at the last index: with 3 categories before the add, the size
            // becomes 4 and index 3 is reported as inserted.
            notifyItemInserted(this.favoriteCategories.size() - 1);
        }

        public interface OnItemClickListener {

            /**
             * Receives the category at the row's current position when its container is tapped.
             */
            void onItemClick(FavoriteCategory favoriteCategory);
        }

        public final class FavoriteCategoryViewHolder extends RecyclerView.ViewHolder {

            private final FavoriteCategoryItemBinding binding;

            public FavoriteCategoryViewHolder(final FavoriteCategoryItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The item is looked up by getAdapterPosition() when clicked, not when bound, so it reflects the
                // list at click time.
                binding.container.setOnClickListener(v -> {
                    // A row with no adapter position is ignored, which also keeps
                    // getAdapterPosition() from being used as a list index when it is NO_POSITION.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FavoriteCategoryAdapter.this.onItemClickListener
                            .onItemClick(FavoriteCategoryAdapter.this.favoriteCategories
                                    .get(getAdapterPosition()));
                });
            }

            /**
             * Gives onBindViewHolder access to the row's views.
             */
            public FavoriteCategoryItemBinding getBinding() {
                return binding;
            }
        }
    }
}
