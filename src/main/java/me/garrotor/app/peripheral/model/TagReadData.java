/*
 * Holds the fields of one RFID tag read, filled through setters and reused from a pool. The pool's
 * factory makes blank instances and clears the EPC and data when an instance is passivated. A
 * static set shared by every instance records which EPCs belong to temperature tags.
 */
package me.garrotor.app.peripheral.model;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One tag read by the RFID reader. Instances are pooled by the reader wrapper and reused, so a
 * reader of one must copy what it keeps.
 */
public class TagReadData {

    /**
     * EPCs of the tags that answered a temperature-code read: the temperature sensing tags.
     */
    private static final Set<String> TEMPERATURE_TAGS = ConcurrentHashMap.newKeySet();

    private String epc;
    private int antenna;
    private long time;
    private int rssi;
    private int frequency;
    private int phase;
    private int readCount;
    private byte[] data;

    /**
     * A null EPC throws NullPointerException here and in addTemperatureTag, because the concurrent
     * key set rejects null.
     */
    public static boolean isTemperatureTag(String epc) {
        return TEMPERATURE_TAGS.contains(epc);
    }

    public static void addTemperatureTag(String epc) {
        TEMPERATURE_TAGS.add(epc);
    }

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public int getAntenna() {
        return antenna;
    }

    public void setAntenna(int antenna) {
        this.antenna = antenna;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * Returns the stored array itself, so changes made through it show in this pooled instance.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public static class PooledObjectFactory extends me.garrotor.app.util.pool.DefaultPooledObjectFactory<TagReadData> {

        @Override
        public TagReadData makeObject() {
            return new TagReadData();
        }

        @Override
        public void passivateObject(TagReadData tag) {
            // Only the EPC and data are cleared. Antenna, time, RSSI, frequency, phase and read
            // count keep the previous read's values, so each user must set every field it reads.
            tag.setEpc(null);
            tag.setData(null);
        }
    }
}
