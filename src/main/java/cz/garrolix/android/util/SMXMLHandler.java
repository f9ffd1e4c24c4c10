/*
 * Buffers text only between a RegistrationSN start tag, matched without regard to case, and the
 * next end tag, and keeps the trimmed result. If the document has several such elements, the last
 * one wins.
 */
package cz.garrolix.android.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the text of the RegistrationSN element of SM XML.
 */
public class SMXMLHandler extends DefaultHandler {

    private static final String REGISTRATION_SN = "RegistrationSN";

    /**
     * Non-null only while inside the element; the parser may deliver its text in several chunks,
     * so each chunk is appended.
     */
    private StringBuilder mText;
    private String mRegistrationSn;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (REGISTRATION_SN.equalsIgnoreCase(qName)) {
            mText = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (mText != null) {
            mText.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (mText != null) {
            // Runs on the first end tag after the start tag, even if that tag closes a nested
            // element.
            mRegistrationSn = mText.toString().trim();
            mText = null;
        }
    }

    /**
     * Null when the XML has no RegistrationSN element.
     */
    public String getRegistrationSn() {
        return mRegistrationSn;
    }
}
