/*
 * Wraps a ZenmeLio RFID Reader reached over USB: createReader builds the reader for a fixed serial
 * URI, and connect opens it and sets region, license, power and tag-data options. The read methods
 * run blocking reads and copy each SDK tag record into a pooled TagReadData. Per-antenna plans
 * from createReadPlans are installed by paramSetReadPlan, while the temperature reads install
 * their own plan, which stays active for later reads. Read power is cached in a field and only
 * sent to the reader when it changes.
 */
package me.garrotor.app.peripheral;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.zenmelio.old.Gen2;
import com.zenmelio.old.ReadPlan;
import com.zenmelio.old.Reader;
import com.zenmelio.old.ReaderException;
import com.zenmelio.old.ReaderUtil;
import com.zenmelio.old.SimpleReadPlan;
import com.zenmelio.old.TagProtocol;
import com.zenmelio.old.UsbTransportAndroid;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.model.RfidBand;
import me.garrotor.app.peripheral.model.TagReadData;
import me.garrotor.app.util.pool.SingleThreadPooledObject;

import timber.log.Timber;

/**
 * Drives a ZenmeLio reader on a USB serial port. Every TagReadData handed out comes from a pool
 * and must go back through returnObject.
 */
public class ClementineZenmeLioWrapper implements ZenmeLioReaderWrapper<Reader> {

    private static final String TM_URI_STRING = "tmr:///dev/ttyACM1";

    /**
     * The constructor writes these into UsbTransportAndroid's static VID and PID, so the setting
     * belongs to that class as a whole rather than to this wrapper.
     */
    public static final int THING_MAGIC_VENDOR_ID = 0x2018;
    public static final int THING_MAGIC_PRODUCT_ID = 0x1002;

    private Reader zenmeLioReader = null;
    private ReadPlan[] readPlanAntInd;

    /**
     * Fallback of 3000 until connect replaces it with the reader's reported
     * /reader/radio/powerMax.
     */
    private Integer maxReadPower = 3000;
    /**
     * Starting at -1 means the first setReadPower call never matches the cache and is always sent
     * to the reader.
     */
    private Integer readPower = -1; // -1 - uninitialized value

    /**
     * Holds the elapsedRealtime timestamp only while read is blocked in the SDK call, and -1
     * otherwise, so callers can tell how long the current read has been running.
     */
    private long lastReadStartAt = -1;

    private SingleThreadPooledObject<TagReadData> tagReadDataPool;

    public ClementineZenmeLioWrapper() {
        UsbTransportAndroid.VID = THING_MAGIC_VENDOR_ID;
        UsbTransportAndroid.PID = THING_MAGIC_PRODUCT_ID;
    }

    @Override
    public void createReadPlans(int count) {
        int i;
        // One plan per antenna, each limited to GEN2 tags: index i maps to antenna i + 1, so a
        // count of 4 gives plans for antennas 1 to 4.
        readPlanAntInd = new ReadPlan[count];

        for (i = 0; i < count; i++) {
            readPlanAntInd[i] = new SimpleReadPlan(new int[] { i + 1}, TagProtocol.GEN2, null, null, 0);
        }
    }

    @Override
    public int getReadPlanCount() {
        return readPlanAntInd == null ? 0 : readPlanAntInd.length;
    }

    @Override
    public Reader createReader(Context context) throws Exception {
        // connect and the read methods use this field directly, so createReader has to run first.
        zenmeLioReader = Reader.create(TM_URI_STRING, context);
        return zenmeLioReader;
    }

    @Override
    public void connect(final String licenseKey, RfidBand rfidBand) throws Exception {
        // Each connect replaces the pool with a new one.
        tagReadDataPool = new SingleThreadPooledObject<>(new TagReadData.PooledObjectFactory());

        // Connecting to the reader
        zenmeLioReader.connect();

        if (isConnected()) {
            // AE865 selects the EU3 region; any other band, null included, falls back to NA.
            if (rfidBand == RfidBand.AE865) {
                zenmeLioReader.paramSet("/reader/region/id", Reader.Region.EU3);
            } else {
                // US - по умолчанию.
                zenmeLioReader.paramSet("/reader/region/id", Reader.Region.NA);
            }

            byte[] licenseBytes = ReaderUtil.hexStringToByteArray(licenseKey);
            zenmeLioReader.paramSet("/reader/licenseKey", licenseBytes);

            // Reading max read power
            maxReadPower = (Integer) zenmeLioReader.paramGet("/reader/radio/powerMax");

            // Setting initial read power
            setReadPower(maxReadPower);

            // Getting information about internal radio temperature
            Integer temperature = (Integer) zenmeLioReader.paramGet("/reader/radio/temperature");
            Timber.i("Radio Temperature: %dC", temperature);

            // 2 Каких-то параметра по умолчанию
            zenmeLioReader.paramSet("/reader/tagReadData/uniqueByAntenna", false);
            zenmeLioReader.paramSet("/reader/tagReadData/recordHighestRssi", true);

            Timber.d("Region: %s", zenmeLioReader.paramGet("/reader/region/id"));
            Timber.d("Hardware version: %s", zenmeLioReader.paramGet("/reader/version/hardware"));
            Timber.d("Serial: %s", zenmeLioReader.paramGet("/reader/version/serial"));
            Timber.d("Model: %s", zenmeLioReader.paramGet("/reader/version/model"));
            Timber.d("Software: %s", zenmeLioReader.paramGet("/reader/version/software"));
            Timber.d("Supported protocols: %s", zenmeLioReader.paramGet("/reader/version/supportedProtocols"));
        }
    }

    @Override
    public boolean isConnected() {
        return zenmeLioReader != null && zenmeLioReader.connected;
    }

