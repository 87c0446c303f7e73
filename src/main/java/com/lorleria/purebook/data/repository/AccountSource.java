/*
 * Fetches an Account and reports it through the given callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Account;

public interface AccountSource {
    void fetchAccount(DataCallback<Account> accountCallback);
}
