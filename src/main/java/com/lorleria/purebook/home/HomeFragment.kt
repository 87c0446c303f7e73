/*
 * Builds the home screen: a horizontal strip of recent reading traces, a row of tag buttons, a
 * retry panel and a vertical stack of channel sections, each a horizontal snapping list of novel
 * covers. A presenter drives the screen through the view methods, and the fragment sends refresh,
 * retry, trace deletion, resume and event-bus events back to it. Channels are added in batches
 * sized from the scroll container's height: one screen's worth at once, then two screens' worth
 * each time the user scrolls to the bottom. All views are reached through a binding that is nulled
 * in onDestroyView, and a new channel list replaces every tagged channel view.
 */
package com.lorleria.purebook.home

import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lorleria.purebook.BaseFragment
import com.lorleria.purebook.R
import com.lorleria.purebook.binding.HomeFragmentBinding
import com.lorleria.purebook.binding.ItemRecyclerHomeChannelBinding
import com.lorleria.purebook.binding.ReadTraceItemBinding
import com.lorleria.purebook.catalog.NovelCatalogActivity
import com.lorleria.purebook.catalog.NovelCatalogTarget
import com.lorleria.purebook.data.Channel
import com.lorleria.purebook.data.Channel.NovelInfo
import com.lorleria.purebook.data.ReadTrace
import com.lorleria.purebook.global.GlideApp
import com.lorleria.purebook.global.PageSnapHelper
import com.lorleria.purebook.novelinfo.NovelInfoActivity
import com.lorleria.purebook.reader.ReaderActivity
import com.lorleria.purebook.util.AppInjector
import com.lorleria.purebook.util.ClickDebouncer
import com.lorleria.purebook.util.UiHelper
import com.lorleria.purebook.util.ViewUtils
import kotlin.math.ceil
import mehdi.sakout.fancybuttons.FancyButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<HomePresenter>(), HomeView {
  /**
   * Shared by every channel insertion in addChannels, so each new section slides up from the
   * bottom over 350 ms.
   */
  private val slideTransition = Slide(Gravity.BOTTOM).apply { duration = 350 }
  /**
   * Ties the refresh spinner to the debouncer: its onPressed callback turns the spinner on and
   * onConfirmed turns it off, and showProgress and hideProgress call into this debouncer.
   */
  private val loadingIndicator = run {
    val action = object : ClickDebouncer.Callback {
      override fun onPressed() {
        binding.swipeRefreshLayout.isRefreshing = true
      }

      override fun onConfirmed() {
        binding.swipeRefreshLayout.isRefreshing = false
      }
    }
    ClickDebouncer(action)
  }
  /**
   * Pixel height of one channel section, read in initViews and used by calcLoadCount to estimate
   * how many sections fill the screen.
   */
  private var channelHeight = 0
  private lateinit var mReadTraceAdapter: ReadTraceAdapter
  /**
   * Kept so a later showChannels can detach the old listener; otherwise the previous channel list
   * would keep loading on scroll.
   */
  private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
  /**
   * True from the start of addChannels until its posted runnable runs, so scroll events fired
   * while a batch is being added do not start another batch.
   */
  private var isLoadingChannels: Boolean = false
  private var _binding: HomeFragmentBinding? = null
  /**
   * Throws if read before createView sets the binding or after onDestroyView clears it.
   */
  private val binding: HomeFragmentBinding get() = _binding!!

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
    HomeFragmentBinding.inflate(inflater, container, false).also { _binding = it }.root

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    EventBus.getDefault().register(this)
    AppInjector.inject(this)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSwitchHomeEvent(event: Tagged) {
    presenter.loadChannels(event.tag)
  }

  override fun initViews() {
    channelHeight = getDimensionPixels(R.dimen.home_channel_height).toInt()
    mReadTraceAdapter = ReadTraceAdapter(object : ReadTraceAdapter.OnItemClickListener {
      override fun onReadTraceClick(readTrace: ReadTrace) {
        context?.apply { ReaderActivity.start(this, readTrace.novelId, readTrace.novelName) }
      }
    }, object : ReadTraceAdapter.OnItemDeleteListener {
      override fun onReadTraceDelete(readTrace: ReadTrace, itemsEmpty: Boolean) {
        presenter.removeTrace(readTrace.novelId, itemsEmpty)
      }
    })
    binding.readTraceList.apply {
      layoutManager =
        LinearLayoutManager(this@HomeFragment.context, LinearLayoutManager.HORIZONTAL, false)
      adapter = mReadTraceAdapter
    }
    addTagButton(R.string.home_tag_name_ranking_list, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_categories, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_ongoing, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_finished, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_editor_picks, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_new_vip_works, View.OnClickListener {})
    addTagButton(R.string.home_tag_name_new_authors, View.OnClickListener {})
    binding.retryButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        presenter.reload()
      }
    })
    binding.swipeRefreshLayout.apply {
      // Pull-to-refresh and the retry button both ask the presenter to reload.
      setOnRefreshListener { presenter.reload() }
      UiHelper.applyRefreshColors(this@HomeFragment.context, this)
    }
  }

  override fun showReadTraces(readTraces: List<ReadTrace>) {
    ViewUtils.showAll(binding.readTraceList, binding.readTraceLabel)
    mReadTraceAdapter.setReadTraces(readTraces)
  }

  override fun hideReadTraces() {
    // Only hiding is animated; showReadTraces shows the strip without a transition.
    TransitionManager.beginDelayedTransition(binding.containerLayout)
    ViewUtils.hideAll(binding.readTraceList, binding.readTraceLabel)
  }

  override fun showChannels(homeChannels: List<Channel>) {
    // An empty list returns early and leaves the channels already shown in place.
    if (homeChannels.isEmpty()) return
    removeChannelViews()
    val channelCount = homeChannels.size
    val firstScreenLoadCount = calcLoadCount(true).coerceAtMost(channelCount)
    addChannels(homeChannels.subList(0, firstScreenLoadCount), true)
    val viewTreeObserver = binding.scrollContainer.viewTreeObserver
    // Detaches the listener built for the previous channel list before a new one is installed for
    // this list.
    scrollListener?.apply { viewTreeObserver.removeOnScrollChangedListener(this) }
    val scrollLoadCount = calcLoadCount(false)
    scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
      // Index of the next channel not yet added; it starts past the first-screen batch.
      private var loadIndex = firstScreenLoadCount
      override fun onScrollChanged() {
        // Loads only when no batch is in progress, the container cannot scroll further down, and
        // channels remain. Example: 10 channels, first batch 4, scroll batch 8: at the bottom,
        // subList(4, 10) is added and loadIndex becomes 12, so the check fails from then on.
        if (!isLoadingChannels && !binding.scrollContainer.canScrollVertically(1)
            && loadIndex <= channelCount - 1
        ) {
          // Caps the end index at channelCount so the last batch can be shorter than
          // scrollLoadCount.
          val nextScreenLoadCount =
            (loadIndex + scrollLoadCount).coerceAtMost(channelCount - 1 + 1)
          addChannels(homeChannels.subList(loadIndex, nextScreenLoadCount), false)
          loadIndex += scrollLoadCount
        }
      }
    }
    viewTreeObserver.addOnScrollChangedListener(scrollListener)
  }

  override fun showProgress() = loadingIndicator.onPress()

  override fun hideProgress() = loadingIndicator.tryDispatch()

  override fun showTags() {
    binding.tagsLayout.visibility = View.VISIBLE
  }

  override fun showRetry() {
    binding.retryLayout.visibility = View.VISIBLE
  }

  override fun hideRetry() {
    binding.retryLayout.visibility = View.GONE
  }

  private fun addTagButton(textId: Int, listener: View.OnClickListener) {
    val button = ViewUtils.inflate(binding.tagsLayout, R.layout.widget_home_tag) as FancyButton
    button.setText(getString(textId))
    button.setOnClickListener(listener)
    binding.tagsLayout.addView(button)
  }

  /**
   * Returns how many channel sections fit in one screen height (first screen) or two (each scroll
   * batch), rounded up. Example: container 1800 px, channel 500 px gives ceil(3.6) = 4 for the
   * first screen and ceil(7.2) = 8 per scroll batch. A container with zero height gives 0.
   */
  private fun calcLoadCount(forFirstScreen: Boolean): Int {
    val callRatio = if (forFirstScreen) 1f else 2f
    return ceil(callRatio * binding.scrollContainer.height / channelHeight).toInt()
  }

  private fun removeChannelViews() {
    // The first child is not a channel view and is always kept
    for (i in binding.containerLayout.childCount - 1 downTo 1) {
      val view = binding.containerLayout.getChildAt(i)
      if ("CHANNEL_VIEW_TAG" == view.tag) binding.containerLayout.removeView(view)
    }
  }

  /**
   * Inflates one section per channel into the container, tags it for removeChannelViews, and gives
   * only the first section of the first batch an extra top margin.
   */
  private fun addChannels(homeChannels: List<Channel>, firstTime: Boolean) {
    isLoadingChannels = true
    var firstTopMargin = true
    for (homeChannel in homeChannels) {
      // Channels with a null or empty novel list get no section and do not use up the
      // first-section margin.
      if (homeChannel.novelsInfo == null || homeChannel.novelsInfo.isEmpty()) {
        continue
      }
      val parent = binding.containerLayout
      val layout = ViewUtils.inflate(parent, R.layout.layout_home_channel)
      if (firstTime && firstTopMargin) {
        val marginLayoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = getDimensionPixels(R.dimen.margin).toInt()
        firstTopMargin = false
      }
      val channelNameTextView = layout.findViewById<TextView>(R.id.tv_channel_name)!!
      channelNameTextView.text = homeChannel.channelName
      val channelId = homeChannel.channelId
      val moreTextView = layout.findViewById<TextView>(R.id.tv_more)!!
      // The "more" link is shown only when the whole channel id is digits, because the pattern is
      // anchored at both ends: "42" matches, "a42" and an empty id do not.
      if (NUMERIC_REGEX.containsMatchIn(channelId)) {
        moreTextView.setOnClickListener {
          openReactNativePage("Channel", channelId)
        }
      } else {
        moreTextView.visibility = View.GONE
      }
      val recyclerView = layout.findViewById<RecyclerView>(R.id.recycler_view)!!
      recyclerView.layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      recyclerView.adapter = NovelAdapter(homeChannel.novelsInfo, object : NovelAdapter.NovelItemListener {
        override fun onShowBriefIntro(novelInfo: NovelInfo) =
          showMessage(novelInfo.novelBriefIntro)

        override fun onOpenCatalog(novelInfo: NovelInfo) {
          context?.apply {
            val target = NovelCatalogTarget()
            target.novelId = novelInfo.novelId
            target.novelName = novelInfo.novelName
            // The catalog target is built as a remote novel with chapterNumber -1.
            target.chapterNumber = -1
            target.isLocal = false
            NovelCatalogActivity.start(this, target)
          }
        }

        override fun onReadNovel(novelInfo: NovelInfo) {
          context?.apply { ReaderActivity.start(this, novelInfo.novelId, novelInfo.novelName) }
        }

        override fun onOpenNovelInfo(novelInfo: NovelInfo) {
          activity?.let { NovelInfoActivity.launch(it, novelInfo.novelId) }
        }
      })
      PageSnapHelper.attachTo(recyclerView)
      layout.tag = "CHANNEL_VIEW_TAG"
      TransitionManager.beginDelayedTransition(binding.containerLayout, slideTransition)
      binding.containerLayout.addView(layout)
    }
    // The flag is cleared in a posted runnable, which runs on the main thread only after this
    // method returns, so scroll changes raised by the views just added are ignored.
    binding.containerLayout.post(object : Runnable {
      override fun run() {
        isLoadingChannels = false
      }
    })
  }

  override fun onResume() {
    super.onResume()
    // Read traces are reloaded on every resume, so the strip shows reading done on other screens.
    presenter.loadReadTraces()
  }

  /**
   * Holds every trace handed to setReadTraces but shows at most the first ten, loading only each
   * cover image into its item.
   */
  class ReadTraceAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onItemDeleteListener: OnItemDeleteListener,
  ) : RecyclerView.Adapter<ReadTraceAdapter.ReadTraceViewHolder>() {

    private val readTraces: MutableList<ReadTrace> = mutableListOf()

    /**
     * Caps the visible items at ten however many traces are stored.
     */
    override fun getItemCount() = readTraces.size.coerceAtMost(10)

    override fun onBindViewHolder(holder: ReadTraceViewHolder, position: Int) {
      val readTrace = readTraces[position]
      GlideApp.with(holder.itemView.context)
        .load(readTrace.novelCover)
        .transition(DrawableTransitionOptions.withCrossFade())
        .centerCrop()
        .into(holder.binding.novelCover)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      ReadTraceViewHolder(
        ReadTraceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      )

    fun setReadTraces(readTraces: List<ReadTrace>) {
      // Guava's checkNotNull throws NullPointerException on a null list before the stored traces
      // are touched.
      com.google.common.base.Preconditions.checkNotNull(readTraces)
      this.readTraces.clear()
      this.readTraces.addAll(readTraces)
      notifyDataSetChanged()
    }

    interface OnItemClickListener {
      fun onReadTraceClick(readTrace: ReadTrace)
    }

    interface OnItemDeleteListener {
      fun onReadTraceDelete(readTrace: ReadTrace, itemsEmpty: Boolean)
    }

    inner class ReadTraceViewHolder(val binding: ReadTraceItemBinding) :
      RecyclerView.ViewHolder(binding.root) {
      init {
        binding.novelCover.setOnClickListener {
          // adapterPosition is negative while the holder has no current position, so the click is
          // ignored instead of indexing the list.
          if (adapterPosition < 0) return@setOnClickListener
          onItemClickListener.onReadTraceClick(readTraces[adapterPosition])
        }
        binding.clearTrace.setOnClickListener {
          val adapterPosition = adapterPosition
          if (adapterPosition < 0) return@setOnClickListener
          // Example: 12 stored and 10 shown; deleting one leaves 11 stored and still 10 shown, so
          // an insertion at index 9 is reported. With 5 stored, 4 remain and no insertion is
          // reported.
          val shownCount = itemCount
          val deletedTrace = readTraces.removeAt(adapterPosition)
          // The presenter is told whether this deletion removed the last stored trace.
          onItemDeleteListener.onReadTraceDelete(deletedTrace, readTraces.size == 0)
          notifyItemRemoved(adapterPosition)
          // With more traces stored than shown, the next stored one fills the freed last slot.
          if (itemCount == shownCount) notifyItemInserted(shownCount - 1)
        }
      }
    }
  }

  /**
   * Binds a fixed list of one channel's novels; taps open the novel's info, while long presses and
   * taps on the name, author or more icon open a popup with read, brief intro and catalog actions.
   */
  class NovelAdapter(
    private val channelNovelsInfo: List<NovelInfo>,
    private val itemListener: NovelItemListener,
  ) : RecyclerView.Adapter<NovelAdapter.NovelViewHolder>() {
    override fun getItemCount() = channelNovelsInfo.size

    override fun onBindViewHolder(holder: NovelViewHolder, position: Int) {
      val novelInfo = channelNovelsInfo[position]
      GlideApp.with(holder.itemView.context)
        .load(novelInfo.novelCover)
        .transition(DrawableTransitionOptions.withCrossFade())
        .centerCrop()
        .into(holder.binding.ivNovelCover)
      holder.binding.tvNovelName.text = novelInfo.novelName
      holder.binding.tvNovelAuthor.text = novelInfo.authorName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      NovelViewHolder(
        ItemRecyclerHomeChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      )

    interface NovelItemListener {
      fun onReadNovel(novelInfo: NovelInfo)
      fun onOpenNovelInfo(novelInfo: NovelInfo)
      fun onShowBriefIntro(novelInfo: NovelInfo)
      fun onOpenCatalog(novelInfo: NovelInfo)
    }

    inner class NovelViewHolder(val binding: ItemRecyclerHomeChannelBinding) :
      RecyclerView.ViewHolder(binding.root) {
      /**
       * One popup per holder, anchored to the more icon and reused for every novel this holder
       * binds.
       */
      val moreMenu: PopupMenu =
        PopupMenu(itemView.context, binding.ivMore).apply {
          inflate(R.menu.home_channel_novelinfo_more)
        }

      init {
        binding.container.setOnClickListener {
          itemListener.onOpenNovelInfo(channelNovelsInfo[adapterPosition])
        }
        val showMoreListener = View.OnClickListener { moreMenu.show() }
        val longClickListener =
          View.OnLongClickListener { binding.ivMore.callOnClick() }
        binding.container.setOnLongClickListener(longClickListener)
        binding.ivMore.setOnClickListener(showMoreListener)
        binding.tvNovelName.setOnClickListener(showMoreListener)
        binding.tvNovelName.setOnLongClickListener(longClickListener)
        binding.tvNovelAuthor.setOnClickListener(showMoreListener)
        binding.tvNovelAuthor.setOnLongClickListener(longClickListener)
        moreMenu.setOnMenuItemClickListener { item: MenuItem ->
          val novelInfo = channelNovelsInfo[adapterPosition]
          when (item.itemId) {
            R.id.read -> {
              itemListener.onReadNovel(novelInfo)
              return@setOnMenuItemClickListener true
            }

            R.id.brief_intro -> {
              itemListener.onShowBriefIntro(novelInfo)
              return@setOnMenuItemClickListener true
            }

            R.id.catalog -> {
              itemListener.onOpenCatalog(novelInfo)
              return@setOnMenuItemClickListener true
            }

            else -> return@setOnMenuItemClickListener false
          }
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(): HomeFragment = HomeFragment()

    private val NUMERIC_REGEX = Regex("^\\d+$")
  }
}
