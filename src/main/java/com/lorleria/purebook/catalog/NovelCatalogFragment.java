/*
 * Shows a novel's chapter catalog as a list. Entries with chapter size zero become section
 * headers, and the other entries become rows with date, size, clicks, number and name, intro and
 * status icons. The fragment is the view side of a presenter: onCreateView injects with the target
 * read from its arguments, routes row clicks to the presenter and asks it to load the catalog. The
 * presenter then calls back into showChapters, highlightChapter, scrollToPosition, openChapter and
 * the prompt methods. Instances must come from newInstance, because getCatalogTarget throws when
 * the argument is absent.
 */
package com.lorleria.purebook.catalog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.exception.ArgumentMissingException;
import com.lorleria.purebook.util.BundleUtils;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.FragmentInjector;
import com.lorleria.purebook.util.NumberUtils;
import com.lorleria.purebook.util.TimeUtils;
import com.lorleria.purebook.util.ViewInflater;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.reader.ReaderActivity;
import com.lorleria.purebook.universal.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NovelCatalogFragment extends BaseFragment<NovelCatalogPresenter> implements NovelCatalogView {

    /**
     * Key shared by newInstance, which writes the target, and getCatalogTarget, which reads it
     * back.
     */
    private static final String ARG_NOVEL_CATALOG_TARGET = "ARG_NOVEL_CATALOG_TARGET";

    /**
     * Keeps the chapter list, a sparse map from chapter number to loaded content, and one
     * cloud-done flag per row derived from those two. chapterInfos and cloudDoneFlags stay the
     * same length because the constructor and updateChapters always replace them together.
     */
    static class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The row click handler reads this list at the clicked adapter position, so it must be the
         * list the adapter last notified about.
         */
        List<Catalog.ChapterInfo> chapterInfos;

        private SparseArray<Chapter> chapterContents;
        private List<Boolean> cloudDoneFlags;
        /**
         * -1 means no row is highlighted, since no adapter position equals it.
         */
        private int highlightPosition;

        CatalogAdapter() {
            // Starts empty, so the adapter can be attached before the presenter delivers any
            // chapters.
            this(new ArrayList<>(0), new SparseArray<>(0));
        }

        CatalogAdapter(List<Catalog.ChapterInfo> chapterInfos, SparseArray<Chapter> chapterContents) {
            this.chapterInfos = Preconditions.checkNotNull(chapterInfos);
            this.chapterContents = Preconditions.checkNotNull(chapterContents);
            this.cloudDoneFlags = computeCloudDoneFlags(chapterInfos, chapterContents);
            this.highlightPosition = -1;
        }

        /**
         * Content is keyed by chapter number, not list position, so header rows and gaps in
         * numbering don't shift the lookup.
         */
        private boolean hasChapterContent(int chapterNumber, SparseArray<Chapter> chapterContents) {
            return chapterContents.get(chapterNumber) != null;
        }

        /**
         * Builds one flag per entry in list order. For example, chapter numbers [1, 2, 3] with
         * content stored only under 2 give [false, true, false]. An empty list gives an empty
         * list.
         */
        private List<Boolean> computeCloudDoneFlags(List<Catalog.ChapterInfo> chapterInfos,
                                                    SparseArray<Chapter> chapterContents) {
            List<Boolean> cloudDoneFlags = new ArrayList<>(chapterInfos.size());
            for (Catalog.ChapterInfo chapterInfo : chapterInfos) {
                cloudDoneFlags.add(hasChapterContent(chapterInfo.getChapterNumber(), chapterContents));
            }
            return cloudDoneFlags;
        }

        @Override
        public int getItemCount() {
            return chapterInfos.size();
        }

        /**
         * Binds the adapter's resource fields through ButterKnife using the recycler view. It then
         * resolves the theme's primary text color into defaultTextColor, which unhighlighted
         * chapter names use; before this runs, that field holds 0.
         */
        @Override
        public void a(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();

            ButterKnife.bind(this, recyclerView);

            defaultTextColor = ColorUtils.resolveColor(context, android.R.attr.textColorPrimary);
        }

        interface ChapterClickListener {
            void onChapterClick(Catalog.ChapterInfo chapterInfo, int position);
        }

        /**
         * Null until setOnChapterClickListener runs. The row click handler checks for null, so
         * clicks before then are ignored.
         */
        ChapterClickListener clickListener;

        void setOnChapterClickListener(ChapterClickListener clickListener) {
            this.clickListener = Preconditions.checkNotNull(clickListener);
        }

        /**
         * Recomputes the flags from the new lists before notifying, so binding never reads flags
         * built for an older list of a different length. highlightPosition is left as it is.
         */
        void updateChapters(List<Catalog.ChapterInfo> chapterInfos, SparseArray<Chapter> chapterContents) {
            this.chapterInfos = Preconditions.checkNotNull(chapterInfos);
            this.chapterContents = Preconditions.checkNotNull(chapterContents);
            this.cloudDoneFlags = computeCloudDoneFlags(chapterInfos, chapterContents);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Type 0 comes from getItemViewType for zero-size entries and gets the header layout;
            // every other type gets the chapter-row layout.
            if (type == 0) {
                return new HeaderViewHolder(ViewInflater.inflate(parent,
                        R.layout.item_recycler_novel_catalog_section_header));
            } else {
                return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_recycler_novel_catalog));
            }
        }

        // Entries without any content are section headers.
        @Override
        public int getItemViewType(int position) {
            return chapterInfos.get(position).getChapterSize() == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final Catalog.ChapterInfo chapterInfo = chapterInfos.get(position);

            if (holder.h() == 0) {
                HeaderViewHolder h = (HeaderViewHolder) holder;
                h.tvSectionTitle.setText(chapterInfo.getChapterName());
            } else {
                ViewHolder h = (ViewHolder) holder;

                h.tvChapterUpdateDate.setText(TimeUtils.format("yyyy-MM-dd HH:mm:ss",
                        chapterInfo.getChapterUpdatedDate()));

                // Locale.US keeps the digits ASCII whatever the device locale is.
                h.tvChapterSize.setText(String.format(Locale.US, mChapterSizeFormat,
                        chapterInfo.getChapterSize()));

                // The click count arrives as a string. Null or empty hides the view with GONE so
                // it takes no space; otherwise the string is parsed to a number and formatted.
                if (!Strings.isNullOrEmpty(chapterInfo.getChapterClicks())) {
                    h.tvClicks.setVisibility(View.VISIBLE);
                    h.tvClicks.setText(String.format(Locale.US, mChapterClicksFormat,
                            NumberUtils.parseLong(chapterInfo.getChapterClicks())));
                } else {
                    h.tvClicks.setVisibility(View.GONE);
                }

                // For example, chapter number 12 named "Return" is shown as "12 Return".
                h.tvChapterName.setText(String.format(Locale.US, "%d %s", chapterInfo.getChapterNumber(),
                        chapterInfo.getChapterName()));
                // The color is set on every bind, so a recycled holder that was highlighted goes
                // back to the default color.
                h.tvChapterName.setTextColor(position == highlightPosition ? mChapterHighlightColor : defaultTextColor);

                // Only the value 2 counts as VIP, here and in the branches below; any other value
                // is treated as not VIP.
                h.ivVip.setVisibility(chapterInfo.getIsVip() == 2 ? View.VISIBLE : View.GONE);
                // Locked chapters show a block icon; VIP chapters show whether they are purchased.
                if (chapterInfo.getIsLocked() == 2) {
                    h.ivChapterAccessibility.setVisibility(View.VISIBLE);
                    h.ivChapterAccessibility.setImageDrawable(mChapterLockedIcon);
                    h.ivChapterAccessibility.setImageTintList(ColorStateList.valueOf(mChapterUnavailableColor));
                    h.ivChapterAccessibility.refreshDrawableState();
                } else if (chapterInfo.getIsVip() != 2) {
                    h.ivChapterAccessibility.setVisibility(View.INVISIBLE);
                } else {
                    h.ivChapterAccessibility.setVisibility(View.VISIBLE);
                    // A VIP chapter with price 0 shows the open lock in the available color; any
                    // other price shows the closed lock in the unavailable color.
                    if (chapterInfo.getPrice() == 0) {
                        h.ivChapterAccessibility.setImageDrawable(mChapterPurchasedIcon);
                        h.ivChapterAccessibility.setImageTintList(ColorStateList.valueOf(mChapterAvailableColor));
                    } else {
                        h.ivChapterAccessibility.setImageDrawable(mChapterNotPurchasedIcon);
                        h.ivChapterAccessibility.setImageTintList(ColorStateList.valueOf(mChapterUnavailableColor));
                    }
                    h.ivChapterAccessibility.refreshDrawableState();
                }

                h.tvChapterIntro.setText(chapterInfo.getChapterIntro());

                // The flag is read at the same position as chapterInfos, which relies on both
                // lists having equal length.
                h.ivChapterCloudDone.setVisibility(cloudDoneFlags.get(position) ?
                        View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Holds only the section title, which ButterKnife.bind fills in the constructor.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView tvSectionTitle;

            HeaderViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Row holder whose view fields are filled by ButterKnife.bind in the constructor, before
         * the click listener is attached to clChapterInfo.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clChapterInfo;
            TextView tvChapterUpdateDate;
            TextView tvChapterSize;
            TextView tvClicks;
            TextView tvChapterName;
            TextView tvChapterIntro;
            ImageView ivChapterCloudDone;
            ImageView ivVip;
            ImageView ivChapterAccessibility;

            ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                // The handler reads getAdapterPosition at click time rather than keeping the
                // position from bind, so it stays correct after items move. Clicks that report
                // NO_POSITION are dropped.
                clChapterInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            clickListener.onChapterClick(chapterInfos.get(getAdapterPosition()),
                                    getAdapterPosition());
                        }
                    }
                });
            }
        }

        /**
         * Set from the theme in a(RecyclerView) rather than from a resource.
         */
        private int defaultTextColor;

        /**
         * These fields are package-private so that the generated adapter binding can assign them
         * from resources.
         */
        int mChapterAvailableColor;
        int mChapterUnavailableColor;
        int mChapterHighlightColor;
        Drawable mChapterNotPurchasedIcon;
        Drawable mChapterPurchasedIcon;
        Drawable mChapterLockedIcon;
        String mChapterSizeFormat;
        String mChapterClicksFormat;

        /**
         * Rebinds every row, so the previously highlighted row also gets its default color back.
         * Passing -1 clears the highlight.
         */
        void setHighlightPosition(int highlightPosition) {
            this.highlightPosition = highlightPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Created in onCreateView, so it is null before that runs.
     */
    private CatalogAdapter adapter;

    /**
     * These three are assigned by NovelCatalogFragment_ViewBinding and are null again after
     * unbind.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView tvCatalogPrompt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel_catalog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // recyclerView is used right after this call, so it must already be set when super
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Injection runs before getPresenter is used below. getCatalogTarget throws
        // ArgumentMissingException when the fragment was built without newInstance.
        FragmentInjector.inject(this, getCatalogTarget());

        // Each view creation gets a new, empty adapter, which is filled when the presenter calls
        // showChapters.
        adapter = new CatalogAdapter();
        adapter.setOnChapterClickListener(new CatalogAdapter.ChapterClickListener() {
            @Override
            public void onChapterClick(Catalog.ChapterInfo chapterInfo, int position) {
                getPresenter().onChapterClick(chapterInfo, position);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // getContext can return null, and in that case no result of
        // BundleUtils.createItemDecoration is passed to the recycler view.
        if (getContext() != null) {
            recyclerView.a(BundleUtils.createItemDecoration(getContext()));
        }

        // Loading starts last, so the adapter and click listener are in place before any presenter
        // callback.
        getPresenter().loadCatalog();

        return view;
    }

    @Override
    public void showChapters(List<Catalog.ChapterInfo> chapterInfos, SparseArray<Chapter> chapterContents) {
        // Replaces the chapters, content map and flags and redraws all rows; the current highlight
        // position is kept.
        adapter.updateChapters(chapterInfos, chapterContents);
    }

    @Override
    public void scrollToPosition(int scrollPosition) {
        recyclerView.i(scrollPosition);
    }

    @Override
    public void highlightChapter(int highlightPosition) {
        adapter.setHighlightPosition(highlightPosition);
    }

    /**
     * Does nothing when no activity is attached. A VIP chapter hands a ChapterJumpEvent with its
     * number to the default EventBus; any other chapter starts ReaderActivity with the novel id,
     * name and chapter number. Either way, the hosting activity is then finished.
     */
    @Override
    public void openChapter(String novelId, String novelName, int chapterNumber, boolean isChapterVip) {
        if (getActivity() == null) {
            return;
        }
        if (isChapterVip) {
            EventBus.getDefault().b(new ChapterJumpEvent(chapterNumber));
        } else {
            ReaderActivity.start(getActivity(), novelId, novelName, chapterNumber);
        }
        getActivity().finish();
    }

    @Override
    public void navigateToLogin() {
        startActivity(LoginActivity.class);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // The three prompt methods share tvCatalogPrompt. Each makes it visible and overwrites its
        // text, so the latest call wins, and none of them hides it again.
        tvCatalogPrompt.setVisibility(View.VISIBLE);
        tvCatalogPrompt.setText(R.string.network_unavailable);
    }

    @Override
    public void showReloginPrompt() {
        tvCatalogPrompt.setVisibility(View.VISIBLE);
        tvCatalogPrompt.setText(R.string.novel_catalog_relogin);
    }

    @Override
    public void showChaptersNotPublished() {
        tvCatalogPrompt.setVisibility(View.VISIBLE);
        tvCatalogPrompt.setText(R.string.novel_catalog_chapters_not_published);
    }

    /**
     * Throws ArgumentMissingException when either the arguments bundle or the parcelable stored
     * under ARG_NOVEL_CATALOG_TARGET is missing, so callers never see null.
     */
    private NovelCatalogTarget getCatalogTarget() {
        if (getArguments() == null) {
            throw new ArgumentMissingException("Start NovelCatalogFragment must provide parameters");
        }
        NovelCatalogTarget target = getArguments().getParcelable(ARG_NOVEL_CATALOG_TARGET);
        if (target == null) {
            throw new ArgumentMissingException("NovelCatalogTarget must be provided");
        }
        return target;
    }

    /**
     * Rejects a null target at once, rather than failing later in onCreateView. The target is
     * stored under ARG_NOVEL_CATALOG_TARGET in a fresh Bundle for getCatalogTarget to read back.
     */
    public static NovelCatalogFragment newInstance(NovelCatalogTarget target) {
        Preconditions.checkNotNull(target);

        NovelCatalogFragment fragment = new NovelCatalogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOVEL_CATALOG_TARGET, target);
        fragment.m(args);
        return fragment;
    }
}
