/*
 * Runs the novel reading screen: ReaderPresenter decides what to load, and this activity applies
 * the results to a ReaderTextPagerAdapter that holds one pager page per chapter entry. Page
 * selection, taps on page regions, volume keys, toolbar and console clicks and EventBus events are
 * turned into presenter calls or adapter updates. A console panel with an app bar and a bottom
 * settings pager slide over the text, and the flags panelShown and panelPending decide when the
 * system bars are hidden again through immersive mode. setUpReader creates pageAdapter, so every
 * method that uses the adapter depends on it having run first.
 */
package com.lorleria.purebook.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ReaderActivityBinding;
import com.lorleria.purebook.binding.ReaderConsoleBinding;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.catalog.BookmarkSelectedEvent;
import com.lorleria.purebook.catalog.ChapterSelectedEvent;
import com.lorleria.purebook.comments.CommentListArgs;
import com.lorleria.purebook.comments.CommentsActivity;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.download.NovelDownloadService;
import com.lorleria.purebook.global.pager.FragmentListAdapter;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.NetworkUtils;
import com.lorleria.purebook.util.ResourceUtils;
import com.lorleria.purebook.util.SlideAnimations;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.ViewUtils;
import com.warkiz.widget.IndicatorSeekBar;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's page-scroll listener and the page text's
 * region-click listener, so `this` is passed to the adapter in two of those roles.
 */
public class ReaderActivity extends BaseActivity<ReaderPresenter> implements ReaderView2, ReaderTextPagerAdapter.PageScrollListener, PageTextView.OnRegionClickListener {

    private ReaderActivityBinding binding;

    private IndicatorSeekBar chapterSeekBar;
    private FrameLayout backNavLayout;
    private ConstraintLayout artificialNavBar;

    private ReaderTextPagerAdapter pageAdapter;

    /**
     * Values of panelState, which tells the touch mask which panel a tap on the content should
     * dismiss.
     */
    private static final int PANEL_STATE_MAIN = 0;
    private static final int PANEL_STATE_BOTTOM = 1;

    /**
     * Set to MAIN by showPanel and to BOTTOM by showBottomPanel; nothing else assigns it.
     */
    private int panelState;
    /**
     * Milliseconds hidePanel waits before entering immersive mode; computed once in setUpReader
     * from the bar heights.
     */
    private long hideDelay;
    /**
     * True from showPanel until hidePanel; onWindowFocusChanged and the delayed post from
     * hidePanel leave the bars alone while it is set.
     */
    private boolean panelShown = false;
    /**
     * True while the bottom settings pager is open, so a regained window focus still enters
     * immersive mode even though panelShown stays true.
     */
    private boolean panelPending = false;

    /**
     * Runs the delayed immersive-mode call posted by hidePanel.
     */
    private final Handler handler = new Handler();

    /**
     * Added in setUpReader and re-added by setCurrentPage, so only pages the user reaches by
     * swiping or by onEdgeReached trigger preloading and the bookmark check.
     */
    private final PageChangeListenerAdapter pageChangeListener = new PageChangeListenerAdapter() {

        @Override
        public void onPageSelected(int position) {
            getPresenter().preloadPages(position);
            getPresenter().checkBookmark(position);
        }

    };

    /**
     * Opens the reader by delegating with chapter number -1.
     */
    public static void start(Context context, String novelId, String novelName) {
        startAtPosition(context, novelId, novelName, -1);
    }

    /**
     * A null context throws a NullPointerException from Preconditions; an empty id or name is
     * logged and no activity is started.
     */
    public static void startAtPosition(Context context, String novelId, String novelName, int chapterNumber) {
        Preconditions.checkNotNull(context);
        if (StringUtils.isAnyEmpty(novelId, novelName)) {
            Logger.log("ReaderActivity", "Novel id or novel name is null");
            return;
        }

        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("com.lorleria.purebook.READER_TARGET", new ReaderTarget(novelId, novelName, chapterNumber));
        context.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        binding = ReaderActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    protected int getBackgroundColor() {
        return getColorRes(R.color.md_white_1000);
    }

    @Override
    protected Integer getMenuResId() {
        return R.menu.reader;
    }

    /**
     * Gives the top padding in pixels needed to keep text below a display cutout: 0 in landscape
     * or when there is no cutout, otherwise the cutout's safe top inset.
     */
    private int getSafeInsetTop() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }

