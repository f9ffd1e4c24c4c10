package cz.garrolix.android.util;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

import timber.log.Timber;

/**
 * SM XML parser.
 */
public class SMXMLParser {

    /**
     * Parses SM XML data and returns the registration serial number.
     * @param xml SM XML data
     * @return registration serial number, or null if the XML cannot be parsed
     */
    public static String parseAndGetRegistrationSn(String xml) {
        String result = null;
        try {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            try {
                // Switching off external entities keeps the parser from loading outside resources
                // named in the XML. A parser that lacks these features still goes on to parse.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXNotRecognizedException | SAXNotSupportedException ignored) {
                // the parser does not support switching off external entities
            }
            SMXMLHandler handler = new SMXMLHandler();
            xmlReader.setContentHandler(handler);
            // A null xml makes StringReader throw NullPointerException, which the catch below does
            // not handle.
            InputSource inputSource = new InputSource(new StringReader(xml));
            xmlReader.parse(inputSource);
            result = handler.getRegistrationSn();
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            // Any configuration or parse failure is logged and yields null, so callers must handle
            // a null serial number.
            Timber.w(ex, "cannot parse SM XML");
        }
        return result;
    }

}
