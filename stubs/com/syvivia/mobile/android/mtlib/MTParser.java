package com.syvivia.mobile.android.mtlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the SyviVia mtlib SDK's MTParser (served by no registry), written from its callers:
 * BER-TLV parsing of the reader's EMV data, and hex formatting.
 */
public class MTParser {

    /**
     * One entry per TLV, holding "tag" (prefix plus upper-case hex) and "value" (upper-case hex);
     * a constructed TLV is followed by the entries inside it. With hasSizeHeader the data starts
     * with a two-byte length, which is skipped. Zero bytes between TLVs are padding.
     */
    public static List<HashMap<String, String>> parseEMVData(byte[] data, boolean hasSizeHeader, String prefix) {
        List<HashMap<String, String>> entries = new ArrayList<>();
        parse(data, hasSizeHeader ? 2 : 0, data.length, prefix, entries);
        return entries;
    }

    private static void parse(byte[] data, int index, int end, String prefix, List<HashMap<String, String>> entries) {
        while (index < end) {
            if (data[index] == 0) {
                index++;
                continue;
            }
            int tagStart = index;
            boolean constructed = (data[index] & 0x20) != 0;
            if ((data[index++] & 0x1F) == 0x1F) {
                while (index < end && (data[index++] & 0x80) != 0) {
                    // the high bit marks one more tag byte
                }
            }
            if (index >= end) {
                return;
            }
            int tagEnd = index;
            int length = data[index++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                for (length = 0; count > 0 && index < end; count--) {
                    length = (length << 8) | (data[index++] & 0xFF);
                }
            }
            int valueEnd = Math.min(index + length, end);

            HashMap<String, String> entry = new HashMap<>();
            entry.put("tag", prefix + getHexString(Arrays.copyOfRange(data, tagStart, tagEnd)));
            entry.put("value", getHexString(Arrays.copyOfRange(data, index, valueEnd)));
            entries.add(entry);
            if (constructed) {
                parse(data, index, valueEnd, prefix, entries);
            }
            index = valueEnd;
        }
    }

    public static String getHexString(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
