/*
 * Holds account and profile values for one readerId as plain fields with getters and setters.
 * Gson's SerializedName maps JSON keys that differ from the field names, such as nickName to
 * nickname and readergrade to readerLevel, while the other fields match their keys by name.
 * deepClone gives a field-by-field copy, and toString prints most fields under their JSON key
 * names.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

public class User implements CollectionUtils.DeepCloneable<User> {
    private String readerId;
    private String email;
    private String token;
    private String code;
    @SerializedName("nickName")
    private String nickname;
    private String authorId;
    private String authorName;
    @SerializedName("readergrade")
    private String readerLevel;
    /**
     * An int, so a JSON object without this key leaves it at 0 rather than null.
     */
    private int mobileBindStatus;
    private String mobileBindUrl;
    private String mobile;
    @SerializedName("authenStatus")
    private String authStatus;
    @SerializedName("authenUrl")
    private String authUrl;
    /**
     * Read from the redpack key; as an int it stays 0 when the key is absent.
     */
    @SerializedName("redpack")
    private int redPack;
    /**
     * Has no SerializedName, so it maps to a key named cookie; toString leaves it out.
     */
    private String cookie;

    /**
     * Object.clone copies every field, and since the fields are Strings and ints and Strings are
     * immutable, the copy shares no mutable state with this object. Object.clone throws
     * CloneNotSupportedException unless the class implements Cloneable, and that exception is
     * rethrown here wrapped in a RuntimeException.
     */
    @Override
    public User deepClone() {
        try {
            return(User) super.clone();
        } catch(CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCode() {
        return code;
    }

    public String getCookie() {
        return cookie;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileBindStatus() {
        return mobileBindStatus;
    }

    public String getMobileBindUrl() {
        return mobileBindUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReaderId() {
        return readerId;
    }

    public String getReaderLevel() {
        return readerLevel;
    }

    public int getRedPack() {
        return redPack;
    }

    public String getToken() {
        return token;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBindStatus(int mobileBindStatus) {
        this.mobileBindStatus = mobileBindStatus;
    }

    public void setMobileBindUrl(String mobileBindUrl) {
        this.mobileBindUrl = mobileBindUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }

    public void setReaderLevel(String readerLevel) {
        this.readerLevel = readerLevel;
    }

    public void setRedPack(int redPack) {
        this.redPack = redPack;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Labels use the JSON key names rather than the field names, such as nickName and
     * authenStatus, and leave out code and cookie; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "User{" +
               "readerId='" + readerId + '\'' +
               ", email='" + email + '\'' +
               ", token='" + token + '\'' +
               ", nickName='" + nickname + '\'' +
               ", authorId='" + authorId + '\'' +
               ", authorName='" + authorName + '\'' +
               ", readergrade='" + readerLevel + '\'' +
               ", mobileBindStatus=" + mobileBindStatus +
               ", mobileBindUrl='" + mobileBindUrl + '\'' +
               ", mobile='" + mobile + '\'' +
               ", authenStatus='" + authStatus + '\'' +
               ", authenUrl='" + authUrl + '\'' +
               ", redpack='" + redPack + '\'' +
               '}';
    }

}
