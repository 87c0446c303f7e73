/*
 * Extracts the sender, date and content of one message notification from its HTML by locating the
 * table that directly follows an element with classes big and o. The number of rows in that
 * table's first tbody picks one of two layouts, and each layout fixes which row and cell hold each
 * value. Every getter computes its value once and caches it in a field, so the HTML is queried at
 * most once per value.
 */
package com.lorleria.purebook.notification;

import com.lorleria.purebook.util.HtmlTextUtils;
import com.lorleria.purebook.util.Logger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MessageNotificationDetailsParser extends NotificationDetailsParser {

    /**
     * Keeps only the first substring shaped as a four-digit year, two-digit month and day, a
     * space, and two-digit hour, minute and second.
     */
    private static Pattern DATE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    private String sender;
    private String content;
    private String date;
    private Integer layoutType;
    private Boolean contentFlag;
    private Elements contentElements;

    public MessageNotificationDetailsParser(String html) {
        super(html);
    }

    private Elements selectContentElements() {
        if (null == contentElements) {
            // Layout 1 reads content from row 1, cell 1; layout 2 from row 4, cell 0; an unknown
            // layout yields an empty selection, which makes hasContent false.
            int layoutType = detectLayoutType();
            switch (layoutType) {
                case 1:
                    Elements links1 = getDocument().select(".big.o + table > tbody:first-child > tr:eq(1) > td:eq(1)");
                    contentElements = links1;
                    break;

                case 2:
                    Elements links2 = getDocument().select(".big.o + table > tbody:first-child > tr:eq(4) > td:eq(0)");
                    contentElements = links2;
                    break;

                case -1:
                default:
                    contentElements = new Elements();
                    break;
            }
        }
        return contentElements;
    }

    // return -1 if error has occurred
    private int detectLayoutType() {
        if (null == layoutType) {
            ArrayList<Element> sendersLink = getDocument().select(".big.o + table > tbody:first-child > tr");
            // Seven rows mean layout 2 and three rows mean layout 1; any other count is logged
            // once and cached as -1, which turns sender and date into empty strings and content
            // into an empty selection.
            if (sendersLink.size() == 7) {
                layoutType = 2;
            } else if (sendersLink.size() == 3) {
                layoutType = 1;
            } else {
                layoutType = -1;
                Logger.error("JJMessageNotificationDetailsParser", "Unknown message notification details html");
            }
        }
        return layoutType;
    }

    @Override
    protected Document.OutputSettings createOutputSettings() {
        return new Document.OutputSettings().prettyPrint(false);
    }

    @Override
    public String getContent() {
        if (null == content) {
            content = HtmlTextUtils.htmlToText(selectContentElements().html());
        }
        return content;
    }

    @Override
    public String getDate() {
        if (null == date) {
            // The local date shadows the field; only this.date is cached, and the final return
            // reads the field.
            String date;
            int layoutType = detectLayoutType();
            switch (layoutType) {
                case 1:
                    date = getDocument().select(".big.o + table > tbody:first-child > tr:eq(2) > td:eq(1)").text();
                    break;

                case 2:
                    date = getDocument().select(".big.o + table > tbody:first-child > tr:eq(5) > td:eq(0)").text();
                    break;

                case -1:
                default:
                    date = "";
                    break;
            }

            // With an unknown layout the matcher runs on an empty string, so the cached date
            // becomes empty.
            Matcher matcher = DATE_PATTERN.matcher(date);
            this.date = matcher.find() ? matcher.group() : "";
        }

        return date;
    }

    @Override
    public String getSender() {
        if (null == sender) {
            int layoutType = detectLayoutType();
            switch (layoutType) {
                case 1:
                    // Layout 1 keeps the sender in row 0, cell 1, and layout 2 in row 2, cell 0.
                    sender = getDocument().select(".big.o + table > tbody:first-child > tr:eq(0) > td:eq(1)").text();
                    break;

                case 2:
                    sender = getDocument().select(".big.o + table > tbody:first-child > tr:eq(2) > td:eq(0)").text();
                    break;

                case -1:
                default:
                    sender = "";
                    break;
            }
        }
        return sender;
    }

    @Override
    public boolean hasContent() {
        if (null == contentFlag) {
            contentFlag = !selectContentElements().isEmpty();
        }

        return contentFlag;
    }
}
