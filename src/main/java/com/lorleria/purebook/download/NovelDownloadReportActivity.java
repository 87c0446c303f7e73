/*
 * Shows the outcome of a finished novel download. onCreate reads a JSON DownloadReport from the
 * launching Intent, and ChapterListAdapter lists its chapters under one header row with the title
 * and totals, colouring each chapter green when it was downloaded and red when it failed. The
 * adapter sorts and counts the chapters once at construction, so the list is fixed for the life of
 * the screen.
 */
package com.lorleria.purebook.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityNovelDownloadReportBinding;
import com.lorleria.purebook.binding.DownloadReportHeaderBinding;
import com.lorleria.purebook.binding.ItemNovelDownloadReportBinding;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NovelDownloadReportActivity extends BaseActivity {
  private ActivityNovelDownloadReportBinding binding;

  @Override
  protected View createContentView() {
    binding = ActivityNovelDownloadReportBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected Integer getMenuResId() {
    return R.menu.novel_download_report;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getToolbar().setTitle(R.string.novel_download_report_toolbar_title);

    String reportString = getIntent().getStringExtra("com.example.purebook.NOVEL_DOWNLOAD_REPORT");
    // The extra holds the JSON that NovelDownloadService builds from a DownloadReport, so the
    // field layout must match on both sides.
    DownloadReport report = GsonProvider.getGson().fromJson(reportString, DownloadReport.class);
    // The report's id slot is shown as the header title; NovelDownloadService stores the novel
    // name in that slot.
    ChapterListAdapter adapter = new ChapterListAdapter(report.getChapters(), report.getNovelId());
    // Setting the adapter attaches it, which reads the two colours before any row is bound.
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.help) {
      showTip(R.string.novel_download_report_help);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final DownloadReportHeaderBinding binding;

    public HeaderViewHolder(DownloadReportHeaderBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  static class ChapterViewHolder extends RecyclerView.ViewHolder {
    private final ItemNovelDownloadReportBinding binding;

    public ChapterViewHolder(ItemNovelDownloadReportBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Position 0 is the header and every later position p shows chapters.get(p - 1); with three
   * chapters there are four rows, and row 2 shows the second chapter in sorted order.
   */
  static class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_ITEM = 0;
    private static final int CHAPTER_ITEM = 1;

    private final List<DownloadedChapter> chapters;
    private final String novelTitle;
    /**
     * Computed once in the constructor and not refreshed afterwards.
     */
    private final DownloadStats stats;
    private int greenColor;
    private int redColor;

    public ChapterListAdapter(List<DownloadedChapter> chapters, String novelTitle) {
      this.chapters = Preconditions.checkNotNull(chapters);
      // Sorts the caller's list in place by chapter number, so rows appear in reading order
      // whatever order the downloads finished in.
      Collections.sort(this.chapters, (first, second) -> Integer.compare(
          first.chapterInfo.getChapterNumber(), second.chapterInfo.getChapterNumber()));
      this.novelTitle = Preconditions.checkNotNull(novelTitle);

      // Every chapter counts as either succeeded or failed, so succeededCount plus failedCount
      // equals totalCount.
      stats = new DownloadStats();
      stats.totalCount = this.chapters.size();
      for (DownloadedChapter chapter : this.chapters) {
        if (chapter.downloaded) {
          stats.succeededCount += 1;
        } else {
          stats.failedCount += 1;
        }
      }
    }

    @Override
    public int getItemCount() {
      // One extra row for the header, so an empty report still shows the header with zero totals.
      return chapters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
      return position == 0 ? HEADER_ITEM : CHAPTER_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      // Read once per attach so binding does not look the colours up for each row.
      greenColor = recyclerView.getResources().getColor(R.color.md_green_900);
      redColor = recyclerView.getResources().getColor(R.color.md_red_900);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final Context context = holder.itemView.getContext();
      if (holder.getItemViewType() == HEADER_ITEM) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.binding.novelNameText.setText(novelTitle);
        headerHolder.binding.totalText.setText(context.getString(
            R.string.novel_download_report_chapters_total, stats.totalCount));
        headerHolder.binding.succeededCountText.setText(context.getString(
            R.string.novel_download_report_chapters_succeeded_count, stats.succeededCount));
        headerHolder.binding.failedCountText.setText(context.getString(
            R.string.novel_download_report_chapters_failed_count, stats.failedCount));
      } else {
        ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        // The header occupies position 0, so chapter rows are offset by one.
        DownloadedChapter chapter = chapters.get(position - 1);
        // Locale.US keeps the chapter number in ASCII digits whatever the device locale.
        chapterHolder.binding.chapterText.setText(String.format(Locale.US, "%d %s",
            chapter.chapterInfo.getChapterNumber(),
            StringUtils.normalize(chapter.chapterInfo.getChapterName())));
        chapterHolder.binding.chapterText
            .setTextColor(chapter.downloaded ? greenColor : redColor);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == HEADER_ITEM) {
        return new HeaderViewHolder(
            DownloadReportHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false));
      }
      return new ChapterViewHolder(
          ItemNovelDownloadReportBinding.inflate(LayoutInflater.from(parent.getContext()),
              parent,
              false));
    }
  }
}
