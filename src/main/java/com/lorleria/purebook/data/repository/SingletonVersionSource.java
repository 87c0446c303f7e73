package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Version;

/**
 * A shared VersionSource that forwards to one delegate.
 */
public class SingletonVersionSource implements VersionSource {

    private static SingletonVersionSource instance;

    private VersionSource delegate;

    private SingletonVersionSource(VersionSource delegate) {
        this.delegate = checkNotNull(delegate);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static SingletonVersionSource getInstance(VersionSource delegate) {
        if (instance == null || instance.delegate != delegate) {
            instance = new SingletonVersionSource(delegate);
        }
        return instance;
    }

    @Override
    public void fetchVersion(DataCallback<Version> callback) {
        delegate.fetchVersion(callback);
    }

}
