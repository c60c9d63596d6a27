// Stand-in for the ZenmeLio RFID reader SDK's UsbTransportAndroid (vendor SDK, served by no
// registry): the USB ids the reader is looked for under.
package com.zenmelio.old;

public class UsbTransportAndroid {
    public static int VID;
    public static int PID;
}
