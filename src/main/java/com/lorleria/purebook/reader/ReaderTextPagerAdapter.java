/*
 * PagerAdapter that shows one chapter per page using the views of a four-slot PageViewPool. For
 * each position it chooses between a locked prompt, a purchase prompt, a loading spinner, a
 * network-error retry, an unknown error and the full styled text. Reader settings (text size,
 * spacing, colors, font, font style and Chinese script conversion through HanLP) are applied only
 * when a page is instantiated, so existing pages pick up changes only when they are recreated.
 * Recreation works by setting stalePosition and calling notifyDataSetChanged, which makes
 * getItemPosition return POSITION_NONE for that page. Page buttons post PurchaseChapterEvent,
 * ChapterLongClickEvent and RetryChapterEvent on the default EventBus, and scrollPage reports page
 * edges through PageScrollListener.
 */
package com.lorleria.purebook.reader;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import com.hankcs.hanlp.HanLP;
import com.lorleria.purebook.R;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Catalog.ChapterInfo;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.EntityHelper;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.global.storage.StorageConstants;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.ResourceUtils;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.ViewUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReaderTextPagerAdapter extends PagerAdapter {

    /**
     * Called by scrollPage only when a request starts with the page at pos already at its top
     * (first argument true) or bottom (false).
     */
    interface PageScrollListener {
        void onEdgeReached(boolean scrollToPreivous, int pos);
    }

    private final PageScrollListener scrollListener;

    private final PageViewPool pageViews;

    /**
     * Read at the same index as chapterInfos in instantiateItem, while getCount counts only
     * chapters, so the two lists must stay parallel.
     */
    private List<Chapter> chapters;
    private List<Catalog.ChapterInfo> chapterInfos;
    private ReaderSettings settings;

    /**
     * Base dimensions from resources. Each setting is a multiplier of one of these, and a
     * multiplier of 0 leaves the view's current value in place.
     */
    private final float baseTextSize;
    private final float baseLineSpacing;
    private final float baseWordSpacing;
    private final float baseHorizontalSpacing;
    private final float baseVerticalSpacing;
    /**
     * Shared by all pages: each page fades from the color applied most recently to any page, not
     * from its own previous color.
     */
    private int backgroundColor;

    /**
     * Cache of the last loaded font. applyFont rereads a file only when the settings point to a
     * file different from fontFile.
     */
    private Typeface typeface;
    private File fontFile;

    private int topInset = 0;
    private int bottomInset = 0;

    // A stale position means data has changed, thus this element view should be refreshed by
    // setting POSITION_NONE.
    private int stalePosition = -1;

    /**
     * Scroll offset to restore per position, stored by setChapter and applied after layout in
     * instantiateItem. A position never stored reads as 0, the top.
     */
    private final SparseIntArray scrollPositions = new SparseIntArray();
    /**
     * When true, each page's scroll bar fade duration is set to 0 as it is instantiated.
     */
    private final boolean disableScrollBarFade;

    /**
     * Every argument except disableScrollBarFade is passed through checkNotNull. settings starts as a
     * fresh ReaderSettings until setSettings or updateSettings replaces it.
     */
    public ReaderTextPagerAdapter(ViewGroup container, List<Chapter> chapters,
            List<ChapterInfo> chapterInfos, boolean disableScrollBarFade,
            PageScrollListener scrollListener,
            PageTextView.OnRegionClickListener regionClickListener) {
        this.chapters = Preconditions.checkNotNull(chapters);
        this.chapterInfos = Preconditions.checkNotNull(chapterInfos);
        this.disableScrollBarFade = disableScrollBarFade;
        this.scrollListener = Preconditions.checkNotNull(scrollListener);
        pageViews = new PageViewPool(Preconditions.checkNotNull(container), Preconditions.checkNotNull(regionClickListener));
        settings = new ReaderSettings();

        Resources res = container.getResources();
        baseTextSize = res.getDimension(R.dimen.reader_text_base_size);
        baseLineSpacing = res.getDimension(R.dimen.reader_text_base_line_spacing);
        baseWordSpacing = ResourceUtils.getFloatFromView(container, R.dimen.reader_text_base_word_spacing);
        baseHorizontalSpacing = res.getDimension(R.dimen.reader_text_base_horizontal_spacing);
        baseVerticalSpacing = res.getDimension(R.dimen.reader_text_base_vertical_spacing);
        // Start color of the first background fade, until setSettings or applyBackground replaces
        // it.
        backgroundColor = ContextCompat.getColor(container.getContext(), R.color.reader_background_default);
        typeface = Typeface.DEFAULT;
        fontFile = null;
    }

    /**
     * Left empty because views are pooled. instantiateItem passes each pooled view through
     * ViewUtils.detachFromParent before adding it, so nothing is removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * The page count follows chapters, not chapterInfos.
     */
    @Override
    public int getCount() {
        Logger.debug("ReaderTextPagerAdapter", "getCount " + chapters.size());
        return chapters.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Logger.debug("ReaderTextPagerAdapter", "getItemPosition " + object);
        // The tag is the position set in instantiateItem. Only one stalePosition is held, so each
        // notifyDataSetChanged recreates at most one page.
        int curPos = (int) ((ViewGroup) object).getTag();
        if (curPos == stalePosition) {
            Logger.debug("ReaderTextPagerAdapter", "POSITION_NONE");
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Logger.debug("ReaderTextPagerAdapter", "instantiateItem,position: " + position);
        // The pooled view for this position may still be attached at a position four apart; it is
        // re-tagged and moved here.
        ViewGroup pageView = pageViews.getPageView(position);
        pageView.setTag(position);
        container.addView(ViewUtils.detachFromParent(pageView));

        Chapter chapter = chapters.get(position);
        final ChapterInfo info = chapterInfos.get(position);
        PageViewPool.PageItem viewHolder = pageViews.getViewHolder(position);
        // The fade duration is only ever set, never restored. Since the flag is final, every
        // pooled view ends up with the same setting.
        if (disableScrollBarFade) {
            viewHolder.scrollView.setScrollBarFadeDuration(0);
        }
        // An isLocked value of 2 shows only the title and the locked prompt, with no button. It is
        // checked before the price, so such a chapter never shows the purchase prompt.
        if (info.getIsLocked() == 2) {
            setTitle(viewHolder.textView, info);
            // applyBackground returns false when either settings color is not an ARGB hex string;
            // the prompt then keeps its current color.
            if (applyBackground(viewHolder.textView)) {
                viewHolder.promptView.setTextColor(getTextColor());
            }
            setPartialViewState(viewHolder, false, true, false);
            viewHolder.promptView.setText(R.string.reader_chapter_locked);
        } else {
            // A nonzero price shows the purchase prompt in place of the text, whatever the chapter
            // text holds.
            if (info.getPrice() != 0) {
                setTitle(viewHolder.textView, info);
                if (applyBackground(viewHolder.textView)) {
                    viewHolder.promptView.setTextColor(getTextColor());
                    viewHolder.actionButton.setBackgroundTintList(
                            ColorStateList.valueOf(getTextColor()));
                    viewHolder.actionButton.setTextColor(getBackgroundColor());
                    viewHolder.actionButton.refreshDrawableState();
                    viewHolder.actionProgressBar
                            .setIndeterminateTintList(ColorStateList.valueOf(getBackgroundColor()));
                    viewHolder.actionProgressBar.refreshDrawableState();
                }
                // A price of -1 disables the button, clears its text and shows the small spinner
                // over it. Any other nonzero price shows an enabled purchase button.
                boolean purchasing = info.getPrice() == -1;
                setViewState(viewHolder, false, true, true, purchasing);
                viewHolder.promptView.setText(R.string.reader_chapter_not_purchased);
                if (purchasing) {
                    viewHolder.actionButton.setText("");
                } else {
                    viewHolder.actionButton.setText(R.string.reader_purchase);
                }
                // Listeners are set on every bind because the pooled button may still carry a
                // listener from another chapter. The lambdas capture this position's info.
                viewHolder.actionButton.setOnClickListener(
                        (view) -> EventBus.getDefault().post(new PurchaseChapterEvent(info)));
                viewHolder.actionButton.setOnLongClickListener((view) -> {
                    EventBus.getDefault().post(new ChapterLongClickEvent(info));
                    return true;
                });
            } else if (Strings.isNullOrEmpty(chapter.getText())) {
                // When isNullOrEmpty holds for the text, a null text shows the loading spinner and an
                // empty text shows a network error with a retry button. Any other text shows an
                // unknown error.
                if (chapter.getText() == null) {
                    setTitle(viewHolder.textView, info);
                    if (applyBackground(viewHolder.textView)) {
                        viewHolder.progressBar
                                .setIndeterminateTintList(ColorStateList.valueOf(getTextColor()));
                        viewHolder.progressBar.refreshDrawableState();
                    }
                    setLoading(viewHolder, true);
                } else if ("".equals(chapter.getText())) {
                    setTitle(viewHolder.textView, info);
                    if (applyBackground(viewHolder.textView)) {
                        viewHolder.promptView.setTextColor(getTextColor());
                        viewHolder.actionButton.setBackgroundTintList(
                                ColorStateList.valueOf(getTextColor()));
                        viewHolder.actionButton.setTextColor(getBackgroundColor());
                        viewHolder.actionButton.refreshDrawableState();
                    }
                    setPartialViewState(viewHolder, false, true, true);
                    viewHolder.promptView.setText(R.string.reader_network_error);
                    viewHolder.actionButton.setText(R.string.reader_retry);
                    viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new RetryChapterEvent(chapter));
                        }
                    });
                    // Clears a long-click listener left by a purchase page that shared this pool
                    // slot; the click listener is replaced just above.
                    viewHolder.actionButton.setOnLongClickListener(null);
                } else {
                    setPartialViewState(viewHolder, false, true, false);
                    viewHolder.promptView.setText(R.string.reader_unknown_error);
                }
            } else {
                // Full text: the page spinner and the whole action layout are hidden before
                // styling.
                setLoading(viewHolder, false);

                applySpacing(viewHolder.textView);
                // A text size of 0 keeps the view's current size. Otherwise, for example, 1.5 with
                // a base of 20px gives 30px.
                if (settings.getTextSize() != 0) {
                    viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            settings.getTextSize() * baseTextSize);
                }
                applyBackground(viewHolder.textView);
                String title = chapter.getTitle();
                String content = chapter.getText();
                String authorWords = chapter.getAuthorWords();
                // A null dialect, or one outside the three traditional variants, leaves the text
                // unconverted. Each variant converts title, body and author words together.
                if (settings.getDialect() != null) {
                    switch (settings.getDialect()) {
                        case TRADITIONAL:
                            title = HanLP.convertToTraditionalChinese(chapter.getTitle());
                            content = HanLP.convertToTraditionalChinese(chapter.getText());
                            authorWords = HanLP.convertToTraditionalChinese(chapter.getAuthorWords());
                            break;
                        case TRADITIONAL_TW:
                            title = HanLP.s2tw(chapter.getTitle());
                            content = HanLP.s2tw(chapter.getText());
                            authorWords = HanLP.s2tw(chapter.getAuthorWords());
                            break;
                        case TRADITIONAL_HK:
                            title = HanLP.s2hk(chapter.getTitle());
                            content = HanLP.s2hk(chapter.getText());
                            authorWords = HanLP.s2hk(chapter.getAuthorWords());
                            break;
                        default:
                            break;
                    }
                }
                // Example: chapter 12 titled "Rain" with body "Hi" and author words "Bye" becomes
                // "12 Rain\n\nHi\n\nBye". The first 7 characters get 1.3x size and the last 3 get
                // 0.9x.
                String titleText = String.format(Locale.US, "%d %s", chapter.getChapterNumber(),
                        title);
                String contentText = String.format(Locale.US, "\n\n%s\n\n", content);
                SpannableString spannableText =
                        new SpannableString(titleText + contentText + authorWords);
                spannableText.setSpan(new RelativeSizeSpan(1.3f), 0, titleText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new RelativeSizeSpan(0.9f),
                        (titleText + contentText).length(), spannableText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setText(spannableText);
                applyFont(viewHolder.textView);
                applyFontStyle(viewHolder.textView);
                // The saved offset is applied after layout, once the text's height is known. A
                // position with no saved offset scrolls to 0.
                ViewUtils.runAfterLayout(viewHolder.textView, new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.scrollView.setScrollY(scrollPositions.get(position));
                    }
                });
            }
        }
        return pageView;
    }

    /**
     * A null font leaves the current typeface and fontFile unchanged. StorageConstants.rootDir
     * selects Typeface.DEFAULT. A missing file shows a toast and changes nothing. A file that
     * fails to load falls back to the default font and is still stored in fontFile, so it is not
     * retried until the setting changes.
     */
    private void applyFont(TextView view) {
        Typeface typeface;
        File file = settings.getFont();
        if (file == null || !file.exists()) {
            if (StorageConstants.rootDir.equals(file)) {
                // Default
                typeface = Typeface.DEFAULT;
                this.typeface = typeface;
            } else {
                if (file != null) {
                    Logger.error("ReaderTextPagerAdapter", "Font does not exist");
                    ToastUtils.showShortToastRes(view.getContext(), R.string.reader_settings_font_not_exist);
                }
                return;
            }
        } else {
            // A file equal to fontFile reuses the cached typeface without rereading it.
            if (!file.equals(fontFile)) {
                try {
                    typeface = Typeface.createFromFile(file);
                    this.typeface = typeface;
                } catch (RuntimeException e) {
                    Logger.error("ReaderTextPagerAdapter", "Read font error, " + e.toString());
                    ToastUtils.showShortToastRes(view.getContext(), R.string.reader_settings_font_illegal);
                    typeface = Typeface.DEFAULT;
                    this.typeface = typeface;
                }
            } else {
                typeface = this.typeface;
            }
        }
        view.setTypeface(typeface);
        fontFile = file;
    }

    /**
     * Restyles the cached typeface field, not the view's current typeface, so it must run after
     * applyFont. A null style leaves the view as applyFont left it.
     */
    private void applyFontStyle(TextView view) {
        if (settings.getFontStyle() != null) {
            switch (settings.getFontStyle()) {
                case NORMAL:
                    view.setTypeface(typeface, Typeface.NORMAL);
                    break;
                case BOLD:
                    view.setTypeface(typeface, Typeface.BOLD);
                    break;
                case ITALIC:
                    view.setTypeface(typeface, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    view.setTypeface(typeface, Typeface.BOLD_ITALIC);
                    break;
            }
        }
    }

    /**
     * Each setting multiplies its base dimension, and 0 skips that setting, so the pooled view
     * keeps whatever it had from its previous page. Line spacing is added as extra pixels with a
     * multiplier of 1. Vertical padding is set first and horizontal second, each call keeping the
     * other pair from the view, so both survive. For example, a top/bottom value of 2 with a base
     * of 8px gives 16px above and below.
     */
    private void applySpacing(TextView view) {
        if (settings.getLineSpacing() != 0f) {
            view.setLineSpacing(settings.getLineSpacing() * baseLineSpacing, 1f);
        }
        if (settings.getWordSpacing() != 0f) {
            view.setLetterSpacing(settings.getWordSpacing() * baseWordSpacing);
        }
        if (settings.getTopAndBottomSpacing() != 0f) {
            view.setPadding(view.getPaddingLeft(),
                    (int) (settings.getTopAndBottomSpacing() * baseVerticalSpacing),
                    view.getPaddingRight(),
                    (int) (settings.getTopAndBottomSpacing() * baseVerticalSpacing));
        }
        if (settings.getLeftAndRightSpacing() != 0f) {
            view.setPadding((int) (settings.getLeftAndRightSpacing() * baseHorizontalSpacing),
                    view.getPaddingTop(),
                    (int) (settings.getLeftAndRightSpacing() * baseHorizontalSpacing),
                    view.getPaddingBottom());
        }
    }

    /**
     * Returns false and changes nothing unless both settings colors are ARGB hex strings.
     * Otherwise it cross-fades over 200 ms from the last applied backgroundColor to the new one,
     * records the new color and sets the text color. Callers use a true result to recolor the
     * prompt, button and spinners to match.
     */
    private boolean applyBackground(TextView view) {
        if (!ColorUtils.isArgbHex(settings.getBackgroundColor()) || !ColorUtils.isArgbHex(settings.getTextColor())) {
            return false;
        }
        final int newBackgroundColor = getBackgroundColor();
        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new ColorDrawable[] {new ColorDrawable(backgroundColor),
                        new ColorDrawable(newBackgroundColor),});
        backgroundColor = newBackgroundColor;
        view.setBackground(transitionDrawable);
        transitionDrawable.startTransition(200);
        view.setTextColor(getTextColor());
        return true;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown string. Every caller reaches
     * this and getTextColor only after applyBackground or setSettings has checked the string with
     * isArgbHex.
     */
    private int getBackgroundColor() {
        return Color.parseColor(settings.getBackgroundColor());
    }

    private int getTextColor() {
        return Color.parseColor(settings.getTextColor());
    }

    /**
     * Used for the locked, priced, loading and network-error states. It renders only "number name"
     * from the ChapterInfo at 1.3x size, with the same spacing, size, dialect, font and style
     * rules as full text.
     */
    private void setTitle(TextView view, ChapterInfo info) {
        applySpacing(view);
        if (settings.getTextSize() != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    settings.getTextSize() * baseTextSize);
        }
        String title = info.getChapterName();
        if (settings.getDialect() != null) {
            switch (settings.getDialect()) {
                case TRADITIONAL:
                    title = HanLP.convertToTraditionalChinese(info.getChapterName());
                    break;
                case TRADITIONAL_TW:
                    title = HanLP.s2tw(info.getChapterName());
                    break;
                case TRADITIONAL_HK:
                    title = HanLP.s2hk(info.getChapterName());
                    break;
                default:
                    break;
            }
        }
        String titleText = String.format(Locale.US, "%d %s",
                info.getChapterNumber(), title);
        SpannableString spannableText = new SpannableString(titleText);
        spannableText.setSpan(new RelativeSizeSpan(1.3f), 0, titleText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableText);
        applyFont(view);
        applyFontStyle(view);
    }

    /**
     * The action layout is visible when either the prompt or the button is shown; when the layout
     * is hidden, its children keep their previous visibility. The purchasing case passes (false,
     * true, true, true): the layout, prompt, disabled button and action spinner are all visible.
     */
    private void setViewState(PageViewPool.PageItem viewHolder, boolean loading,
            boolean showActionContainer, boolean showAction, boolean showActionLoading) {
        viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        boolean showActionLayout = showActionContainer || showAction;
        viewHolder.actionLayout.setVisibility(showActionLayout ? View.VISIBLE : View.GONE);
        if (showActionLayout) {
            viewHolder.promptView.setVisibility(showActionContainer ? View.VISIBLE : View.GONE);
            viewHolder.actionButton.setVisibility(showAction ? View.VISIBLE : View.GONE);
            viewHolder.actionButton.setEnabled(!showActionLoading);
            viewHolder.actionProgressBar.setVisibility(showActionLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same as setViewState with the action spinner hidden and the button enabled.
     */
    private void setPartialViewState(PageViewPool.PageItem viewHolder, boolean loading,
            boolean showActionContainer, boolean showAction) {
        setViewState(viewHolder, loading, showActionContainer, showAction, false);
    }

    /**
     * true shows only the page spinner; false hides the spinner and the action layout alike.
     */
    private void setLoading(PageViewPool.PageItem viewHolder, boolean loading) {
        setPartialViewState(viewHolder, loading, false, false);
    }

    /**
     * instantiateItem returns the page view itself as the key object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * For a non-negative position, the offset is read live from the pooled view in slot position %
     * 4.
     */
    public int getPageScrollY(int position) {
        if (position < 0) {
            // Ignore negative position.
            return 0;
        } else {
            return pageViews.getViewHolder(position).scrollView.getScrollY();
        }
    }

    /**
     * Lists shorter than the current ones are ignored. Collections.copy overwrites the first
     * chapters.size() entries of newChapters with the chapters already held, and throws
     * IndexOutOfBoundsException if newChapters is shorter. notifyDataSetChanged runs only when the
     * count grows, for example from 10 to 15. It lets the pager see the new pages, but recreates
     * no existing page except one matching stalePosition.
     */
    public void updateChapters(List<Chapter> newChapters, List<ChapterInfo> newChapterInfos) {
        if (newChapterInfos.size() < chapterInfos.size()) {
            return;
        }

        boolean refresh = newChapterInfos.size() > chapterInfos.size();

        // Carry the chapters already held over into the new list.
        Collections.copy(newChapters, chapters);
        this.chapters = newChapters;
        this.chapterInfos = newChapterInfos;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Moves by one screen minus the getHeaderHeight overlap, animated over 1000 ms on a
     * decelerating curve, and clamps at 0 or at the content's maximum scroll. The edge test uses
     * the offset before the move, so the listener fires on a request made while already at the
     * edge. Example: screen 1000, overlap 100 and content 2500, moving forward from 0, give a
     * maximum of 1500 and a target of 900 with no edge. From 1500 the target stays 1500 and
     * onEdgeReached(false, position) fires.
     */
    public void scrollPage(int position, boolean toPrevious) {
        PageViewPool.PageItem viewHolder = pageViews.getViewHolder(position);
        NestedScrollView scrollView = viewHolder.scrollView;
        int childHeight = viewHolder.textView.getMeasuredHeight();
        int parentHeight = scrollView.getHeight();
        int scrollY = scrollView.getScrollY();
        int nextScrollY;
        boolean atEdge;
        if (toPrevious) {
            nextScrollY = Math.max(scrollY - parentHeight + getHeaderHeight(), 0);
            atEdge = scrollY == 0;
        } else {
            // A page shorter than the screen cannot scroll, so its bottom edge is at 0.
            int maxScrollY = Math.max(childHeight - parentHeight, 0);
            nextScrollY = Math.min(scrollY + parentHeight - getHeaderHeight(), maxScrollY);
            atEdge = scrollY == maxScrollY;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", nextScrollY);
        animator.setInterpolator(new DecelerateInterpolator(3));
        animator.setDuration(1000).start();
        if (atEdge) {
            scrollListener.onEdgeReached(toPrevious, position);
        }
    }

    // Overlap kept between two screens when paging: one text line plus the top and bottom insets.
    private int getHeaderHeight() {
        // A text size of 0 counts as 1. Example: base size 20px, size 1.5, base line spacing 10px
        // and insets of 24 and 48 give 30 + 24 + 10 + 48 = 112.
        return (int) ((settings.getTextSize() == 0 ? 1 : settings.getTextSize()) * baseTextSize)
                + topInset + (int) baseLineSpacing + bottomInset;
    }

    /**
     * Only getHeaderHeight reads the insets, so a change affects the next scrollPage call, not the
     * page layout.
     */
    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    /**
     * Replaces the settings without refreshing any page, so only pages instantiated afterwards use
     * them. An ARGB hex background also becomes the start color of the next fade.
     */
    public void setSettings(ReaderSettings settings) {
        this.settings = settings;
        if (ColorUtils.isArgbHex(settings.getBackgroundColor())) {
            this.backgroundColor = Color.parseColor(settings.getBackgroundColor());
        }
    }

    /**
     * stalePosition is never reset to -1, so the last invalidated position is recreated again on
     * any later notifyDataSetChanged, for example from updateChapters.
     */
    private void invalidatePosition(int position) {
        stalePosition = position;
        notifyDataSetChanged();
    }

    /**
     * The scroll offset is recorded even when the chapter is ignored. The held chapter is replaced
     * only while its text is null or empty, so a chapter with loaded text is never overwritten;
     * only then is that page recreated.
     */
    public synchronized void setChapter(Chapter chapter, int position, int scrollPosition) {
        String text = chapters.get(position).getText();
        scrollPositions.put(position, scrollPosition);
        if (text != null && !text.isEmpty()) {
            return;
        }
        chapters.set(position, chapter);
        invalidatePosition(position);
    }

    /**
     * The price is written into the held ChapterInfo in place. A nonzero price, such as -1 while
     * purchasing, recreates the page. A price of 0 changes only the data, and the page keeps its
     * current view until it is recreated.
     */
    public synchronized void setChapterPrice(int price, int position) {
        chapterInfos.get(position).setPrice(price);
        if (price != 0) {
            invalidatePosition(position);
        }
    }

    /**
     * When EntityHelper.updateAWithB returns true, pos and its neighbours within 0 and getCount()
     * - 1 are invalidated one after another. For example, pos 0 of 5 pages invalidates 0 and then
     * 1.
     */
    public void updateSettings(ReaderSettings settings, int pos) {
        if (EntityHelper.updateAWithB(this.settings, settings)) {
            invalidatePosition(pos);
            if (pos - 1 >= 0) {
                invalidatePosition(pos - 1);
            }
            if (pos + 1 < getCount()) {
                invalidatePosition(pos + 1);
            }
        }
    }

    /**
     * Returns the held lists themselves, not copies, so changes made through them do not trigger
     * any refresh.
     */
    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<ChapterInfo> getChapterInfos() {
        return chapterInfos;
    }
}
