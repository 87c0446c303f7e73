/*
 * Pairs a reader id with an author id; the constructor sets both, and either can be replaced later
 * through its setter, with nulls stored as given.
 */
package com.lorleria.purebook.data;

public class UserAuthor {
    private String readerId;
    private String authorId;

    public UserAuthor(String readerId, String authorId) {
        this.readerId = readerId;
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getReaderId() {
        return readerId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }
}
