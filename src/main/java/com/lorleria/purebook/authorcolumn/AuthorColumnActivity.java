/*
 * Shows an author's column page: a list headed by the author's profile and follow button, then the
 * author's works grouped under series titles. onCreate reads the author id passed by start() and
 * asks the presenter to load the column and the follow state. The presenter reports back through
 * the AuthorColumnView methods, which hand data to the nested adapter. The adapter holds the
 * column, the follow flag and whether the follow button may be shown. It sends works clicks and
 * follow toggles back to the activity, which opens the novel or passes the change on to the
 * presenter.
 */
package com.lorleria.purebook.authorcolumn;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAuthorColumnBinding;
import com.lorleria.purebook.binding.ItemRecyclerAuthorColumnHeaderBinding;
import com.lorleria.purebook.binding.ItemRecyclerAuthorColumnWorksBinding;
import com.lorleria.purebook.binding.ItemRecyclerAuthorColumnWorksSeriesBinding;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AuthorColumnActivity extends BaseActivity<AuthorColumnPresenter> implements AuthorColumnView {

    private ActivityAuthorColumnBinding binding;
    private AuthorColumnAdapter adapter;

    /**
     * Starts the page for one author. If StringUtils.hasNull rejects the id, it only logs and
     * starts nothing. The extra key must match the one onCreate reads.
     */
    public static void start(Context context, String authorId) {
        checkNotNull(context);
        if (StringUtils.hasNull(authorId)) {
            Logger.error("AuthorColumnActivity", "authorId is null");
            return;
        }

        Intent intent = new Intent(context, AuthorColumnActivity.class);
        intent.putExtra("com.example.purebook.AUTHOR_ID", authorId);
        context.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        binding = ActivityAuthorColumnBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkNotNull throws if the activity was launched without the author id extra. The
        // presenter is used only after AppInjector.startAuthorColumn(this) has run. The column and
        // the follow state are requested separately, so their results can arrive in either order.
        String authorId = checkNotNull(getIntent().getStringExtra("com.example.purebook.AUTHOR_ID"));
        AppInjector.startAuthorColumn(this);

        getPresenter().loadColumn(authorId);
        getPresenter().checkFollowState(authorId);
    }

    @Override
    public void hideLoading() {
        binding.loadingIndicator.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loadingIndicator.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFailed() {
        // The loading view is not hidden here; it switches to its error display instead.
        binding.loadingIndicator.loadingView.showError();
        ToastUtils.showShortToastRes(this, R.string.author_column_failed_to_load);
    }

    @Override
    public void showUnfollowed() {
        // Also reached when a follow request fails; either way the button becomes visible and
        // unliked.
        adapter.setFollowState(false);
    }

    @Override
    public void showColumn(AuthorColumn column) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Passing the column to the adapter regroups its works and redraws the whole list.
        adapter.setColumn(column);
    }

    @Override
    public void showFollowed() {
        adapter.setFollowState(true);
    }

    @Override
    public void setupViews() {
        getToolbar().setTitle(R.string.author_column_toolbar_title);

        // The adapter exists only once setupViews has run, which the presenter's start() triggers.
        // The view methods that touch the adapter depend on that order.
        adapter = new AuthorColumnAdapter(this::openWorks, this::onFollowChanged);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onFollowChanged(boolean followed, String authorId) {
        getPresenter().updateFollow(authorId, followed);
    }

    private void openWorks(AuthorColumn.Works works) {
        // Works whose lock value is 1 or 2 only show a toast. Any other value opens the novel's
        // info page by its novel id.
        if (works.getIsLocked() == 2 || works.getIsLocked() == 1) {
            ToastUtils.showShortToastRes(getActivityContext(), R.string.author_column_works_locked);
            return;
        }

        NovelInfoActivity.launch(getActivityContext(), works.getNovelId());
    }

    /**
     * Holds one flat list: position 0 is a null entry for the author header, series title entries
     * have no novel id, and the rest are works.
     */
    static class AuthorColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final WorksClickListener worksClickListener;
        private final FollowListener followListener;
        private AuthorColumn column;
        /**
         * Corner radius for cover placeholders. It is read from resources when the adapter is
         * attached to a RecyclerView, before any item is bound.
         */
        private int radius;
        private boolean followed = false;
        /**
         * Stays false until the first setFollowState call, so the follow button is invisible until
         * the presenter reports a follow state.
         */
        private boolean followShown = false;

        AuthorColumnAdapter(WorksClickListener worksClickListener, FollowListener followListener) {
            // Starts with an empty works list, so the item count is zero until setColumn is
            // called.
            column = new AuthorColumn();
            column.setWorks(new ArrayList<>(0));

            this.worksClickListener = checkNotNull(worksClickListener);
            this.followListener = checkNotNull(followListener);
        }

        @Override
        public int getItemCount() { return column.getWorks().size(); }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            radius = (int) recyclerView.getResources().getDimension(R.dimen.image_rounding_radius);
        }

        // 0: author header, 1: series title, 2: works
        @Override
        public int getItemViewType(int position) {
            AuthorColumn.Works works = column.getWorks().get(position);

            // A null entry is the header. An entry without a novel id is a series title, such as
            // the entries setColumn inserts. Anything else is a work.
            if (works == null) return 0;
            if (works.getNovelId() == null) return 1;
            return 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new AuthorViewHolder(ItemRecyclerAuthorColumnHeaderBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            } else if (viewType == 1) {
                return new SeriesViewHolder(ItemRecyclerAuthorColumnWorksSeriesBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            return new WorksViewHolder(ItemRecyclerAuthorColumnWorksBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            AuthorColumn.Works works = column.getWorks().get(position);
            // The type comes from the same entry, so the casts below match the holder built in
            // onCreateViewHolder.
            int type = getItemViewType(position);

            if (type == 0) {
                AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;

                GlideApp.with(context).loadFromString(column.getAvatar())
                        .setTransitionOptions(withCrossFade()).applyCirclePlaceholder().into(authorViewHolder.binding.ivAuthorAvatar);
                authorViewHolder.binding.tvAuthorName.setText(column.getAuthorName());
                // A contract value of 0 reads as not contracted; any other value reads as
                // contracted.
                authorViewHolder.binding.tvAuthorContractStatus.setText(column.getContractedAuthor() == 0 ?
                        R.string.author_column_not_contracted : R.string.author_column_contracted);
                authorViewHolder.binding.tvAuthorPoints.setText(column.getAuthorPoints());
                authorViewHolder.binding.tvFansNumber.setText(StringUtils.formatNumber(column.getFollowers()));
                // Rebinding the header redraws the button from the adapter's flags, so its state
                // survives the header scrolling out and back.
                authorViewHolder.binding.likeBtn.setVisibility(followShown ? View.VISIBLE : View.INVISIBLE);
                authorViewHolder.binding.likeBtn.setLiked(followed);
            } else if (type == 1) {
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;

                seriesViewHolder.binding.tvWorksSeries.setText(works.getWorksSeries());
            } else if (type == 2) {
                WorksViewHolder worksViewHolder = (WorksViewHolder) holder;

                worksViewHolder.binding.tvNovelName.setText(works.getNovelName());
                worksViewHolder.binding.tvNovelIntro.setText(works.getNovelIntro());
                GlideApp.with(context).loadFromString(works.getNovelCover())
                        .setTransitionOptions(withCrossFade()).applyRoundedRectPlaceholder(radius).into(worksViewHolder.binding.ivNovelCover);
            }
        }

        // Groups the works by series, each group led by a series title entry;
        // the null entry at the top stands for the author header.
        void setColumn(AuthorColumn column) {
            // The passed column's own works list is cleared, refilled, and then copied into a new
            // ArrayList. A LinkedHashMap keeps each series in the order it first appears. For
            // example, works A (series X), B (series Y) and C (series X) become [null, title X, A,
            // C, title Y, B].
            AuthorColumn newColumn = checkNotNull(column);
            List<AuthorColumn.Works> allWorks = checkNotNull(newColumn.getWorks());
            Map<String, LinkedList<AuthorColumn.Works>> groupedWorks = new LinkedHashMap<>();

            for (AuthorColumn.Works works : allWorks) {
                LinkedList<AuthorColumn.Works> worksSeries = groupedWorks.get(works.getWorksSeries());
                if (worksSeries == null) {
                    worksSeries = new LinkedList<>();
                    // The title entry carries only the series name, taken from the first work of
                    // that series.
                    AuthorColumn.Works seriesWorks = new AuthorColumn.Works();

                    seriesWorks.setWorksSeries(works.getWorksSeries());
                    worksSeries.add(seriesWorks);
                    worksSeries.add(works);
                    groupedWorks.put(works.getWorksSeries(), worksSeries);
                    continue;
                }

                worksSeries.add(works);
            }

            allWorks.clear();
            allWorks.add(null);
            for (LinkedList<AuthorColumn.Works> worksSeries : groupedWorks.values()) {
                allWorks.addAll(worksSeries);
            }

            newColumn.setWorks(new ArrayList<>(allWorks));
            this.column = newColumn;

            // The whole list is refreshed, since every position can shift after regrouping.
            notifyDataSetChanged();
        }

        void setFollowState(boolean followed) {
            this.followed = followed;
            // Every call, whether followed or not, makes the button visible. Only position 0, the
            // header, is rebound.
            followShown = true;
            notifyItemChanged(0);
        }

        class WorksViewHolder extends RecyclerView.ViewHolder {
            private final ItemRecyclerAuthorColumnWorksBinding binding;

            WorksViewHolder(ItemRecyclerAuthorColumnWorksBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                binding.layout.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View view) {
                // Clicks that arrive while the holder has no adapter position, such as during a
                // list change, are dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                worksClickListener.onWorksClick(column.getWorks().get(getAdapterPosition()));
            }
        }

        class SeriesViewHolder extends RecyclerView.ViewHolder {
            private final ItemRecyclerAuthorColumnWorksSeriesBinding binding;

            SeriesViewHolder(ItemRecyclerAuthorColumnWorksSeriesBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        class AuthorViewHolder extends RecyclerView.ViewHolder {
            private final ItemRecyclerAuthorColumnHeaderBinding binding;

            AuthorViewHolder(ItemRecyclerAuthorColumnHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                binding.likeBtn.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void unLiked(LikeButton likeButton) {
                        // The adapter's flag is updated before the change is reported, so a later
                        // rebind of the header keeps the user's choice.
                        followed = false;
                        followListener.onFollowChanged(false, column.getAuthorId());
                    }

                    @Override
                    public void liked(LikeButton likeButton) {
                        followed = true;
                        followListener.onFollowChanged(true, column.getAuthorId());
                    }
                });
            }
        }

        interface WorksClickListener {
            void onWorksClick(AuthorColumn.Works works);
        }

        interface FollowListener {
            void onFollowChanged(boolean follow, String authorId);
        }
    }
}
