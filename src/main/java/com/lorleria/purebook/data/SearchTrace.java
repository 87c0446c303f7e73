package com.lorleria.purebook.data;

import com.lorleria.purebook.util.HashUtils;

import e.c.b.a.e_2;

import java.util.Date;

public class SearchTrace {
    private String content;
    private String contentHash;
    private Date searchDate;

    public SearchTrace(String content, Date searchDate) {
        this.content = e_2.i(content);
        // The hash is taken of the raw argument, before e_2.i is applied.
        this.contentHash = e_2.i(HashUtils.hashString(content));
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
     * Does not update contentHash. Call setContentHash as well, or the hash still reflects the old
     * content.
     */
    public void setContent(String content) {
        this.content = e_2.i(content);
    }

    public void setContentHash(String contentHash) {
        this.contentHash = e_2.i(contentHash);
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }
}
