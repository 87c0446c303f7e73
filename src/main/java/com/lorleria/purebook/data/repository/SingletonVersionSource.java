package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Version;

/**
 * A shared VersionSource that forwards to one delegate.
 */
public class SingletonVersionSource implements VersionSource {

    private static SingletonVersionSource instance;

    private VersionSource delegate;

    private SingletonVersionSource(VersionSource delegate) {
        this.delegate = e.c.b.a.e_2.i(delegate);
    }

    /**
     * The first call's delegate is kept; arguments to later calls are ignored.
     */
    public static SingletonVersionSource getInstance(VersionSource delegate) {
        if (instance == null) {
            instance = new SingletonVersionSource(delegate);
        }
        return instance;
    }

    @Override
    public void fetchVersion(DataCallback<Version> callback) {
        delegate.fetchVersion(callback);
    }

}
