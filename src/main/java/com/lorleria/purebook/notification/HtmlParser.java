/*
 * Parses an HTML string with Jsoup, applies any output settings a subclass returns, and keeps the
 * document, head and body for subclasses to query.
 */
package com.lorleria.purebook.notification;

import com.google.common.base.Preconditions;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlParser {

    private Document document;
    private Element headElement;
    private Element bodyElement;

    public HtmlParser(String html) {
        Preconditions.checkNotNull(html, "Material must not be null.");
        document = Jsoup.parse(html);
        // Called from the constructor, so an override runs before subclass fields are initialized
        // and must not depend on them.
        Document.OutputSettings outputSettings = createOutputSettings();
        if (null != outputSettings) {
            document.outputSettings(outputSettings);
        }
        headElement = document.head();
        bodyElement = document.body();
    }

    protected Document getDocument() {
        return document;
    }

    // Subclasses supply the output settings used for parsing.
    protected Document.OutputSettings createOutputSettings() {
        throw null;
    }
}
