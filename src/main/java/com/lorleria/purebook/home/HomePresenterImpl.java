/*
 * Drives the home screen: it asks one repository for the channels of the current channel name and
 * another for read traces, and pushes the results into the HomeView. A loading flag lets only one
 * channel request run at a time. The last accepted channel name is kept, so start and reload
 * repeat it. onDestroy swaps in a no-op view, so callbacks that arrive later change nothing on
 * screen.
 */
package com.lorleria.purebook.home;

import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.data.repository.ChannelRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.ReadTraceRepository;
import com.lorleria.purebook.util.AppSettings;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.List;

public class HomePresenterImpl implements HomePresenter {

  private HomeView view;
  private final ChannelRepository channelRepository;
  private final ReadTraceRepository readTraceRepository;

  /**
   * Set before each channel request and cleared in both callbacks; while it is true, loadChannels
   * calls are dropped, not queued.
   */
  private boolean loading = false;
  private String channelName;

  public HomePresenterImpl(HomeView view,
                           ChannelRepository channelRepository,
                           ReadTraceRepository readTraceRepository,
                           AppSettings settings) {
    this.view = Preconditions.checkNotNull(view);
    this.channelRepository = Preconditions.checkNotNull(channelRepository);
    this.readTraceRepository = Preconditions.checkNotNull(readTraceRepository);
    this.channelName = settings.getDefaultHome();
    this.view.setPresenter(this);
  }

  @Override
  public void loadChannels(String channelName) {
    // A call made while a request is pending is ignored along with its name: loadChannels("a")
    // then loadChannels("b") before "a" answers leaves channelName at "a".
    if (loading) {
      return;
    }
    loading = true;
    this.channelName = channelName;

    // The retry view stays hidden while loading and is shown on error; the channels on screen then
    // keep their previous contents, because showChannels is not called.
    view.hideRetry();
    view.showProgress();
    channelRepository.getChannels(channelName, new ListCallback<Channel>() {

      @Override
      public void onSuccess(List<Channel> items) {
        view.hideProgress();
        view.showChannels(items);
        view.showTags();
        loading = false;
      }

      @Override
      public void onError(ErrorType error) {
        view.hideProgress();
        view.showRetry();
        loading = false;
      }
    });
  }

  @Override
  public void loadReadTraces() {
    // There is no loading guard here, so each call issues its own request; on error the read
    // traces are hidden rather than kept.
    readTraceRepository.getReadTraces(new ListCallback<ReadTrace>() {

      @Override
      public void onSuccess(List<ReadTrace> traces) {
        view.showReadTraces(traces);
      }

      @Override
      public void onError(ErrorType error) {
        view.hideReadTraces();
      }
    });
  }

  @Override
  public void start() {
    view.initViews();
    reload();
  }

  @Override
  public void reload() {
    loadChannels(channelName);
  }

  @Override
  public void onDestroy() {
    // a no-op view keeps late callbacks from touching the detached one
    view = EmptyListeners.emptyHomeView();
  }

  @Override
  public void removeTrace(String novelId, boolean listEmpty) {
    readTraceRepository.deleteReadTrace(novelId);
    if (listEmpty) {
      view.hideReadTraces();
    }
  }
}
