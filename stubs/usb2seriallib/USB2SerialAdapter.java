// Stand-in for the Slick USB2Serial library's USB2SerialAdapter (proprietary, served by no
// registry): one USB serial port. What is sent goes to the device at the other end (a test or the
// simulator plays it), and what that device answers comes back through receive.
package usb2seriallib;

import java.util.function.Consumer;

public class USB2SerialAdapter {

    public interface DataListener {
        void onDataReceived(int deviceId, byte[] data);
    }

    private final int deviceId;
    private final int vendorId;
    private final int productId;
    private final Consumer<byte[]> device;
    private DataListener dataListener;

    public USB2SerialAdapter(int deviceId, int vendorId, int productId, Consumer<byte[]> device) {
        this.deviceId = deviceId;
        this.vendorId = vendorId;
        this.productId = productId;
        this.device = device;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setCommSettings(SlickUSB2Serial.BaudRate baudRate, SlickUSB2Serial.DataBits dataBits,
                                SlickUSB2Serial.ParityOption parity, SlickUSB2Serial.StopBits stopBits) {
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void sendData(byte[] data) {
        device.accept(data);
    }

    /** Bytes the device sends back. */
    public void receive(byte[] data) {
        if (dataListener != null) {
            dataListener.onDataReceived(deviceId, data);
        }
    }
}
