/*
 * Keeps one search entry: the text, a hash of it from HashUtils, and the time of the search.
 * Content and hash are rejected when null, both at construction and through their setters.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.HashUtils;

import com.google.common.base.Preconditions;

import java.util.Date;

public class SearchTrace {
    private String content;
    private String contentHash;
    private Date searchDate;

    public SearchTrace(String content, Date searchDate) {
        // checkNotNull throws NullPointerException for a null content, so the hash call below is
        // reached only with a non-null string.
        this.content = Preconditions.checkNotNull(content);
        // The hash is taken of the raw argument, before the null check.
        this.contentHash = Preconditions.checkNotNull(HashUtils.hashString(content));
        this.searchDate = searchDate;
    }

    public String getContent() {
        return content;
    }

    public String getContentHash() {
        return contentHash;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    /**
     * Changing the content does not recompute contentHash, so a caller that changes one must set
     * the other to keep them matching.
     */
    public void setContent(String content) {
        this.content = Preconditions.checkNotNull(content);
    }

    public void setContentHash(String contentHash) {
        this.contentHash = Preconditions.checkNotNull(contentHash);
    }

    /**
     * searchDate may be null; only content and hash are checked.
     */
    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }
}
