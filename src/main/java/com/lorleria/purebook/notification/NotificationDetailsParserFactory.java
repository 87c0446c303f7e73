/*
 * Creates a notification details parser for a given HTML string.
 */
package com.lorleria.purebook.notification;

public abstract class NotificationDetailsParserFactory {

    public abstract NotificationDetailsParser createParser(String html);
}
