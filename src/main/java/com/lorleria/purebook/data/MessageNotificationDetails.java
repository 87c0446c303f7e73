/*
 * Holds the subject, body and release date of a single message as plain Strings with no key
 * renames, so Gson would match them by field name. No parsing or checks happen here.
 */
package com.lorleria.purebook.data;

public class MessageNotificationDetails {
    private String body;
    private String releaseDate;
    private String subject;

    public String getBody() {
        return body;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
