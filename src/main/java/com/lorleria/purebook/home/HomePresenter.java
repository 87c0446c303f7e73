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
     * The trace is deleted either way; showError only decides whether the view reports an error.
     */
    void removeTrace(String novelId, boolean showError);
}
