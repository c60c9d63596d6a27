// Stand-in for the ZenmeLio RFID reader SDK's SimpleReadPlan (vendor SDK, served by no registry):
// the antennas to read, an optional tag filter and an optional tag operation.
package com.zenmelio.old;

import java.util.Arrays;

public class SimpleReadPlan extends ReadPlan {

    final int[] antennas;
    final Gen2.TagFilter filter;
    final Gen2.TagOp op;

    public SimpleReadPlan(int[] antennas, TagProtocol protocol, Gen2.TagFilter filter, Gen2.TagOp op, int weight) {
        this.antennas = antennas;
        this.filter = filter;
        this.op = op;
    }

    public SimpleReadPlan(int[] antennas, TagProtocol protocol, Gen2.TagFilter filter, Gen2.TagOp op, int weight, boolean useFastSearch) {
        this(antennas, protocol, filter, op, weight);
    }

    @Override
    public String toString() {
        return "SimpleReadPlan{antennas=" + Arrays.toString(antennas) + ", filter=" + filter + ", op=" + op + "}";
    }
}
