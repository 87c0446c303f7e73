package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Account;

/**
 * A single shared AccountSource that forwards every call to the delegate given to getInstance.
 */
public class SingletonAccountSource implements AccountSource {

    private static SingletonAccountSource instance;

    private AccountSource delegate;

    private SingletonAccountSource(AccountSource delegate) {
        this.delegate = checkNotNull(delegate);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static SingletonAccountSource getInstance(AccountSource delegate) {
        if (instance == null || instance.delegate != delegate) {
            instance = new SingletonAccountSource(delegate);
        }
        return instance;
    }

    @Override
    public void fetchAccount(DataCallback<Account> accountCallback) {
        delegate.fetchAccount(accountCallback);
    }

}
