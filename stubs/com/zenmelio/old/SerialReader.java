// Stand-in for the ZenmeLio RFID reader SDK's SerialReader (vendor SDK, served by no registry):
// only the report types that StatsListener and StatusListener name.
package com.zenmelio.old;

public class SerialReader {
    public static class ReaderStats {
    }

    public static class StatusReport {
    }
}
