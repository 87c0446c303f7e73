/*
 * Displays a novel's chapter catalog with section headers, chapter details, access icons and a
 * marker for chapters already stored, and opens the reader when a chapter is tapped. The fragment
 * reads a NovelCatalogTarget from its arguments, passes it to AppInjector, sets up ChapterAdapter
 * and asks the presenter to load the catalog. The presenter then drives loading, prompts, list
 * contents, scrolling and highlighting through ChapterView. A tap travels from ChapterHolder
 * through the adapter's listener to ChapterPresenter.openChapter and back to openReader.
 * openReader either posts a ChapterSelectedEvent or starts ReaderActivity, then finishes the
 * activity.
 */
package com.lorleria.purebook.catalog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentNovelCatalogBinding;
import com.lorleria.purebook.binding.ItemNovelCatalogSectionHeaderBinding;
import com.lorleria.purebook.binding.NovelCatalogItemBinding;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.exception.StateException;
import com.lorleria.purebook.reader.ReaderActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.TimeUtils;
import com.lorleria.purebook.util.UiHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChapterFragment extends BaseFragment<ChapterPresenter> implements ChapterView {
  private FragmentNovelCatalogBinding binding;
  private ChapterAdapter adapter;

  /**
   * Packs the target under "ARG_NOVEL_CATALOG_TARGET", the key getNovelCatalogTarget reads back. A
   * null target fails here.
   */
  public static ChapterFragment newInstance(NovelCatalogTarget target) {
    com.google.common.base.Preconditions.checkNotNull(target);

    ChapterFragment fragment = new ChapterFragment();
    Bundle args = new Bundle();
    args.putParcelable("ARG_NOVEL_CATALOG_TARGET", target);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showChapters(List<Catalog.ChapterInfo> chaptersInfo,
                           SparseArray<Chapter> chapterDetails) {
    adapter.updateChapters(chaptersInfo, chapterDetails);
  }

  @Override
  public void scrollToPosition(int position) {
    binding.recyclerView.scrollToPosition(position);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Reading the target here makes a fragment created without newInstance throw StateException.
    // The binding used below is assigned only in createView, so these lines rely on createView
    // having run by this point.
    AppInjector.startNovelCatalog(this, getNovelCatalogTarget());
    adapter = new ChapterAdapter();
    adapter.setClickListener((chapterInfo, position) -> onChapterClick(chapterInfo, position));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The divider decoration needs a Context. Without one, the list is shown with no dividers.
    if (getContext() != null) {
      binding.recyclerView.addItemDecoration(UiHelper.createPaddedDividerDecoration(getContext()));
    }
    // The adapter is attached before loading starts, so it is in place for any showChapters call.
    getPresenter().loadCatalog();
    return view;
  }

  @Override
  public void highlightChapter(int position) {
    adapter.setSelectedPosition(position);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void showLogin() {
    openActivity(LoginActivity.class);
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
  public void showNetworkError() {
    // The network, relogin and not-published prompts share one text view, so the last call decides
    // the message.
    binding.tvCatalogPrompt.setVisibility(View.VISIBLE);
    binding.tvCatalogPrompt.setText(R.string.network_unavailable);
  }

  @Override
  public void showReloginHint() {
    binding.tvCatalogPrompt.setVisibility(View.VISIBLE);
    binding.tvCatalogPrompt.setText(R.string.novel_catalog_relogin);
  }

  @Override
  public void showChaptersNotPublished() {
    binding.tvCatalogPrompt.setVisibility(View.VISIBLE);
    binding.tvCatalogPrompt.setText(R.string.novel_catalog_chapters_not_published);
  }

  @Override
  public void openReader(String novelId, String novelName, int chapterNumber, boolean local) {
    if (getActivity() == null) {
      return;
    }
    // For a local target, the chapter number goes out as a ChapterSelectedEvent. Otherwise
    // ReaderActivity starts at that chapter. Either way the catalog activity is then finished.
    if (local) {
      EventBus.getDefault().post(new ChapterSelectedEvent(chapterNumber));
    } else {
      ReaderActivity.startAtPosition(getActivity(), novelId, novelName, chapterNumber);
    }
    getActivity().finish();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup group) {
    binding = FragmentNovelCatalogBinding.inflate(inflater, group, false);
    return binding.getRoot();
  }

  /**
   * Throws StateException when the arguments bundle or the target inside it is missing, instead of
   * returning null.
   */
  private NovelCatalogTarget getNovelCatalogTarget() {
    if (getArguments() == null) {
      throw new StateException("Start NovelCatalogFragment must provide parameters");
    }

    NovelCatalogTarget novelCatalogTarget = getArguments().getParcelable(
      "ARG_NOVEL_CATALOG_TARGET");
    if (novelCatalogTarget == null) {
      throw new StateException("NovelCatalogTarget must be provided");
    }
    return novelCatalogTarget;
  }

  private void onChapterClick(Catalog.ChapterInfo chapterInfo, int position) {
    getPresenter().openChapter(chapterInfo);
  }

  /**
   * Uses two row types chosen by chapter size: size 0 uses the section header layout, every other
   * size the chapter layout. Colours, icons and format strings are loaded only when the adapter is
   * attached to a RecyclerView.
   */
  static class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Catalog.ChapterInfo> chapters;
    private SparseArray<Chapter> chapterDetails;
    /**
     * Kept parallel to chapters with one flag per position, including headers, and rebuilt
     * whenever chapters change so the indexes stay aligned.
     */
    private List<Boolean> cachedFlags;
    private ChapterAdapter.OnChapterClickListener clickListener;
    private String chapterSizeFormat;
    private String clicksFormat;
    private int unlockedTint;
    private int lockedTint;
    private int textColor;
    private Drawable blockIcon;
    private Drawable lockIcon;
    private Drawable unlockIcon;

    private int highlightColor;
    /**
     * The initial value -1 matches no adapter position, so no row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    ChapterAdapter(List<Catalog.ChapterInfo> chapters,
                   SparseArray<Chapter> chapterDetails) {
      this.chapters = com.google.common.base.Preconditions.checkNotNull(chapters);
      this.chapterDetails = com.google.common.base.Preconditions.checkNotNull(chapterDetails);
      this.cachedFlags = buildCachedFlags(chapters, chapterDetails);
      this.selectedPosition = -1;
    }

    ChapterAdapter() {
      this(new ArrayList<>(0), new SparseArray<>(0));
    }

    private boolean isCached(int chapterNumber, SparseArray<Chapter> chapterDetails) {
      // A row counts as cached when the map has an entry for its chapter number. With a map
      // holding chapters 3 and 7, only rows numbered 3 or 7 are flagged.
      return chapterDetails.get(chapterNumber) != null;
    }

    private List<Boolean> buildCachedFlags(List<Catalog.ChapterInfo> chapters,
                                           SparseArray<Chapter> chapterDetails) {
      List<Boolean> cachedFlags = new ArrayList<>(chapters.size());
      for (Catalog.ChapterInfo current : chapters) {
        cachedFlags.add(isCached(current.getChapterNumber(), chapterDetails));
      }
      return cachedFlags;
    }

    @Override
    public int getItemCount() {
      return chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Returns 0 for zero-size entries and 1 otherwise. onCreateViewHolder and onBindViewHolder
      // branch on these same two values.
      return chapters.get(position).getChapterSize() == 0 ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      // The constructors take no Context, so resources are resolved here. onBindViewHolder reads
      // these fields and relies on them being set.
      Context context = recyclerView.getContext();
      chapterSizeFormat = context.getString(R.string.novel_catalog_chapter_size);
      clicksFormat = context.getString(R.string.novel_catalog_nonvip_clicks);
      unlockedTint = context.getResources().getColor(R.color.md_grey_900);
      lockedTint = context.getResources().getColor(R.color.md_red_900);
      textColor = ColorUtils.resolveColorAttribute(context,
        android.R.attr.textColorPrimary);
      highlightColor = context.getResources().getColor(R.color.md_red_900);
      lockIcon = context.getResources().getDrawable(R.drawable.ic_lock_black_24dp);
      unlockIcon = context.getResources().getDrawable(R.drawable.ic_lock_open_black_24dp);
      blockIcon = context.getResources().getDrawable(R.drawable.ic_block_black_24dp);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      Catalog.ChapterInfo chapterInfo = chapters.get(position);
      if (viewHolder.getItemViewType() == 0) {
        VolumeHolder holder = (VolumeHolder) viewHolder;
        holder.binding.sectionTitle.setText(chapterInfo.getChapterName());
      } else {
        ChapterHolder holder = (ChapterHolder) viewHolder;
        holder.binding.chapterUpdateDateText.setText(
          TimeUtils.getRelativeTimeSpan("yyyy-MM-dd HH:mm:ss",
            chapterInfo.getChapterUpdatedDate()));
        holder.binding.chapterSizeText.setText(String.format(Locale.US, chapterSizeFormat,
          chapterInfo.getChapterSize()));
        // The clicks line appears only for a non-empty clicks string, whose value passes through
        // StringUtils.parseDigits first. Otherwise the line is hidden so a recycled row does not
        // keep an old count.
        if (!com.google.common.base.Strings.isNullOrEmpty(chapterInfo.getChapterClicks())) {
          holder.binding.clicksText.setVisibility(View.VISIBLE);
          holder.binding.clicksText.setText(String.format(Locale.US, clicksFormat,
            StringUtils.parseDigits(chapterInfo.getChapterClicks())));
        } else {
          holder.binding.clicksText.setVisibility(View.GONE);
        }
        holder.binding.chapterNameText.setText(String.format(Locale.US, "%d %s",
          chapterInfo.getChapterNumber(), chapterInfo.getChapterName()));
        // Every row is reset to either highlightColor or textColor, because holders are recycled.
        holder.binding.chapterNameText.setTextColor(
          position == this.selectedPosition ? this.highlightColor : this.textColor);
        holder.binding.vipIcon.setVisibility(
          chapterInfo.getIsVip() == 2 ? View.VISIBLE : View.GONE);
        // The icon has three outcomes. getIsLocked() equal to 2 shows the block icon in lockedTint
        // whatever the VIP value. Otherwise, getIsVip() other than 2 hides the icon but keeps its
        // space. Otherwise a lock is shown: open in unlockedTint for price 0, closed in lockedTint
        // for any other price. For example, locked 1, VIP 2 and price 5 gives the closed lock.
        if (chapterInfo.getIsLocked() == 2) {
          holder.binding.chapterAccessibilityIcon.setVisibility(View.VISIBLE);
          holder.binding.chapterAccessibilityIcon.setImageDrawable(blockIcon);
          holder.binding.chapterAccessibilityIcon.setImageTintList(
            ColorStateList.valueOf(lockedTint));
          holder.binding.chapterAccessibilityIcon.refreshDrawableState();
        } else if (chapterInfo.getIsVip() != 2) {
          holder.binding.chapterAccessibilityIcon.setVisibility(View.INVISIBLE);
        } else {
          holder.binding.chapterAccessibilityIcon.setVisibility(View.VISIBLE);
          if (chapterInfo.getPrice() == 0) {
            holder.binding.chapterAccessibilityIcon.setImageDrawable(unlockIcon);
            holder.binding.chapterAccessibilityIcon.setImageTintList(
              ColorStateList.valueOf(unlockedTint));
          } else {
            holder.binding.chapterAccessibilityIcon.setImageDrawable(lockIcon);
            holder.binding.chapterAccessibilityIcon.setImageTintList(
              ColorStateList.valueOf(lockedTint));
          }
          holder.binding.chapterAccessibilityIcon.refreshDrawableState();
        }
        holder.binding.chapterIntroText.setText(chapterInfo.getChapterIntro());
        holder.binding.chapterCloudDoneIcon.setVisibility(
          cachedFlags.get(position) ? View.VISIBLE : View.INVISIBLE);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      if (viewType == 0) {
        return new VolumeHolder(
          ItemNovelCatalogSectionHeaderBinding.inflate(LayoutInflater.from(group.getContext()),
            group, false));
      } else {
        return new ChapterHolder(
          NovelCatalogItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
      }
    }

    void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
      notifyDataSetChanged();
    }

    void updateChapters(List<Catalog.ChapterInfo> chapters,
                        SparseArray<Chapter> chapterDetails) {
      // Both inputs are replaced and the flags recomputed before notifying, so no row is bound
      // against flags from an earlier list.
      this.chapters = com.google.common.base.Preconditions.checkNotNull(chapters);
      this.chapterDetails = com.google.common.base.Preconditions.checkNotNull(chapterDetails);
      this.cachedFlags = buildCachedFlags(chapters, chapterDetails);
      notifyDataSetChanged(); // reset data set
    }

    void setClickListener(OnChapterClickListener clickListener) {
      // Until a listener is set, ChapterHolder ignores taps.
      this.clickListener = com.google.common.base.Preconditions.checkNotNull(clickListener);
    }

    interface OnChapterClickListener {
      void onChapterClick(Catalog.ChapterInfo chapterInfo, int position);
    }

    class VolumeHolder extends RecyclerView.ViewHolder {
      private final ItemNovelCatalogSectionHeaderBinding binding;

      VolumeHolder(ItemNovelCatalogSectionHeaderBinding itemNovelCatalogSectionHeaderBinding) {
        super(itemNovelCatalogSectionHeaderBinding.getRoot());
        this.binding = itemNovelCatalogSectionHeaderBinding;
      }
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
      private final NovelCatalogItemBinding binding;

      ChapterHolder(NovelCatalogItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // Only chapter rows get a click handler, so section headers are not clickable.
        this.binding.container.setOnClickListener(v -> handleClick(v));
      }

      private void handleClick(View v) {
        if (clickListener != null) {
          // NO_POSITION means the holder is not bound to an item, for example during a data set
          // change. Such taps are dropped.
          int position = getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          clickListener.onChapterClick(chapters.get(position), position);
        }
      }
    }
  }

}
