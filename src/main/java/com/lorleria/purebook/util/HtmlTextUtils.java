package com.lorleria.purebook.util;

import android.os.Build;
import android.text.Html;

import org.jsoup.Jsoup;

/**
 * Text out of the site's HTML fragments.
 */
public class HtmlTextUtils {

    /** The text of the HTML, line breaks and paragraphs kept as new lines. */
    public static String htmlToText(String html) {
        if (html == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }

    /** The text of the HTML on one line, tags dropped and blanks collapsed. */
    public static String extractPlainText(String html) {
        return html == null ? "" : Jsoup.parse(html).text();
    }
}
