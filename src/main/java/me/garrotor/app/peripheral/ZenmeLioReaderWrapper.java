package me.garrotor.app.peripheral;

import android.content.Context;

import me.garrotor.app.model.RfidBand;
import me.garrotor.app.peripheral.model.TagReadData;

/**
 * One kind of ZenmeLio RFID reader, as ZenmeLioDriver drives it. T is the SDK's reader type.
 * Every TagReadData a read hands out is pooled and goes back through returnObject.
 */
public interface ZenmeLioReaderWrapper<T> {

    void createReadPlans(int count);

    int getReadPlanCount();

    T createReader(Context context) throws Exception;

    void connect(String licenseKey, RfidBand rfidBand) throws Exception;

    boolean isConnected();

    void destroy();

    void paramSetReadPlan(int readPlanIndex) throws Exception;

    void stopReading();

    TagReadData[] read(long time) throws Exception;

    void returnObject(TagReadData tagReadData);

    void profileObjectPool();

    TagReadData[] readTemperatureCode(int antennaId, long timeout) throws Exception;

    TagReadData[] readTemperatureCalibration(String epcMask, int antennaId, long timeout) throws Exception;

    Integer getMaxReadPower();

    Integer getReadPower();

    void setReadPower(Integer readPower);

    long getLastReadStartAt();

    int getProductId();

    int getVendorId();
}
