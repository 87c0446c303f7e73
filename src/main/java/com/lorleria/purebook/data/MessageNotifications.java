/*
 * Wraps a message list response: a code, a count and the MessageNotification entries read from the
 * JSON key allSms.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageNotifications {
    private String code;

    @SerializedName("allSms")
    private List<MessageNotification> messageNotifications;

    /**
     * Taken from the payload as is and never checked against the list's size. The list stays null
     * if allSms is missing.
     */
    private int count;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<MessageNotification> getMessageNotifications() {
        return messageNotifications;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessageNotifications(List<MessageNotification> messageNotifications) {
        this.messageNotifications = messageNotifications;
    }
}
