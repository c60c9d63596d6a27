package co.ixnoza.hal.cardreader;

import com.syvivia.mobile.android.mtlib.MTParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the TLV data and hex strings that the card reader exchanges. Parsing and hex formatting
 * hand on to the SDK's MTParser, whose entries hold "tag" and "value" as upper-case hex.
 */
public class TLVParser {

    public static List<HashMap<String, String>> parseEMVData(byte[] data, boolean hasSizeHeader, String prefix) {
        return MTParser.parseEMVData(data, hasSizeHeader, prefix);
    }

    /**
     * The value of the first entry with this tag, or "" when there is none.
     */
    public static String getTagValue(List<HashMap<String, String>> parsedTLVData, String tag) {
        for (HashMap<String, String> tagEntry : parsedTLVData) {
            if (tag.equals(tagEntry.get("tag"))) {
                return tagEntry.get("value");
            }
        }
        return "";
    }

    public static byte[] getByteArrayFromHexString(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String getHexString(byte[] data) {
        return MTParser.getHexString(data);
    }

    /**
     * The text from start up to the first zero byte or the end of the data.
     */
    public static String getTextString(byte[] data, int start) {
        int from = Math.min(start, data.length);
        int end = from;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from, StandardCharsets.US_ASCII);
    }
}
