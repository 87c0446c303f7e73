package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Account;

/**
 * A single shared AccountSource that forwards every call to the delegate from the first
 * getInstance call.
 */
public class SingletonAccountSource implements AccountSource {

    private static SingletonAccountSource instance;

    private AccountSource delegate;

    private SingletonAccountSource(AccountSource delegate) {
        this.delegate = e.c.b.a.e_2.i(delegate);
    }

    /**
     * Later calls return the existing instance and ignore their argument.
     */
    public static SingletonAccountSource getInstance(AccountSource delegate) {
        if (instance == null) {
            instance = new SingletonAccountSource(delegate);
        }
        return instance;
    }

    @Override
    public void fetchAccount(DataCallback<Account> accountCallback) {
        delegate.fetchAccount(accountCallback);
    }

}
