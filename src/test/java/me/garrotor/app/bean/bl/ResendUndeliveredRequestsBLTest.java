/*
 * Checks the retry store for server requests. With the test server stopped, a hardware-failure log
 * is stored by UndeliveredRequestsDAO as a LOG request with retry count 1. A resend that fails
 * again raises the count to 2. Once the server is back, a resend delivers the request with that
 * count and empties the store.
 */
package me.garrotor.app.bean.bl;

import static org.junit.Assert.assertEquals;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.dao.UndeliveredRequestsDAO;
import me.garrotor.app.bean.dao.UndeliveredRequestsDAO_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResendUndeliveredRequestsBLTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void aRequestTheServerMissedIsStoredCountedOnRetryAndRemovedOnceDelivered() throws Exception {
        UndeliveredRequestsDAO undeliveredRequests = UndeliveredRequestsDAO_.getInstance_(kiosk.app());
        ResendUndeliveredRequestsBL resender = ResendUndeliveredRequestsBL_.getInstance_(kiosk.app(), null);
        // Stopping the server makes the first send fail.
        kiosk.stop();

        LogHandler_.getInstance_(kiosk.app()).logHardwareFailure("Door is in wrong state");
        kiosk.await(() -> undeliveredRequests.totalCount() == 1);
        assertEquals("LOG", undeliveredRequests.getAllUndeliveredRequests().get(0).getType());
        assertEquals(1, undeliveredRequests.getAllUndeliveredRequests().get(0).getRetryCount());

        resender.resendUndeliveredRequests();
        // The server is still down, so the resend fails and the count goes from 1 to 2.
        kiosk.await(() -> undeliveredRequests.getAllUndeliveredRequests().get(0).getRetryCount() == 2);

        kiosk.restart();
        resender.resendUndeliveredRequests();
        kiosk.await(() -> undeliveredRequests.totalCount() == 0);
        // The delivered log keeps its error text and reports a retry_count of 2, the count it had
        // at delivery.
        assertEquals("Door is in wrong state", kiosk.server.received("log").get(0).get("error").getAsString());
        assertEquals(2, kiosk.server.received("log").get(0).get("retry_count").getAsInt());
    }
}
