/*
 * Declares the four values every notification details parser must extract from the parsed HTML.
 */
package com.lorleria.purebook.notification;

public abstract class NotificationDetailsParser extends HtmlParser {

    public NotificationDetailsParser(String html) {
        super(html);
    }

    public abstract String getSender();
    public abstract boolean hasContent();
    public abstract String getContent();
    public abstract String getDate();
}
