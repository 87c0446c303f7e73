package com.lorleria.purebook.universal;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.SingletonVersionSource;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Logger;

public class MainPresenterImpl implements MainPresenter {

    private MainView view;

    private SingletonVersionSource versionSource;

    public MainPresenterImpl(MainView view, SingletonVersionSource versionSource) {
        this.view = Preconditions.checkNotNull(view);
        this.versionSource = Preconditions.checkNotNull(versionSource);
        // The presenter registers itself in the constructor, so the view has one as soon as this
        // object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void onDestroy() {
        // A replacement view is swapped in, so a late fetchVersion callback never reaches the
        // detached activity.
        view = EmptyListeners.emptyMainView();
    }

    @Override
    public void checkVersion(int versionCode) {
        versionSource.fetchVersion(new DataCallback<Version>() {
            @Override
            public void onSuccess(Version version) {
                // An empty message is only logged because the dialog text is built from it. An
                // equal or older version, or a fetch error, shows nothing.
                if (Strings.isNullOrEmpty(version.getMessage())) {
                    Logger.error("MainPresenter", "Version message is empty");
                } else if (version.getVersionCode() > versionCode) {
                    view.showUpdateDialog(version);
                }
            }

            @Override
            public void onError(ErrorType errorType) {
            }
        });
    }
}
