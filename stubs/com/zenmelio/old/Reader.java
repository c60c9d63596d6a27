// Stand-in for the ZenmeLio RFID reader SDK's Reader (vendor SDK, served by no registry). No reader
// hardware is attached here: the tags in the reader's field are the ones a test or the simulator
// placed there (place), and read answers with those on the antennas of the current read plan that
// pass its filter; a plan with a read-data operation gets only the tags that hold data.
package com.zenmelio.old;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Reader {

    public enum Region { NA, EU3 }

    private static final List<TagReadData> FIELD = new CopyOnWriteArrayList<>();

    public boolean connected;

    private final Map<String, Object> params = new HashMap<>();

    public static Reader create(String uri, Context context) throws ReaderException {
        return new Reader();
    }

    /** Puts a tag in front of an antenna; data is what a read-data operation gets from it. */
    public static void place(String epc, int antenna, int rssi, byte[] data) {
        FIELD.add(new TagReadData(epc, antenna, rssi, data, 0));
    }

    /** Takes every tag out of the field. */
    public static void clearField() {
        FIELD.clear();
    }

    public void connect() throws ReaderException {
        connected = true;
        // the strongest read power of the reader model, in centi-dBm
        params.put("/reader/radio/powerMax", 3000);
    }

    public void paramSet(String key, Object value) throws ReaderException {
        if (!connected) {
            throw new ReaderException("Reader is not connected");
        }
        params.put(key, value);
    }

    public Object paramGet(String key) throws ReaderException {
        return params.get(key);
    }

    public void destroy() {
        connected = false;
    }

    public void stopReading() {
    }

    public TagReadData[] read(long timeoutMs) throws ReaderException {
        if (!connected) {
            throw new ReaderException("Reader is not connected");
        }
        try {
            // a read lasts its time
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SimpleReadPlan plan = (SimpleReadPlan) params.get("/reader/read/plan");
        List<TagReadData> seen = new ArrayList<>();
        for (TagReadData tag : FIELD) {
            if (plan != null && onAntenna(plan, tag) && (plan.filter == null || plan.filter.matches(tag.epc))
                    && (plan.op == null || tag.data != null)) {
                seen.add(new TagReadData(tag.epc, tag.antenna, tag.rssi, plan.op == null ? null : tag.data,
                        System.currentTimeMillis()));
            }
        }
        return seen.toArray(new TagReadData[0]);
    }

    public void returnObject(TagReadData tagReadData) {
    }

    private static boolean onAntenna(SimpleReadPlan plan, TagReadData tag) {
        for (int antenna : plan.antennas) {
            if (antenna == tag.antenna) {
                return true;
            }
        }
        return false;
    }
}
