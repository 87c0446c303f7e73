package com.lorleria.purebook.home;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.ReadTrace;

import java.util.List;

public interface HomeView extends BaseView<HomePresenter> {

    void hideChannels();

    void showChannels();

    void showChannelList(List<Channel> channelList);

    void showChannelsLoaded();

    void showProgress();

    void hideProgress();

    void showReadTraces(List<ReadTrace> traces);

    /**
     * start() calls this before the first channel load, so the views must be usable once it
     * returns.
     */
    void initViews();

    void showReadTraceError();
}
