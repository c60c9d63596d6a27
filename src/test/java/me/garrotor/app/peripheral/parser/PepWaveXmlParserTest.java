/*
 * Feeds status replies to the static methods of the router's XML parser. In the full reply the
 * serial comes from the device element, the first imsi element is the current IMSI, and the other
 * imsi elements form the set. A reply without these elements gives a null serial, a null current
 * IMSI and an empty set rather than an error.
 */
package me.garrotor.app.peripheral.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import me.garrotor.app.peripheral.model.PepWaveSimImsiData;

import org.junit.Test;

public class PepWaveXmlParserTest {

    private static final String STATUS_REPLY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<status>\n"
        + "  <device>\n"
        + "    <serial>2933-A1B2-C3D4</serial>\n"
        + "    <model>MAX BR1</model>\n"
        + "  </device>\n"
        + "  <cellular>\n"
        + "    <imsi>310260000000001</imsi>\n"
        + "    <imsi>310260000000002</imsi>\n"
        + "    <imsi>310410000000003</imsi>\n"
        + "  </cellular>\n"
        + "</status>\n";

    @Test
    public void statusReplyGivesSerialAndImsis() {
        assertEquals("2933-A1B2-C3D4", PepWaveXmlParser.parseSerialNumber(STATUS_REPLY));

        PepWaveSimImsiData imsiData = PepWaveXmlParser.parseImsiData(STATUS_REPLY);
        assertEquals("310260000000001", imsiData.getCurrentImsi());
        assertEquals(Set.of("310260000000002", "310410000000003"), imsiData.getImsis());
    }

    @Test
    public void replyWithoutSerialOrImsiGivesNone() {
        // This reply also has no XML declaration, so the parser does not need one.
        String reply = "<status>\n  <device>\n    <model>MAX BR1</model>\n  </device>\n</status>\n";

        assertNull(PepWaveXmlParser.parseSerialNumber(reply));

        PepWaveSimImsiData imsiData = PepWaveXmlParser.parseImsiData(reply);
        assertNull(imsiData.getCurrentImsi());
        assertTrue(imsiData.getImsis().isEmpty());
    }
}
