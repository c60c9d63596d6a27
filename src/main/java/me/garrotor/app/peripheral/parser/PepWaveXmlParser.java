package me.garrotor.app.peripheral.parser;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import me.garrotor.app.peripheral.model.PepWaveSimImsiData;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import timber.log.Timber;

public class PepWaveXmlParser {

    /**
     * Resolves every external entity to empty content, so the parser never loads external resources.
     */
    private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
        @Override
        public InputSource resolveEntity(final String publicId, final String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Returns null when parsing throws, including for a null responseString; otherwise whatever
     * SerialNumberHandler stored, which may be null.
     */
    public static String parseSerialNumber(final String responseString) {
        try {
            final SerialNumberHandler serialNumberHandler = new SerialNumberHandler();

            // A new reader and handler are built on each call, so calls share no parsing state.
            final XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // Set before parse so a DOCTYPE reference resolves to empty text instead of being
            // fetched.
            xmlReader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
            xmlReader.setContentHandler(serialNumberHandler);
            xmlReader.parse(
                new InputSource(
                    new ByteArrayInputStream(responseString.getBytes(StandardCharsets.UTF_8))
                )
            );

            return serialNumberHandler.getSerialNumber();
        } catch (Exception e) {
            Timber.e(e, "Error parsing response");
        }

        return null;
    }

    /**
     * Never returns null: on a parse error it logs and returns the IMSIs collected before the
     * failure, possibly none.
     */
    public static PepWaveSimImsiData parseImsiData(final String responseString) {
        final ImsiHandler imsiHandler = new ImsiHandler();
        try {
            final XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            xmlReader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
            xmlReader.setContentHandler(imsiHandler);
            xmlReader.parse(
                new InputSource(
                    new ByteArrayInputStream(responseString.getBytes(StandardCharsets.UTF_8))
                )
            );

        } catch (Exception e) {
            Timber.e(e, "Error parsing response");
        }

        return imsiHandler.getPepWaveImsiData();
    }

    /**
     * This class is used for parsing the Serial Number of the PepWave modem.
     */
    private static class SerialNumberHandler extends DefaultHandler {

        private String currentElement;
        private String serialNumber;

        /**
         * Remembers the name of the element that is being parsed.
         *
         * @param uri the namespace URI of the element
         * @param localName the local name of the element
         * @param qName the qualified name of the element
         * @param attributes the attributes of the element
         * @throws SAXException if parsing fails
         */
        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            // Matches on qName, so a prefixed element such as "x:serial" is not treated as
            // "serial".
            currentElement = qName;
        }

        /**
         * Forgets the element, so the whitespace between elements is not read as its text.
         */
        @Override
        public void endElement(final String uri, final String localName, final String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            currentElement = "";
        }

        /**
         * Stores the text of the "serial" element as the serial number.
         *
         * @param ch the character array
         * @param start the start index
         * @param length the length of the string
         * @throws SAXException if parsing fails
         */
        @Override
        public void characters(final char[] ch, final int start, final int length) throws SAXException {
            super.characters(ch, start, length);

            // Each call replaces the stored value, so when the text of one element arrives in
            // several chunks only the last chunk is kept.
            if(currentElement.equals("serial")) {
                serialNumber = new String(ch, start, length);
            }
        }

        /**
         * Gets the Serial Number of the PepWave modem.
         *
         * @return the serial number of the PepWave modem
         */
        public String getSerialNumber() {
            return serialNumber;
        }
    }

    /**
     * This class is used for parsing the IMSI's of the PepWave modem.
     * The first IMSI read is taken as the current one, the following ones are added to the set of IMSI's.
     */
    private static class ImsiHandler extends DefaultHandler {
        private short imsiReadCounter = 0;
        private String currentElement;

        private final PepWaveSimImsiData.Builder pepWaveDataBuilder = new PepWaveSimImsiData.Builder();

        /**
         * Remembers the name of the element that is being parsed.
         *
         * @param uri the namespace URI of the element
         * @param localName the local name of the element
         * @param qName the qualified name of the element
         * @param attributes the attributes of the element
         * @throws SAXException if parsing fails
         */
        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            currentElement = qName;
        }

        /**
         * Forgets the element, so the whitespace between elements is not read as its text.
         */
        @Override
        public void endElement(final String uri, final String localName, final String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            currentElement = "";
        }

        /**
         * Collects the text of the "imsi" elements.
         *
         * @param ch the characters array
         * @param start the start index
         * @param length the length of the string
         * @throws SAXException if parsing fails
         */
        @Override
        public void characters(final char[] ch, final int start, final int length) throws SAXException {
            super.characters(ch, start, length);

            if (currentElement.equals("imsi")) {
                // The counter rises once per characters call inside an "imsi" element. For
                // example, <r><imsi>A</imsi><imsi>B</imsi><imsi>C</imsi></r> gives current IMSI A
                // and the set {B, C}.
                imsiReadCounter++;
                if (imsiReadCounter == 1) {
                    pepWaveDataBuilder.currentImsi(new String(ch, start, length));
                } else {
                    pepWaveDataBuilder.addImsi(new String(ch, start, length));
                }
            }
        }

        /**
         * Gets the IMSI data of the PepWave modem.
         *
         * @return the IMSI data of the PepWave modem
         */
        public PepWaveSimImsiData getPepWaveImsiData() {
            // Each call builds a new object, but all of them share the builder's single set.
            return pepWaveDataBuilder.build();
        }
    }
}
