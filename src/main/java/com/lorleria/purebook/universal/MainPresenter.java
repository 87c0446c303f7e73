package com.lorleria.purebook.universal;

import com.lorleria.purebook.BasePresenter;

public interface MainPresenter extends BasePresenter {

    /**
     * versionCode is the caller's own version, which the fetched one is compared against.
     */
    void checkVersion(int versionCode);
}
