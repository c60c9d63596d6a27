// Stand-in for the ZenmeLio RFID reader SDK's TagProtocol (vendor SDK, served by no registry).
package com.zenmelio.old;

public enum TagProtocol {
    GEN2
}
