/*
 * Exercises KitController with SimulatorFacade driving the door and RFID tags. Seen subscribes to
 * the EventBus and records door events by name in arrival order; setUp registers it and tearDown
 * unregisters it, so events from one test never reach another. Door tests compare that list with
 * the expected sequence. Tag tests place tags in the simulator, start the peripherals and poll the
 * inventory with isCounted, removing their tags in finally so later tests start with none in
 * place.
 */
package me.garrotor.app.bean.peripheral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.restock.usecases.DoorStateWarningUseCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The kit the program picks here, with no kit hardware: the simulator.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatorKitTest {

    /**
     * Public and static so EventBus can call its subscriber methods; the list is synchronized
     * because events may come from the bus's threads.
     */
    public static class Seen {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void unlocked(KitController.DoorUnlockedEvent event) {
            events.add("unlocked");
        }

        @Subscribe
        public void physicallyOpened(KitController.DoorPhysicallyOpenedEvent event) {
            events.add("physically opened");
        }

        @Subscribe
        public void opened(KitController.DoorOpenedEvent event) {
            events.add("opened");
        }

        @Subscribe
        public void physicallyClosed(KitController.DoorPhysicallyClosedEvent event) {
            events.add("physically closed");
        }

        @Subscribe
        public void closed(KitController.DoorClosedEvent event) {
            events.add("closed");
        }

        @Subscribe
        public void locked(KitController.DoorLockedEvent event) {
            events.add("locked");
        }

        @Subscribe
        public void lockTimeout(KitController.DoorLockTimeoutInvokedEvent event) {
            events.add("lock timeout");
        }

        @Subscribe
        public void openTimeout(DoorStateWarningUseCase.DoorTimeoutEvent event) {
            events.add("open timeout");
        }
    }

    // the kiosk's server and internet check are the stand-in server on this machine
    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private Application app;
    private KitController kit;
    private SimulatorFacade simulator;
    /**
     * JUnit builds a new test object for each test, so every test starts with an empty event list.
     */
    private final Seen seen = new Seen();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        kit = KitController.getInstance(app);
        simulator = SimulatorFacade_.getInstance_(app);
        EventBus.getDefault().register(seen);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(seen);
    }

    @Test
    public void doorIsUnlockedOpenedClosedAndLockedInOrder() {
        // The kit's name shows that the simulator is the kit in use.
        assertEquals("Simulator", kit.getKitName());

        kit.openDoor();
        simulator.simulateDoorOpened();
        assertTrue(kit.isDoorOpened());
        simulator.simulateDoorClosed();

        // openDoor yields unlocked, simulateDoorOpened yields physically opened then opened, and
        // simulateDoorClosed yields physically closed, closed, then locked.
        assertEquals(Arrays.asList("unlocked", "physically opened", "opened", "physically closed", "closed", "locked"),
                seen.events);
        assertTrue(kit.isDoorLocked());
        assertTrue(kit.isDoorClosed());
    }

    @Test
    public void doorNobodyOpensIsLockedAgainWhenItsTimeIsUp() {
        kit.unlockDoor();
        // Idling the main looper for the simulator's full unlock time runs the relock, which is
        // followed by the lock timeout event.
        ShadowLooper.idleMainLooper(SimulatorFacade.UNLOCKED_MILLIS, TimeUnit.MILLISECONDS);

        assertEquals(Arrays.asList("unlocked", "locked", "lock timeout"), seen.events);
        assertTrue(kit.isDoorLocked());
    }

    @Test
    @Config(instrumentedPackages = "me.garrotor.app.restock.usecases") // its clock is the test's
    public void doorLeftOpenRaisesItsTimeout() throws Exception {
        // Built by hand, so it registers itself on the program's own EventBus class and must be
        // unregistered from that bus in finally.
        DoorStateWarningUseCase warning = new DoorStateWarningUseCase(LogHandler_.getInstance_(app));
        try {
            kit.openDoor();
            simulator.simulateDoorOpened();
            // the warning starts its timer from the bus's background thread
            Thread.sleep(500);
            // 302 seconds of main looper time, enough for the open-door warning's timer to fire.
            ShadowLooper.idleMainLooper(5 * 60 + 2, TimeUnit.SECONDS);

            assertTrue(seen.events.contains("open timeout"));
        } finally {
            // Closed in finally so a failing test doesn't leave the door open for later tests.
            simulator.simulateDoorClosed();
            me.garrotor.app.bean.EventBus.getDefault().unregister(warning);
        }
    }

    @Test
    public void scanCycleOfTheTagsInFrontBecomesInventoryReadsWithAntennaCounts() throws Exception {
        String first = "E2000017221101441890AB01";
        String second = "E2000017221101441890AB02";
        simulator.placeTag(first, 1, -50);
        // Antennas 1 and 3 show up as indices 0 and 2 of the readings below, while indices 1 and 3
        // stay at zero.
        simulator.placeTag(second, 3, -55);
        try {
            kit.initPeripherals();
            ZenmeLioDriver driver = kit.getZenmeLioDriver();

            assertTrue(isCounted(first) && isCounted(second));
            // At least one full scan cycle must have run for the antenna counts to be checked.
            assertTrue(driver.getReadingCycleNumber() >= 1);
            long[] readings = driver.getAntennaReadings(false);
            assertTrue(readings[0] > 0);
            assertEquals(0, readings[1]);
            assertTrue(readings[2] > 0);
            assertEquals(0, readings[3]);
        } finally {
            simulator.removeTag(first);
            simulator.removeTag(second);
        }
    }

    @Test
    public void peripheralsStartedAgainAfterBeingDestroyedReadTagsAgain() throws Exception {
        String epc = "E2000017221101441890AB03";
        kit.initPeripherals();
        ZenmeLioDriver first = kit.getZenmeLioDriver();
        // Waits for a cycle from the first driver, so the destroy stops a reader that has really
        // run.
        kiosk.await(() -> first.getReadingCycleNumber() >= 1);
        kit.destroyPeripherals();
        // The tag is placed only after the destroy, so counting it proves the restarted
        // peripherals read tags.
        simulator.placeTag(epc, 2, -50);
        try {
            kit.initPeripherals();

            assertTrue(isCounted(epc));
        } finally {
            simulator.removeTag(epc);
        }
    }

    /** Whether the reader's tag reaches the inventory within 30 seconds. */
    private boolean isCounted(String epc) throws InterruptedException {
        InventoryDAO inventory = InventoryDAO_.getInstance_(app);
        long giveUp = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (inventory.getInventoryItemByEpc(epc) == null && System.nanoTime() < giveUp) {
            Thread.sleep(100);
        }
        return inventory.getInventoryItemByEpc(epc) != null;
    }

    @Test
    public void serialIsTheTabletsSerial() {
        // Build.SERIAL is set through reflection, and getSerial must return exactly that value.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "KIOSK-0042");

        assertEquals("KIOSK-0042", kit.getSerial());
    }
}
