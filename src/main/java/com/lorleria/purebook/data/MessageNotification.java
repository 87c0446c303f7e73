/*
 * Holds one message summary from a list response, with each JSON key renamed to a Java field
 * through @SerializedName. Every value is a String except the type, which Gson reads as an int.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

public class MessageNotification {
    /**
     * smsId, kept as a String.
     */
    @SerializedName("smsId")
    private String id;

    @SerializedName("receiveName")
    private String recipient;

    /**
     * Stays the raw String from smsDate. No parsing happens here, so its format is whatever the
     * payload carries.
     */
    @SerializedName("smsDate")
    private String releaseDate;

    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    @SerializedName("review")
    private String reviewed;

    @SerializedName("sendName")
    private String sender;

    @SerializedName("smsSubject")
    private String subject;

    /**
     * Read from smsClassType as an int; an absent key leaves it at 0.
     */
    @SerializedName("smsClassType")
    private int type;

    public String getId() {
        return id;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getReviewed() {
        return reviewed;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }
}
