package com.lorleria.purebook.util;

/**
 * Builds the app's shared objects once (per Application) and hands each screen its presenter.
 */
public final class AppInjector {

    private AppInjector() {
    }

    // ==== network (data-remote) ====

    // ==== storage and repositories (data-local) ====

    // ==== start, login, settings, search, react native (universal) ====

    // ==== home, library, followings, author column ====

    // ==== novel info, comments, mine ====

    // ==== reader, catalog, download ====
}