    @Override
    public void destroy() {
        if (zenmeLioReader != null) {
            zenmeLioReader.destroy();
            // Clearing the field lets isConnected and stopReading see the destroyed state;
            // createReader is needed again before another connect.
            zenmeLioReader = null;
        }
    }

    @Override
    public void paramSetReadPlan(int readPlanIndex) throws Exception {
        // When no plans were created, or the index is at or past the plan count, nothing happens
        // and the reader keeps its current plan.
        if (readPlanAntInd != null && readPlanIndex < readPlanAntInd.length) {
            zenmeLioReader.paramSet("/reader/read/plan", readPlanAntInd[readPlanIndex]);
            Timber.v("Read plan is %s", readPlanAntInd[readPlanIndex].toString());
        }
    }

    @Override
    public void stopReading() {
        if (zenmeLioReader != null) {
            zenmeLioReader.stopReading();
        }
    }

    @Override
    public TagReadData[] read(long time) throws Exception {
        List<TagReadData> data = new ArrayList<>();

        lastReadStartAt = SystemClock.elapsedRealtime();

        // Здесь read происходит в current thread.
        com.zenmelio.old.TagReadData[] tagReadDatas = zenmeLioReader.read(time);

        lastReadStartAt = -1;

        // Copy the SDK data into pooled objects and hand the originals back to the SDK
        for (com.zenmelio.old.TagReadData tagReadData : tagReadDatas) {
            data.add(transformTagReadData(tagReadData));
            zenmeLioReader.returnObject(tagReadData);
        }

        // The array has the same length as the SDK result, and it is empty when no tags were seen.
        return data.toArray(new TagReadData[data.size()]);
    }

    private TagReadData createTempTag(String epc) {
        TagReadData tag = tagReadDataPool.borrowObject();

        tag.setEpc(epc);
        tag.setAntenna(1);
        tag.setTime(System.currentTimeMillis());
        tag.setRssi(-15);
        tag.setFrequency(100);
        tag.setPhase(100);
        tag.setReadCount(3);
        tag.setData(null);

        return tag;
    }

    // Internal API

    /**
     * Converts the raw ZenmeLio tag data into the app's tag data model.
     */
    private TagReadData transformTagReadData(com.zenmelio.old.TagReadData src) {
        TagReadData dest = tagReadDataPool.borrowObject();

        dest.setEpc(src.epcString());
        dest.setAntenna(src.getAntenna());
        dest.setTime(src.getTime());
        dest.setRssi(src.getRssi());
        dest.setFrequency(src.getFrequency());
        dest.setPhase(src.getPhase());
        dest.setReadCount(src.getReadCount());
        dest.setData(src.getData());

        return dest;
    }

    @Override
    public void returnObject(TagReadData tagReadData) {
        tagReadDataPool.returnObject(tagReadData);
    }

    @Override
    public void profileObjectPool() {
        tagReadDataPool.profile();
    }

    @Override
    public TagReadData[] readTemperatureCode(int antennaId, long timeout) throws Exception {
        TagReadData[] tagReadDatas;

        byte Mb = 1;
        // 7*32 gives an offset of 224 for the USER-bank Select, which is built with a length of 0
        // and a null mask.
        int Offset = 7*32;
        byte[] Mask = null;
        Gen2.Select filter = new Gen2.Select(false, Gen2.Bank.USER, Offset, 0, Mask);

        int WordCount = 14;
        // Reads 14 words from the RESERVED bank, with Mb cast to byte as the third argument.
        Gen2.ReadData ReadData = new Gen2.ReadData(Gen2.Bank.RESERVED, WordCount, (byte)Mb);

        SimpleReadPlan plan = new SimpleReadPlan(new int[] {antennaId}, TagProtocol.GEN2, filter, ReadData, 3000, true);
        // Installing this plan replaces whatever plan paramSetReadPlan set, and it stays in force
        // for later read calls until another plan is set.
        zenmeLioReader.paramSet("/reader/read/plan", plan);

        tagReadDatas = read(timeout);

        return tagReadDatas;
    }

    @Override
    public TagReadData[] readTemperatureCalibration(String epcMask, int antennaId, long timeout) throws Exception {
        byte Mb = 4;
        int StartOffset = 8;
        Gen2.ReadData ReadData = new Gen2.ReadData(Gen2.Bank.USER, StartOffset, (byte)Mb);

        // Filters by the given EPC through Gen2.TagData and reads from the USER bank at offset 8
        // with Mb of 4; like the temperature-code read, this plan stays installed afterwards.
        SimpleReadPlan plan = new SimpleReadPlan(new int[] {antennaId}, TagProtocol.GEN2, new Gen2.TagData(epcMask), ReadData, 0);
        zenmeLioReader.paramSet("/reader/read/plan", plan);

        return read(timeout);
    }

    @Override
    public Integer getMaxReadPower() {
        return maxReadPower;
    }

    @Override
    public Integer getReadPower() {
        return readPower;
    }

    @Override
    public void setReadPower(@NonNull Integer readPower) {
        // Both sides are unboxed, so equal values match even when the Integer objects differ; for
        // example, a cached 3000 and a new 3000 return early without touching the reader.
        if (readPower == this.readPower.intValue()) {
            return;
        }

        try {
            // The field is updated only after paramSet succeeds, so getReadPower reports the
            // applied value and a retry with a rejected value is not skipped.
            zenmeLioReader.paramSet("/reader/radio/readPower", readPower);
            this.readPower = readPower;
            Timber.i("TM power was changed: %d", this.readPower);
        } catch (ReaderException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    public long getLastReadStartAt() {
        return lastReadStartAt;
    }

    @Override
    public int getProductId() {
        return THING_MAGIC_PRODUCT_ID;
    }

    @Override
    public int getVendorId() {
        return THING_MAGIC_VENDOR_ID;
    }
}
