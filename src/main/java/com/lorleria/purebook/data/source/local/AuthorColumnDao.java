/*
 * Writes and reads author columns with their lists of works; the database supplies the abstract
 * operations, and insertAuthorColumnAndWorks chains them to store a column and replace its works
 * in one call.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.AuthorColumn;

import java.util.List;

public abstract class AuthorColumnDao {

    public abstract void insertAuthorColumn(AuthorColumn authorColumn);

    public abstract void updateAuthorColumn(AuthorColumn authorColumn);

    public abstract void insertWorks(List<AuthorColumn.Works> worksList);

    public abstract void deleteWorksByAuthorId(String authorId);

    public abstract List<AuthorColumn.Works> getWorksByAuthorId(String authorId);

    public abstract AuthorColumn.Works getWorkByWorkId(String workId);

    public abstract AuthorColumn getAuthorColumn(String authorId);

    /**
     * Steps run in this order: insert the column row, delete every stored work for its author id,
     * update the row, then insert the new works. A null or empty works list returns after the
     * delete, so the author is left with no stored works.
     */
    public void insertAuthorColumnAndWorks(AuthorColumn authorColumn) {
        insertAuthorColumn(authorColumn);
        deleteWorksByAuthorId(authorColumn.getAuthorId());
        updateAuthorColumn(authorColumn);
        if (authorColumn.getWorks() == null || authorColumn.getWorks().size() == 0) return;
        insertWorks(authorColumn.getWorks());
    }
}
