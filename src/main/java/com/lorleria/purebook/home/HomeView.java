/*
 * Screen contract the home presenter drives: progress and retry toggles, channels and tags, and
 * showing or hiding the read traces list.
 */
package com.lorleria.purebook.home;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.ReadTrace;

import java.util.List;

public interface HomeView extends BaseView<HomePresenter> {

    void hideRetry();

    void showRetry();

    void showChannels(List<Channel> channelList);

    void showTags();

    void showProgress();

    void hideProgress();

    void showReadTraces(List<ReadTrace> traces);

    void initViews();

    void hideReadTraces();
}
