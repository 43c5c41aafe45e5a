/*
 * Parses an XML string, encoded as UTF-8 bytes, into a DOM Document. External general and
 * parameter entities are disabled and entity references are not expanded. Builder-creation and
 * parse errors are logged and return null instead of throwing, so callers must check the result.
 */
package com.elmedor.tools;

import com.prisalix.tools.CustomLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlParser {

    public static Document parseXml(String xml) {

        Document result = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        try {
            // Both features share one try, so if the first is rejected the second is skipped as
            // well.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        dbf.setExpandEntityReferences(false);

        DocumentBuilder b = null;
        try {
            b = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            CustomLog.e(e.toString());
        }

        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(xml.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            CustomLog.e(e.toString());
        }

        // Without a builder nothing is parsed and the method returns null.
        if (b != null) {
            try {
                result = b.parse(is);
            } catch (SAXException e) {
                CustomLog.e(e.toString());
                result = null;
            } catch (IOException e) {
                CustomLog.e(e.toString());
                result = null;
            }
        }
        return result;

    }
}
