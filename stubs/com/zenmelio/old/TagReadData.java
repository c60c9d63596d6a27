// Stand-in for the ZenmeLio RFID reader SDK's TagReadData (vendor SDK, served by no registry): one
// tag as the reader saw it.
package com.zenmelio.old;

public class TagReadData {

    final String epc;
    final int antenna;
    final int rssi;
    final byte[] data;
    final long time;

    TagReadData(String epc, int antenna, int rssi, byte[] data, long time) {
        this.epc = epc;
        this.antenna = antenna;
        this.rssi = rssi;
        this.data = data;
        this.time = time;
    }

    public String epcString() {
        return epc;
    }

    public int getAntenna() {
        return antenna;
    }

    public long getTime() {
        return time;
    }

    public int getRssi() {
        return rssi;
    }

    public int getFrequency() {
        return 0;
    }

    public int getPhase() {
        return 0;
    }

    public int getReadCount() {
        return 1;
    }

    public byte[] getData() {
        return data;
    }
}
