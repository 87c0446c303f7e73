package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.User;

/**
 * The signed-in user, read synchronously (call it off the main thread); null when signed out.
 */
public interface UserStore {
    User getUser();
}
