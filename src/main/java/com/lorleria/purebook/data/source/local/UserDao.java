package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.User;

/**
 * The User table, holding the signed-in user only.
 */
public abstract class UserDao implements UserStore {
    /**
     * Replaces the stored user.
     */
    public abstract void saveUser(User user);

    @Override
    public abstract User getUser();

    public abstract void deleteUser();
}
