/*
 * Wraps a list of Comment objects with a code and a total count; commentTotal is stored separately
 * and need not equal the list's size, and the class has no deepClone.
 */
package com.lorleria.purebook.data;

import java.util.List;

public class Comments {
    private String code;
    private List<Comment> commentList;
    private int commentTotal;

    public String getCode() {
        return code;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }
}
