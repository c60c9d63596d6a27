// Stand-in for the ZenmeLio RFID reader SDK's ReadPlan (vendor SDK, served by no registry).
package com.zenmelio.old;

public abstract class ReadPlan {
}
