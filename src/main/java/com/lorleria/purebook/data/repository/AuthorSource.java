/*
 * Lists authors, reports whether one is followed, follows or unfollows one with a result callback,
 * and stores a list of authors without any callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Author;

import java.util.List;

public interface AuthorSource {

    void getAuthors(ListCallback<Author> callback);

    void getFollowStatus(String authorId, DataCallback<Boolean> callback);

    void unfollowAuthor(Author author, ActionCallback callback);

    void followAuthor(Author author, ActionCallback callback);

    void saveAuthors(List<Author> authors);

}
