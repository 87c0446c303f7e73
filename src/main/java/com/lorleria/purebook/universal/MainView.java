package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Version;

public interface MainView extends BaseView<MainPresenter> {

    void showUpdateDialog(Version version);

    /**
     * Called from the presenter's start() to build the tabs and the toolbar.
     */
    void initViews();
}
