package com.lorleria.purebook.home;

import com.lorleria.purebook.BasePresenter;

public interface HomePresenter extends BasePresenter {

    /**
     * Only one load runs at a time. A call made while a load is in flight is dropped, not queued.
     */
    void loadChannels(String channelName);

    void loadReadTraces();

    void reload();

    /**
     * The trace is deleted either way; listEmpty only decides whether the view hides the read traces.
     */
    void removeTrace(String novelId, boolean listEmpty);
}