        if (!hasDisplayCutout()) {
            return 0;
        }

        return binding.contentLayout.getRootWindowInsets().getDisplayCutout().getSafeInsetTop();
    }

    /**
     * The && short-circuits, so getDisplayCutout, which exists only from API 28, is never reached
     * on older releases.
     */
    private boolean hasDisplayCutout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                binding.contentLayout.getRootWindowInsets().getDisplayCutout() != null;
    }

    /**
     * Called after the hide delay; checking panelShown again keeps the bars visible if the panel
     * was reopened during the wait.
     */
    private void enterImmersiveModeIfHidden() {
        if (!panelShown) {
            enterImmersiveMode();
        }
    }

    private void onCatalogClick(View v) {
        getPresenter().openCatalogPage();
    }

    private void onBackClick(View v) {
        finish();
    }

    private boolean onContentTouch(View v, MotionEvent e) {
        // Only ACTION_DOWN dismisses a panel, so the moves and lift of the same gesture do not
        // trigger a second hide.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true consumes every touch so the mask blocks the pages beneath it.
            if (panelState == PANEL_STATE_MAIN) {
                hidePanel();
            } else if (panelState == PANEL_STATE_BOTTOM) {
                hideBottomPanel();
            }
        }

        return true;
    }

    /**
     * Swaps the console for the settings pager; immersive mode is entered at once because the app
     * bar slides away.
     */
    private void onSettingsClick(View v) {
        showBottomPanel();
        enterImmersiveMode();
    }

    /**
     * The reader is finished after launching the novel info screen, so Back from there does not
     * return to it.
     */
    private void onNovelInfoClick(String novelId, View v) {
        NovelInfoActivity.launch(getActivityContext(), novelId);
        finish();
    }

    /**
     * Records both the pager position and that page's vertical scroll, so the bookmark can restore
     * the exact spot.
     */
    private void onBookmarkClick(View v) {
        getPresenter().toggleBookmark(binding.textPager.getCurrentItem(),
                pageAdapter.getPageScrollY(binding.textPager.getCurrentItem()));
    }

    /**
     * Pager positions index chapterInfos directly: page 3 maps to chapterInfos.get(3), whose
     * chapter number is sent to the comments screen.
     */
    private void onCommentsClick(String novelId, View v) {
        Catalog.ChapterInfo chapterInfo = pageAdapter.getChapterInfos().get(binding.textPager.getCurrentItem());
        CommentsActivity.open(ReaderActivity.this,
                new CommentListArgs(novelId, chapterInfo.getChapterNumber(), Comment.Type.LATEST));
    }

    private void onDownloadClick(String novelId, String novelName, View v) {
        NovelDownloadService.startDownload(ReaderActivity.this, novelId, novelName);
    }

    /**
     * Reapplies the status-bar and low-profile settings on top of the window's current visibility
     * flags.
     */
    private void updateSystemUiForTheme() {
        setSystemUiFlags(getWindow().getDecorView().getSystemUiVisibility());
    }

    /**
     * The incoming flags are extended, not replaced: a visible status bar is only recoloured,
     * otherwise FULLSCREEN is added, and low profile is added when enabled. The combined value
     * then becomes the whole decor visibility.
     */
    private void setSystemUiFlags(int flags) {
        if (getSettings().isStatusBarVisible()) {
            setStatusBarColor(getColorRes(R.color.black_alpha_25));
        } else {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (getSettings().isLowProfileEnabled()) {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Sizes the placeholder under the console to the real navigation bar height; layout is
     * requested only when the height changes, and the view is GONE when the height is 0. The cast
     * requires artificialNavBar to sit directly in a ConstraintLayout.
     */
    private void updateNavBarHeight() {
        int navBarHeight = getNavigationBarHeight();

        ViewGroup.MarginLayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) artificialNavBar.getLayoutParams();
        if (layoutParams.height != navBarHeight) {
            layoutParams.height = navBarHeight;
            artificialNavBar.requestLayout();
        }
        artificialNavBar.setVisibility(navBarHeight == 0 ? View.GONE : View.VISIBLE);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        // Presenter calls come after AppInjector.startReader; the views themselves are set up
        // later in setUpReader, an interface callback that is not called here.
        EventBus.getDefault().register(this);
        AppInjector.startReader(this);
        getPresenter().loadReaderSettings();
        getPresenter().recordReadTrace();
	}

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public void setUpReader(String novelId, String novelName) {

		chapterSeekBar = findViewById(R.id.seek_bar_chapter_navigator);
		backNavLayout = findViewById(R.id.fl_navigation_back);
		artificialNavBar = findViewById(R.id.cl_artificial_navigation_bar);

		ReaderConsoleBinding console = binding.readerConsole;
		console.settingsText.setOnClickListener(v -> console.settingsIcon.performClick());
		console.detailsText.setOnClickListener(v -> console.detailsIcon.performClick());
		console.bookmarkText.setOnClickListener(v -> console.bookmarkIcon.performClick());
		console.commentText.setOnClickListener(v -> console.commentIcon.performClick());
		console.catalogText.setOnClickListener(v -> console.catalogIcon.performClick());

		// The adapter starts with empty chapter lists; showChapters fills them later through
		// updateChapters.
		pageAdapter = new ReaderTextPagerAdapter(binding.textPager, new ArrayList<>(), new ArrayList<>(), getSettings().getPageConfig(), this, this);
		binding.textPager.setAdapter(pageAdapter);
		binding.textPager.addOnPageChangeListener(pageChangeListener);

		int brown = getResources().getColor(R.color.reader_panel_brown);
		setStatusBarColor(brown);
		getToolbar().setBackgroundColor(brown);
        getToolbar().setTitle(StringUtils.orEmpty(novelName));

		ViewUtils.makeClickableWithoutSound(console.container);
		// A limit of 3 with three settings fragments keeps all of them alive while the user flips
		// between tabs.
		binding.readerSettings.viewPager.setOffscreenPageLimit(3);
		List<Fragment> pages = new ArrayList<>();
		pages.add(new BasicSettingsFragment());
		pages.add(new SpacingFragment());
		pages.add(new MoreSettingsFragment());
		binding.readerSettings.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pages));

		// For example, a 168 px action bar and a 72 px status bar give hideDelay = 350 * 168 / 240
		// = 245 ms; the 1.0f makes the division floating point, so the ratio is not truncated to
		// 0.
		int actionBarHeight = ResourceUtils.getAttributeDimension(this, R.attr.actionBarSize);
        // The share of the slide-out time spent while the app bar still covers the action bar area
        hideDelay = (long) (350 * 1.0f * actionBarHeight / (actionBarHeight + getStatusBarHeight()));

        // The mask is shown together with the console and swallows every touch, so pages cannot be
        // turned while a panel is open.
        binding.maskLayout.setOnTouchListener((View v, MotionEvent e) -> onContentTouch(v, e));
		console.settingsIcon.setOnClickListener(v -> onSettingsClick(v));
		console.detailsIcon.setOnClickListener(v -> onNovelInfoClick(novelId, v));
		console.bookmarkIcon.setOnClickListener(v -> onBookmarkClick(v));
        console.commentIcon.setOnClickListener(v -> onCommentsClick(novelId, v));
		console.catalogIcon.setOnClickListener(v -> onCatalogClick(v));
		backNavLayout.setOnClickListener(v -> onBackClick(v));

		chapterSeekBar.setOnSeekChangeListener(new NoOpSeekBarListener() {
			// Looked up lazily on the first progress change and reused for every later update.
			private TextView indicatorText;

			@Override
			public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
				if (indicatorText == null) {
					indicatorText = seekBar.getIndicator().getContentView().findViewById(R.id.tv_indicator);
				}
				// Seek progress is a pager position; showPanel sets the maximum to count - 1, so
				// the lookup stays within the chapter list.
				Chapter chapter = pageAdapter.getChapters().get(progress);
				// Locale.US keeps the digits ASCII; chapter 12 titled "Arrival" shows as "12
				// Arrival".
				String indicatorString = String.format(Locale.US, "%d %s", chapter.getChapterNumber(), chapter.getTitle());
				indicatorText.setText(indicatorString);
			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
				int seekingProgress = seekBar.getProgress();
				getPresenter().loadPageAt(seekingProgress, 0);
			}
		});

    }

	@Override
    public void hideLoadingPrompt() {
        binding.initializationPrompt.setVisibility(View.GONE);
    }

    /**
     * Sets only layout flags, so content is laid out behind the bars while they stay visible for
     * the panel; the status bar is recoloured only when the settings keep it shown.
     */
    public void applyReaderTheme() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getSettings().isStatusBarVisible()) {
            setStatusBarColor(getColorRes(R.color.reader_panel_brown));
        }
    }

    @Override
    public void showLoadingPrompt(String textColor) {
        // The check guards Color.parseColor, which throws IllegalArgumentException on strings it
        // cannot parse; a rejected value keeps the previous text colour.
        if (ColorUtils.isArgbHex(textColor)) {
            binding.initializationPrompt.setTextColor(Color.parseColor(textColor));
        }
        binding.initializationPrompt.setVisibility(View.VISIBLE);
        binding.initializationPrompt.setText(R.string.reader_initializing);
    }

	@Override
	public void showLoadFailedPrompt(String textColor) {
		if (ColorUtils.isArgbHex(textColor)) {
			binding.initializationPrompt.setTextColor(Color.parseColor(textColor));
		}
		binding.initializationPrompt.setText(R.string.reader_initialization_failed);
	}

	@Override
    public void setContentBackgroundColor(String backgroundColor) {
        // Same guard as for the prompt colour; an unparseable value leaves the background
        // unchanged.
        if (ColorUtils.isArgbHex(backgroundColor)) {
            binding.contentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }
	
	@Override
    public void setCurrentPage(int currentPosition) {
		binding.textPager.clearOnPageChangeListeners();
    	binding.textPager.setCurrentItem(currentPosition, false);
		binding.textPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void showDownloadPrompt(String novelId, String novelName) {
        showTipAction(R.string.reader_download_title, R.string.reader_download_text, (View v) -> onDownloadClick(novelId, novelName, v));
    }

	@Override
	public void showCatalogPanel(NovelCatalogTarget novelCatalogTarget) {
		NovelCatalogActivity.start(this, novelCatalogTarget);
	}

	@Override
	public void setCatalogInfo(NovelCatalogTarget novelCatalogTarget) {
        Catalog.ChapterInfo chapterInfo = pageAdapter.getChapterInfos().get(binding.textPager.getCurrentItem());
	    novelCatalogTarget.setChapterNumber(chapterInfo.getChapterNumber());
	}

	@Override
    public void showPage(Chapter chapter, int pageNumber, int pageScrollY) {
        pageAdapter.setChapter(chapter, pageNumber, pageScrollY);
    }

    @Override
    public void setChapterLoadingState(int price, int position) {
        pageAdapter.setChapterPrice(price, position);
    }

    @Override
    public void showChapters(List<Chapter> chapters, List<Catalog.ChapterInfo> chapterInfos) {
        pageAdapter.updateChapters(chapters, chapterInfos);
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShortToastRes(this, R.string.network_unavailable);
    }

    @Override
    public void applySettings(ReaderSettings settings) {
        pageAdapter.setSettings(settings);
    }

    @Override
    public void showAuthError() {
        launchActivity(LoginActivity.class);
    }

    @Override
    public void showInsufficientBalance() {
        ToastUtils.showShortToastRes(this, R.string.reader_insufficient_balance);
    }

    @Override
    public void openBatchPurchase(String novelId, int balance) {
        BatchPurchaseActivity.start(this, novelId, balance);
    }

    /**
     * Reloads the current position at scroll 0 only while a connection is reported; otherwise only
     * a warning toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkRetryEvent(RetryChapterEvent event) {
        if (NetworkUtils.isConnected(this)) {
            getPresenter().loadChapter(binding.textPager.getCurrentItem(), 0);
        } else {
            ToastUtils.showLongToastRes(this, R.string.unconnected_network_warning);
        }
    }

    @Override
    public void showBuyInProgress() {
        ToastUtils.showLongToastRes(this, R.string.reader_purchase_in_process);
    }

    @Override
    public void showBalanceInProgress() {
        ToastUtils.showShortToastResAlt(this, R.string.reader_batch_purchase_in_process);
    }

    @Override
    public void showNotBookmarked() {
        binding.readerConsole.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
    }

    @Override
    public void showBookmarked() {
        binding.readerConsole.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
    }

    @Override
    protected void onStop() {
        super.onStop();

        int position = binding.textPager.getCurrentItem();
        int scrollY = pageAdapter.getPageScrollY(binding.textPager.getCurrentItem());
        getPresenter().saveScrollBookmark(position, scrollY);
    }

    @Override
    public void onLeftRegionClick() {
        previousPage();
    }

    @Override
    public void onMiddleRegionClick() {
        applyReaderTheme();
        showPanel();
    }

    @Override
    public void onRightRegionClick() {
        nextPage();
    }

    @Override
    public void onEdgeReached(boolean isLeftEdge, int position) {
        int maxPosition = pageAdapter.getCount() - 1;
        if (maxPosition < 0) return;

        int myPosition;
        if (isLeftEdge) {    // Left
            myPosition = Math.max(0, position - 1);
        } else {    // Right
            myPosition = Math.min(position + 1, maxPosition);
        }
        binding.textPager.setCurrentItem(myPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowChapterInReaderEvent(ChapterSelectedEvent event) {
        getPresenter().loadPageAt(event.getChapterNumber()-1, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPageOnBookmarkEvent(BookmarkSelectedEvent event) {
        Bookmark bookmark = event.getBookmark();
        getPresenter().loadPageAt(bookmark.getPagePosition(), bookmark.getScrollY());
        hidePanel();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChaptersPurchasedEvent(ChapterIndexesEvent event) {
        getPresenter().unlockChapters(binding.textPager.getCurrentItem(), event.getIndexes());
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchPurchaseEvent(ChapterLongClickEvent event) {
        getPresenter().checkBalance(binding.textPager.getCurrentItem(), event.getChapterInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PurchaseChapterEvent event) {
        getPresenter().buyChapter(binding.textPager.getCurrentItem(), event.getChapterInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFontStyleEvent(FontStyleHolder holder) {
        ReaderSettings settings = new ReaderSettings();
        settings.setFontStyle(holder.getFontStyle());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFontEvent(FontFileEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setFont(event.getFile());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDialectEvent(DialectEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setDialect(event.getDialect());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchThemeEvent(ColorThemeHolder event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setBackgroundColor(event.getTheme().backgroundColor);
        settings.setTextColor(event.getTheme().textColor);

        updateSystemUiForTheme();

        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleTextSizeEvent(TextSizeEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setTextSize(event.getTextSize());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleWordSpacingEvent(WordSpacingEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setWordSpacing(event.getWordSpacing());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleLineSpacingEvent(LineSpacingEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setLineSpacing(event.getLineSpacing());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleStartEndSpacingEvent(LeftRightSpacingEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setLeftAndRightSpacing(event.getLeftRightSpacing());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleTopBottomSpacingEvent(TopBottomSpacingEvent event) {
        ReaderSettings settings = new ReaderSettings();
        settings.setTopAndBottomSpacing(event.getTopBottomSpacing());
        pageAdapter.updateSettings(settings, binding.textPager.getCurrentItem());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && (!panelShown || panelPending)) {
            enterImmersiveMode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getSettings().isVolumeKeyPagingEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                previousPage();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                nextPage();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The download menu item is handed to the presenter; nothing is started directly from
        // here.
        if (id == R.id.download) {
            getPresenter().offerDownload();
            return true;
        }
    
        return super.onOptionsItemSelected(item);
    }

    public void nextPage() {
        // true for previous page, set it to false for the next one
        pageAdapter.scrollPage(binding.textPager.getCurrentItem(), false);
    }

    public void previousPage() {
        // true for previous page, set it to false for the next one
        pageAdapter.scrollPage(binding.textPager.getCurrentItem(), true);
    }

    public void showPanel() {
        // The seek bar range is clamped at 0, so an empty adapter gives max 0 and not -1; its
        // progress starts at the current pager position.
        ViewUtils.showAll(binding.readerConsole.container, getAppBarLayout(), binding.maskLayout);
        chapterSeekBar.setMax(Math.max(0, pageAdapter.getCount() - 1));
        chapterSeekBar.setProgress(binding.textPager.getCurrentItem());
        updateNavBarHeight();
        // The console rises from the bottom and the app bar drops by the status bar height, both
        // over 350 ms.
        SlideAnimations.slideInUp(binding.readerConsole.container, 350);
        SlideAnimations.slideInDown(getAppBarLayout(), getStatusBarHeight(), 350);
        panelState = PANEL_STATE_MAIN;
        panelShown = true;
    }

    public void hidePanel() {
        // panelShown is cleared at once, but immersive mode waits hideDelay so the bars disappear
        // only after the app bar has cleared the action-bar area.
        ViewUtils.hide(binding.maskLayout);
        SlideAnimations.slideOutDown(binding.readerConsole.container, 350);
        SlideAnimations.slideOutUp(getAppBarLayout(), getStatusBarHeight(), 350);
        panelShown = false;
        handler.postDelayed(() -> enterImmersiveModeIfHidden(), hideDelay);
    }

    public void showBottomPanel() {
        // The mask stays visible, so a tap on the content reaches onContentTouch, which closes
        // this pager while panelState is BOTTOM.
        ViewUtils.show(binding.readerSettings.viewPager);
        SlideAnimations.slideInUp(binding.readerSettings.viewPager, 200);
        // The console slides down only by the navigation bar height, not out of view.
        SlideAnimations.slideOutDownBy(binding.readerConsole.container, getNavigationBarHeight(), 350);
        SlideAnimations.slideOutUp(getAppBarLayout(), getStatusBarHeight(), 350);
        panelState = PANEL_STATE_BOTTOM;
        panelPending = true;
    }

    public void hideBottomPanel() {
        // Only the mask and the settings pager are hidden; panelShown and panelState are left
        // unchanged here.
        ViewUtils.hide(binding.maskLayout);
        SlideAnimations.slideOutDown(binding.readerSettings.viewPager, 200);
        panelPending = false;
    }

    public void enterImmersiveMode() {
        // Sticky immersive mode hides the navigation bar; setSystemUiFlags then adds fullscreen
        // and low profile according to the settings.
        setSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (hasDisplayCutout()) {
            // Lets content extend into the cutout area along the short edges of the screen.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }

        // For example, a portrait cutout with a safe inset of 80 px gives top 80 and bottom 0;
        // without a cutout and with bottom padding on, a 72 px status bar gives top 0 and bottom
        // 72.
        int safeInsetTop = getSafeInsetTop();
        pageAdapter.setTopInset(safeInsetTop);
        pageAdapter.setBottomInset(safeInsetTop != 0 || !getSettings().isBottomPaddingEnabled() ? 0 : getStatusBarHeight());
    }
}
