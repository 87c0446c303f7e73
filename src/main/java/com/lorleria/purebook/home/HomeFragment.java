/*
 * Shows the home screen: a row of shortcut tags, a horizontal list of recently read novels, and a
 * vertical stack of channel sections, each holding a horizontal list of novels. The presenter
 * drives it through the HomeView methods; showChannels clears old channel sections, adds only as
 * many as fit in about one screen height, and registers a scroll listener that is handed the full
 * channel list. The view fields are filled by HomeFragment_ViewBinding, so initViews and every
 * later view method depend on that binding having run. Clicks and refreshes go to small listener
 * classes that receive this fragment.
 */
package com.lorleria.purebook.home;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.c.ChannelLoader;
import com.lorleria.purebook.c.FragmentInjector;
import com.lorleria.purebook.c.BundleUtils;
import com.lorleria.purebook.c.ViewInflater;
import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.global.GlideRequest;
import com.lorleria.purebook.global.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {
  SwipeRefreshLayout swipeRefreshLayout;
  NestedScrollView scrollContainer;
  /**
   * Set to true by addChannelViews even when every channel passed to it is skipped.
   */
  boolean channelsShown = false;
  private ViewTreeObserver.OnScrollChangedListener scrollListener;
  /**
   * One Slide instance animates every channel section that is added; its 350 ms duration is set in
   * the constructor.
   */
  private Slide slideTransition = new Slide(Gravity.BOTTOM);
  private ChannelLoader channelLoader = new ChannelLoader(new ChannelLoaderCallback(this));
  private ReadTraceAdapter readTraceAdapter;
  private ChannelAdapter.ChannelItemListener channelListener = new HomeChannelItemListener(this);
  LinearLayout llTags;
  RecyclerView recyclerViewReadTrace;
  LinearLayout llContainer;
  /**
   * Pixel height of one channel section, read from R.dimen.home_channel_height by the binding;
   * calculateChannelCount divides by it.
   */
  int mChannelHeight;
  Button btnRetry;
  LinearLayout llRetry;
  TextView tvRecentReadLabel;

  public HomeFragment() {
    slideTransition.setDuration(350L);
  }

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  private void removeChannelViews() {
    // Walks backwards so removing a child does not shift the indices still to visit; the loop
    // stops before index 0, so the first child is never examined or removed.
    for (int i = llContainer.getChildCount() - 1; i > 0; i--) {
      View child = llContainer.getChildAt(i);
      // Only views carrying the tag set in addChannelViews are removed.
      if ("CHANNEL_VIEW_TAG".equals(child.getTag())) {
        llContainer.removeView(child);
      }
    }
  }

  private void addTag(int labelRes, View.OnClickListener listener) {
    // Each tag is a freshly inflated FancyButton, labelled from the given string resource and
    // appended to llTags.
    FancyButton fancyButton = (FancyButton) ViewInflater.inflate(llTags, R.layout.widget_home_tag);
    fancyButton.setText(k(labelRes));
    fancyButton.setOnClickListener(listener);
    llTags.addView(fancyButton);
  }

  private void addChannelViews(List<Channel> channels, boolean showTopMargin) {
    channelsShown = true;

    boolean firstChannelView = true;
    for (Channel channel : channels) {
      // Channels with no novel list or an empty one get no section at all, and do not count as the
      // first section for the top margin.
      if (channel.getNovelsInfo() == null || channel.getNovelsInfo().isEmpty()) {
        continue;
      }

      View channelView = ViewInflater.inflate(llContainer, R.layout.layout_home_channel);

      // Only the first section actually added gets the extra top margin, and only when
      // showTopMargin is set; the flag is reset so later sections keep their layout's own margin.
      if (showTopMargin && firstChannelView) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) channelView.getLayoutParams();
        marginLayoutParams.topMargin = (int) o(R.dimen.margin);
        firstChannelView = false;
      }

      TextView channelTitle = (TextView) channelView.findViewById(R.id.tv_channel_name);
      channelTitle.setText(channel.getChannelName());

      RecyclerView novelsContainer = (RecyclerView) channelView.findViewById(R.id.recycler_view);
      novelsContainer.setLayoutManager(new LinearLayoutManager(Ub(), RecyclerView.HORIZONTAL, false));
      novelsContainer.setAdapter(new ChannelAdapter(channel.getNovelsInfo(), channelListener));

      RecyclerViewHelper.setup(novelsContainer);

      // This tag is what removeChannelViews searches for.
      channelView.setTag("CHANNEL_VIEW_TAG");

      // Started before each addView, so each new section slides in from the bottom.
      TransitionManager.beginDelayedTransition(llContainer, slideTransition);
      llContainer.addView(channelView);
    }

    // Runs later on the container's thread, after the sections added above have been queued for
    // layout.
    llContainer.post(new ChannelsAddedRunnable(this));
  }

  private int calculateChannelCount(boolean loadTwoLoop) {
    // loadTwoLoop true uses one container height and false uses two. Example: a container 1600 px
    // high and sections 500 px high give ceil(3.2) = 4 when true and ceil(6.4) = 7 when false.
    float loopCount = loadTwoLoop ? 1F : 2F;
    return (int) Math.ceil(scrollContainer.getHeight() * loopCount / mChannelHeight);
  }

  @Override
  public void Cc() {
    super.Cc();
    getPresenter().unsubscribe();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_home;
  }

  @Override
  public void showTags() {
    llTags.setVisibility(View.VISIBLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    // Registration lets onSwitchHomeEvent receive SwitchHomeEvent posts, delivered on the main
    // thread.
    EventBus.getDefault().register(this);

    FragmentInjector.inject(this);

    return rootView;
  }

  @Override
  public void initViews() {
    // Both listeners must be non-null, because the adapter's constructor checks them.
    readTraceAdapter = new ReadTraceAdapter(new ReadTraceClickHandler(this),
        new ReadTraceClearHandler(this));
    recyclerViewReadTrace.setLayoutManager(new LinearLayoutManager(Ub(), RecyclerView.HORIZONTAL, false));
    recyclerViewReadTrace.setAdapter(readTraceAdapter);

    // The seven tags are added in this order, which is also their order in llTags.
    addTag(R.string.home_tag_name_ranking_list, new RankingListTagClickListener(this));

    addTag(R.string.home_tag_name_categories, new CategoriesTagClickListener(this));

    addTag(R.string.home_tag_name_ongoing, new OngoingTagClickListener(this));

    addTag(R.string.home_tag_name_finished, new FinishedTagClickListener(this));

    addTag(R.string.home_tag_name_editor_picks, new EditorPicksTagClickListener(this));

    addTag(R.string.home_tag_name_new_vip_works, new NewVipWorksTagClickListener(this));

    addTag(R.string.home_tag_name_new_authors, new NewAuthorsTagClickListener(this));

    btnRetry.setOnClickListener(new RetryClickListener(this));

    swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    BundleUtils.setupSwipeRefreshLayout(Ub(), swipeRefreshLayout);
  }

  @Override
  public void showChannels(List<Channel> channels) {
    // An empty list leaves any existing channel sections as they are.
    if (channels.isEmpty()) return;
    removeChannelViews();
    int channelsSize = channels.size();
    // Index of the last channel, not a count: 6 channels give 5.
    final int fullChannelCount = channelsSize - 1;
    // Capped by the list size so subList below stays in range; with 6 channels and a calculated 4,
    // channels 0 to 3 are shown now.
    final int showChannelCount = Math.min(calculateChannelCount(true), channelsSize);
    addChannelViews(channels.subList(0, showChannelCount), true);

    ViewTreeObserver observer = scrollContainer.getViewTreeObserver();
    // The previous listener is removed first so repeated calls keep only one listener, tied to the
    // newest channel list.
    if (scrollListener != null) {
      observer.removeOnScrollChangedListener(scrollListener);
    }
    scrollListener = new ChannelScrollListener(this, showChannelCount, fullChannelCount, channels);
    observer.addOnScrollChangedListener(scrollListener);
  }

  @Override
  public void stopLoading() {
    channelLoader.stop();
  }

  @Override
  public void startLoading() {
    channelLoader.start();
  }

  @Override
  public void hideRetry() {
    llRetry.setVisibility(View.GONE);
  }

  @Override
  public void showRetry() {
    llRetry.setVisibility(View.VISIBLE);
  }

  @Override
  public void showReadTraces(List<ReadTrace> readTraces) {
    // Makes the list and its label visible before the new traces are set.
    ViewInflater.show(recyclerViewReadTrace, tvRecentReadLabel);
    readTraceAdapter.setTraces(readTraces);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSwitchHomeEvent(SwitchHomeEvent event) {
    getPresenter().switchHome(event.getHome());
  }

  @Override
  public void hideReadTraces() {
    // Animates the layout change in llContainer caused by hiding the list and its label.
    TransitionManager.beginDelayedTransition(llContainer);
    ViewInflater.hide(recyclerViewReadTrace, tvRecentReadLabel);
  }

  /**
   * Adapter for the recent-read row; it keeps its own list, filled by setTraces, and routes cover
   * and clear-icon clicks to the two listeners given at construction.
   */
  static class ReadTraceAdapter extends RecyclerView.Adapter<ReadTraceAdapter.ViewHolder> {
    List<ReadTrace> traces;
    ReadTraceClickListener clickListener;
    ReadTraceClearListener clearListener;

    ReadTraceAdapter(ReadTraceClickListener clickListener, ReadTraceClearListener clearListener) {
      checkNotNull(clickListener);
      this.clickListener = clickListener;
      checkNotNull(clearListener);
      this.clearListener = clearListener;
      this.traces = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
      int realSize = this.traces.size();
      // At most 10 traces are shown: 14 stored give 10 rows, 3 give 3.
      return realSize >= 10 ? 10 : realSize;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      ReadTrace trace = traces.get(position);

      GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(holder.itemView.getContext())
          .load(trace.getNovelCover())
          .transition(DrawableTransitionOptions.withCrossFade());
      drawableGlideRequest.b();
      drawableGlideRequest.into(holder.ivNovelCover);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_recycler_home_read_trace));
    }

    void setTraces(List<ReadTrace> traces) {
      checkNotNull(traces);
      // The items are copied into the adapter's own list, so later changes to the caller's list do
      // not reach it until setTraces is called again.
      this.traces.clear();
      this.traces.addAll(traces);
      notifyDataSetChanged();
    }

    interface ReadTraceClickListener {
      void onTraceClick(ReadTrace trace);
    }

    interface ReadTraceClearListener {
      void onTraceClear(ReadTrace trace, boolean tvClearTrace);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      ImageView ivNovelCover;
      ImageView tvClearTrace;

      ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Listeners are set once per holder rather than on every bind, and each receives the
        // holder and the enclosing adapter.
        ivNovelCover.setOnClickListener(new ReadTraceCoverClickListener(this, ReadTraceAdapter.this));
        tvClearTrace.setOnClickListener(new ReadTraceClearClickListener(this, ReadTraceAdapter.this));
      }
    }
  }

  /**
   * Adapter for the novels of one channel section; it stores a reference to the given list rather
   * than a copy.
   */
  static class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    List<Channel.NovelInfo> novels;
    ChannelItemListener listener;

    ChannelAdapter(List<Channel.NovelInfo> novels, ChannelItemListener listener) {
      checkNotNull(novels);
      this.novels = novels;
      checkNotNull(listener);
      this.listener = listener;
    }

    @Override
    public int getItemCount() {
      return novels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      Channel.NovelInfo novelInfo = novels.get(position);

      GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(holder.itemView.getContext())
          .load(novelInfo.getNovelCover())
          .transition(DrawableTransitionOptions.withCrossFade());

      drawableGlideRequest.b();

      drawableGlideRequest.into(holder.ivNovelCover);
      holder.tvNovelName.setText(novelInfo.getNovelName());
      holder.tvNovelAuthor.setText(novelInfo.getAuthorName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_recycler_home_channel));
    }

    interface ChannelItemListener {
      void onNovelClick(Channel.NovelInfo novelInfo);

      void onNovelLongClick(Channel.NovelInfo novelInfo);

      void onMoreClick(Channel.NovelInfo novelInfo);

      void onMenuItemClick(Channel.NovelInfo novelInfo);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      ImageView ivNovelCover;
      TextView tvNovelName;
      ImageView ivMore;
      TextView tvNovelAuthor;
      ConstraintLayout clNovel;
      PopupMenu moreMenu;

      /**
       * Each holder builds its own PopupMenu anchored to the more icon, with items from
       * R.menu.home_channel_novelinfo_more.
       */
      ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        Context context = itemView.getContext();
        moreMenu = new PopupMenu(context, ivMore);
        moreMenu.inflate(R.menu.home_channel_novelinfo_more);

        clNovel.setOnClickListener(new NovelClickListener(this, ChannelAdapter.this));

        View.OnLongClickListener onLongClickListener = new NovelLongClickListener(this, ChannelAdapter.this);

        // One click listener is shared by the more icon, the name and the author, and one
        // long-click listener by the container, the name and the author; only the container's
        // plain click goes to NovelClickListener.
        View.OnClickListener onClickListener = new NovelMoreClickListener(this, ChannelAdapter.this);

        clNovel.setOnLongClickListener(onLongClickListener);

        ivMore.setOnClickListener(onClickListener);

        tvNovelName.setOnClickListener(onClickListener);
        tvNovelName.setOnLongClickListener(onLongClickListener);

        tvNovelAuthor.setOnClickListener(onClickListener);
        tvNovelAuthor.setOnLongClickListener(onLongClickListener);

        moreMenu.setOnMenuItemClickListener(new NovelMenuItemClickListener(this, ChannelAdapter.this));
      }
    }
  }
}
