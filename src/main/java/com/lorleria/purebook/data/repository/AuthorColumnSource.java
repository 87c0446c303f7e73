/*
 * Reads an AuthorColumn by id through a callback and stores one without a callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.AuthorColumn;

public interface AuthorColumnSource {

    void getAuthorColumn(String columnId, DataCallback<AuthorColumn> callback);

    void saveAuthorColumn(AuthorColumn authorColumn);

}
