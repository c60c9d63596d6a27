/*
 * Checks that KioskInitBL.start, besides giving the kiosk an id, fetches the manager users seeded
 * on the test server and stores them through ManagerDataDAO with their password hashes and
 * permissions. The permission strings "restock" and "kioskaccess" come back as
 * ManagerDataPermissions.RESTOCK and KIOSKACCESS. The fetched list is also reported in a server
 * log whose data array holds both users.
 */
package me.garrotor.app.bean.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.dao.ManagerDataDAO;
import me.garrotor.app.bean.dao.ManagerDataDAO_;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.ManagerDataPermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KioskInitBLTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void afterTheKioskLoginTheManagerUsersAreFetchedAndStored() throws Exception {
        // The password argument is stored exactly as given, so "hash-1" is read back unchanged.
        kiosk.server.addUser("restocker@kiosk.example", "restocker", "hash-1", "Rita", "Stock", "restock");
        kiosk.server.addUser("tech@kiosk.example", "tech", "hash-2", "Ted", "Nician", "kioskaccess");
        ManagerDataDAO managerDataDAO = ManagerDataDAO_.getInstance_(kiosk.app());

        KioskInitBL_.getInstance_(kiosk.app()).start();

        // start works in the background; wait until both managers are stored before reading them.
        kiosk.await(() -> managerDataDAO.getAllManagers().size() == 2);
        assertTrue(KioskInfo_.getInstance_(kiosk.app()).isKioskHasId());
        ManagerData restocker = managerDataDAO.getManagerDataByEmail("restocker@kiosk.example");
        assertEquals("hash-1", restocker.getPassword());
        assertEquals(ManagerDataPermissions.RESTOCK, restocker.getPermissions());
        assertEquals(ManagerDataPermissions.KIOSKACCESS,
                managerDataDAO.getManagerDataByUsername("tech").getPermissions());
        // The log's data array has one element per fetched manager, two here.
        kiosk.await(() -> kiosk.server.received("log").stream()
                .anyMatch(log -> log.has("data") && log.getAsJsonArray("data").size() == 2));
    }
}
