/*
 * One tag as the reader saw it: its EPC, signal strength, read count, creation time, reading-cycle
 * number and antenna. Objects are made only through create and cannot change after that.
 */
package me.garrotor.app.model;

/**
 * One tag as the RFID reader saw it during a reading cycle.
 */
public class InventoryReadItem {

    private final String epc;
    private final int rssi;
    private final int readCount;
    private final long created;
    private final long readingCycleNumber;
    private final int realAntenna;

    /**
     * The constructor is private so that create is the only way in. Nothing is validated, so epc
     * may be null and numbers may be of any sign.
     */
    private InventoryReadItem(String epc, int rssi, int readCount, long created,
                              long readingCycleNumber, int realAntenna) {
        this.epc = epc;
        this.rssi = rssi;
        this.readCount = readCount;
        this.created = created;
        this.readingCycleNumber = readingCycleNumber;
        this.realAntenna = realAntenna;
    }

    /**
     * Passes the arguments through in the same order; callers must keep readingCycleNumber and
     * realAntenna in their positions, because both are numeric and the compiler will not catch a
     * swap.
     */
    public static InventoryReadItem create(String epc, int rssi, int readCount, long created,
                                           long readingCycleNumber, int realAntenna) {
        return new InventoryReadItem(epc, rssi, readCount, created, readingCycleNumber, realAntenna);
    }

    public String getEpc() {
        return epc;
    }

    public int getRssi() {
        return rssi;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getCreated() {
        return created;
    }

    public long getReadingCycleNumber() {
        return readingCycleNumber;
    }

    public int getRealAntenna() {
        return realAntenna;
    }
}
