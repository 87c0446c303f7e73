/*
 * Feeds MessageNotificationDetailsParser hand-written HTML pages and checks the sender, date and
 * content for the two table layouts it reads. A page with any other row count is expected to give
 * empty results.
 */
package com.lorleria.purebook.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorleria.purebook.notification.MessageNotificationDetailsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message details page comes in a 3-row and a 7-row table layout after ".big.o". */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationDetailsParserTest {

    /**
     * The div carries both classes, big and o, which the .big.o selector needs; the rows go into
     * the table that follows it.
     */
    private static String page(String rows) {
        return "<html><body><div class=\"big o\">Message</div><table>" + rows + "</table></body></html>";
    }

    @Test
    public void readsThreeRowLayout() {
        MessageNotificationDetailsParser parser = new MessageNotificationDetailsParser(page(
                "<tr><td>From</td><td>Editor</td></tr>"
                        + "<tr><td>Text</td><td>Line one<br>Line two</td></tr>"
                        + "<tr><td>Sent</td><td>at 2024-03-05 10:20:30 (UTC+8)</td></tr>"));
        assertEquals("Editor", parser.getSender());
        // Only the timestamp is kept: the leading "at " and the zone in brackets are dropped.
        assertEquals("2024-03-05 10:20:30", parser.getDate());
        assertTrue(parser.hasContent());
        // The <br> inside the cell becomes a newline in the content.
        assertEquals("Line one\nLine two", parser.getContent());
    }

    @Test
    public void readsSevenRowLayout() {
        // These are single-cell rows: the third holds the sender, the fifth the content and the
        // sixth the date, and the x rows are filler.
        MessageNotificationDetailsParser parser = new MessageNotificationDetailsParser(page(
                "<tr><td>x</td></tr><tr><td>x</td></tr>"
                        + "<tr><td>System</td></tr>"
                        + "<tr><td>x</td></tr>"
                        + "<tr><td><p>Your chapter was bought.</p></td></tr>"
                        + "<tr><td>2023-12-31 23:59:59</td></tr>"
                        + "<tr><td>x</td></tr>"));
        assertEquals("System", parser.getSender());
        assertEquals("2023-12-31 23:59:59", parser.getDate());
        // Trimmed because the content taken from the <p> may carry surrounding whitespace.
        assertEquals("Your chapter was bought.", parser.getContent().trim());
    }

    @Test
    public void otherLayoutHasNoContent() {
        MessageNotificationDetailsParser parser = new MessageNotificationDetailsParser(page(
                "<tr><td>From</td><td>Editor</td></tr>"));
        assertFalse(parser.hasContent());
        // With a single row the getters return empty strings, not null.
        assertEquals("", parser.getSender());
        assertEquals("", parser.getDate());
    }
}
