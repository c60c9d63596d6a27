/*
 * Drives the kiosk's transaction flows end to end under Robolectric. Each test logs the kiosk in
 * at the KioskServerRule's server, connects the simulator kit, starts an order of one kind, then
 * checks the door lock, the session holder, the local transactions and inventory tables, and what
 * the server received. setUp has a required order: the kiosk must have an id and a
 * pre-authorisation amount before the peripherals are initialised. The singletons fetched after
 * that are shared by every step of a test. Asynchronous effects are polled with kiosk.await rather
 * than asserted at once, and tearDown removes both tags, closes the door and ends the transaction.
 */
package me.garrotor.app.transactions.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.syvivia.mobile.android.mtlib.MTSCRA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import epayterminal.EpayTerminal;
import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.bl.FinalizeBL_;
import me.garrotor.app.bean.bl.KioskInitBL_;
import me.garrotor.app.bean.bl.TabletProcessingDoneBL_;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.gson.GsonManager_;
import me.garrotor.app.bean.peripheral.CardReaderGuard;
import me.garrotor.app.bean.peripheral.CreditCardReader_;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.SimulatorFacade;
import me.garrotor.app.bean.peripheral.SimulatorFacade_;
import me.garrotor.app.db.InventoryProcessor_;
import me.garrotor.app.model.ByteCodeData;
import me.garrotor.app.model.NursingCredentialsData;
import me.garrotor.app.model.PaymentStatus;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.EpayConfiguration;
import me.garrotor.app.peripheral.epay.EpayConnectionManager_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The kiosk's transactions on the simulator kit, logged in at the kiosk server stand-in. Where a
 * screen reacts to a door event, the test calls the transaction manager as that screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {

    /**
     * EPCs of the two tagged items the tests place in and take out of the simulated reader. They
     * differ only in their last character, so every match compares the whole EPC.
     */
    private static final String COLA = "E2000017221101441890C001";
    private static final String CHIPS = "E2000017221101441890C002";

    /**
     * Supplies the application, the server whose received requests the tests inspect, and await,
     * which polls a condition.
     */
    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private Application app;
    private KitController kit;
    private SimulatorFacade simulator;
    private TransactionManager transactionManager;
    private TransactionSessionHolder sessionHolder;
    private TransactionsDAO transactions;
    private InventoryDAO inventory;

    @Before
    public void setUp() throws Exception {
        app = kiosk.app();
        // Init is followed by a wait for the kiosk id, because the inventory location and the
        // server login depend on it.
        KioskInitBL_.getInstance_(app).start();
        kiosk.await(() -> KioskInfo_.getInstance_(app).isKioskHasId());
        // Sets the amount before the kit starts; the refused-card test lowers it to 0 afterwards.
        preauthAmount(2000);
        kit = KitController.getInstance(app);
        kit.initPeripherals();
        // The peripherals connect in the background, so nothing touches the simulator until all
        // report connected.
        kiosk.await(kit::areAllPeripheralsConnected);
        simulator = SimulatorFacade_.getInstance_(app);
        transactionManager = TransactionManager.getInstance(app);
        sessionHolder = TransactionSessionHolder_.getInstance_(app);
        transactions = TransactionsDAO_.getInstance_(app);
        inventory = InventoryDAO_.getInstance_(app);
    }

    @After
    public void tearDown() {
        simulator.removeTag(COLA);
        simulator.removeTag(CHIPS);
        simulator.simulateDoorClosed();
        // Runs after the door is closed, the same order in which a customer finishes an order.
        transactionManager.endTransaction(false);
    }

    /**
     * Passes the same cents value into two positional slots of setKioskInfo and null or false into
     * the rest, so 2000 sets both slots to 2000.
     */
    private void preauthAmount(int cents) {
        KioskInfo_.getInstance_(app).setKioskInfo(null, null, null, cents, cents, null, null, null, null,
                null, null, null, false);
    }

    /**
     * Runs the work on a new thread, polls isDone through kiosk.await, then get returns the result
     * or rethrows the callable's failure wrapped in an ExecutionException.
     */
    private <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        kiosk.await(task::isDone);
        return task.get();
    }

    /**
     * Reads the row fresh on every call, so polling lambdas see updates. For an id with no row the
     * DAO's result is returned as it is, and the processing-done test expects null there.
     */
    private TransactionItem order(String orderId) {
        return transactions.getTransactionById(orderId);
    }

    /** Both tags stand in the kiosk and the background scans have taken them in. */
    private void stockColaAndChips() throws Exception {
        // -50 is stronger than the -57 threshold named below, so the cola is still read during a
        // restock.
        simulator.placeTag(COLA, 1, -50);
        // weaker than the restock threshold (-57): once gone, its last read no longer counts then
        simulator.placeTag(CHIPS, 2, -60);
        // The inventory stores locations as strings, so the numeric kiosk id is converted before
        // it is compared.
        String kioskId = String.valueOf(KioskInfo_.getInstance_(app).getKioskId());
        // The filter keeps only these two EPCs with direction 1, so a count of 2 means both have
        // been scanned into the kiosk.
        kiosk.await(() -> inventory.getInventoryItemsForLocation(kioskId).stream()
                .filter(item -> item.getDirection() == 1 && (COLA.equals(item.getEpc()) || CHIPS.equals(item.getEpc())))
                .count() == 2);
    }

    /** Waits for the reader to finish the given number of whole scan cycles. */
    private void scanCycles(int count) throws Exception {
        // The target is fixed before the wait. For example, count 2 taken at cycle 10 waits for
        // cycle 12, and >= still ends the wait if the reader jumps past that cycle.
        long target = kit.getZenmeLioDriver().getReadingCycleNumber() + count;
        kiosk.await(() -> kit.getZenmeLioDriver().getReadingCycleNumber() >= target);
    }

    /** A card swiped on the attached swipe reader. */
    private void swipe() throws Exception {
        // Registers a USB device with Robolectric's UsbManager shadow. The reader singleton is
        // then cleared, so the next getInstance_ builds a reader that sees this device rather than
        // reusing one built before it existed.
        UsbDevice reader = new UsbDevice.Builder("/dev/bus/usb/001/004", 0x0801, 0x0011, 0, 0, 0, "SyviVia",
                "card reader", "1.0", new UsbConfiguration[0], "B12345", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(reader, true);
        ReflectionHelpers.setStaticField(CreditCardReader_.class, "instance_", null);
        // The library object sits two private fields deep, cardReader and then mtscra, so it is
        // reached by reflection.
        MTSCRA swipeReader = ReflectionHelpers.getField(
                ReflectionHelpers.getField(CreditCardReader_.getInstance_(app), "cardReader"), "mtscra");
        // Card data is fed only after the library reports the device connected.
        kiosk.await(swipeReader::isDeviceConnected);
        // The guard must allow a swipe before the data arrives.
        CardReaderGuard.Companion.getInstance().allowSwipe();
        Map<String, String> card = new HashMap<>();
        card.put("Track1Masked", "%B4111********1111^DOE/JANE^2812?");
        card.put("Track2Masked", ";4111********1111=2812?");
        card.put("Track2", "9A1F07C2D4E5");
        card.put("MagnePrint", "0F1E2D3C");
        card.put("MagnePrintStatus", "00002200");
        card.put("KSN", "9011400B000001000003");
        card.put("DeviceSerial", "B12345");
        // The map's keys name the track and MagnePrint fields of a swipe, and the library receives
        // them as one swipe event.
        swipeReader.swipe(card);
    }

    /** The session of a new order; null when no new order was started. */
    private String newOrderAfter(Runnable action) throws Exception {
        // Objects.equals lets the comparison work when no order existed before, that is, when
        // previous is null.
        String previous = sessionHolder.getCurrentOrderId();
        action.run();
        kiosk.await(() -> !Objects.equals(previous, sessionHolder.getCurrentOrderId()));
        return sessionHolder.getCurrentOrderId();
    }

    @Test
    public void cardPurchaseBillsWhatLeftTheKioskAndSyncsTheOrder() throws Exception {
        stockColaAndChips();
        // Taken before the swipe, so the wait below can tell the new order from any earlier one.
        String previous = sessionHolder.getCurrentOrderId();

        swipe();
        // Waits for both a new order id and the door unlock, since payment approval precedes the
        // unlock.
        kiosk.await(() -> !Objects.equals(previous, sessionHolder.getCurrentOrderId()) && !kit.isDoorLocked());
        String orderId = sessionHolder.getCurrentOrderId();
        assertEquals(PaymentStatus.VALID, order(orderId).getPaymentStatus());

        simulator.simulateDoorOpened();
        transactionManager.updateTransactionDoorOpenedTime();
        // Two full cycles with the door open first, so the cola has been read in this transaction
        // before it leaves.
        scanCycles(2);
        simulator.removeTag(COLA);
        // The valid reading cycles plus two, so the cola's last read falls outside the valid
        // window before the door closes.
        scanCycles(KioskInfo_.getInstance_(app).getValidReadingCyclesCount() + 2);
        simulator.simulateDoorClosed();
        transactionManager.updateTransactionDoorClosedTime();
        // The close time must be recorded before the transaction ends, or the inventory comparison
        // would have no end time.
        kiosk.await(() -> order(orderId).getTimeDoorClosed() > 0);
        transactionManager.endTransactionAndGetTimeForInventory();

        // Only the removed cola is billed; the chips stayed in the kiosk.
        kiosk.await(() -> Collections.singletonList(COLA).equals(order(orderId).getPurchasedProducts()));
        // A sold item takes the order id as its location and direction -1.
        assertEquals(orderId, inventory.getInventoryItemByEpc(COLA).getLocation());
        assertEquals(-1, inventory.getInventoryItemByEpc(COLA).getDirection());
        assertFalse(sessionHolder.isSessionOpened());
        // The sync runs off the test thread, and the server's copy of the order must list the cola
        // and not the chips.
        inBackground(transactionManager::syncTransactions);
        assertTrue(kiosk.server.transaction(orderId).toString().contains(COLA));
        assertFalse(kiosk.server.transaction(orderId).toString().contains(CHIPS));
    }

    @Test
    public void refusedCardPaymentKeepsTheDoorLockedAndEndsTheOrder() throws Exception {
        // With a zero pre-authorisation amount the card check fails.
        preauthAmount(0);

        String orderId = newOrderAfter(() -> {
            try {
                swipe();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The order is kept with INVALID status while the session closes, and the door never
        // unlocks.
        kiosk.await(() -> order(orderId).getPaymentStatus() == PaymentStatus.INVALID && !sessionHolder.isSessionOpened());
        assertTrue(kit.isDoorLocked());
    }

    @Test
    public void nursingTransactionOpensTheDoorOnceTheServerAcceptsTheCredentials() throws Exception {
        NursingTransactionManager nursing = NursingTransactionManager_.getInstance_(app);

        // Returns the order at once; the server's credential check happens later, so the unlock is
        // awaited.
        TransactionItem started = nursing.startNursingTransactionAndCheckPayment(
                NursingCredentialsData.builder().nurseID("N-17").patientID("P-42").build());

        kiosk.await(() -> !kit.isDoorLocked());
        assertEquals(started.getOrderId(), sessionHolder.getCurrentOrderId());
        // The request the server received carries the nurse id.
        assertTrue(kiosk.server.transaction(started.getOrderId()).toString().contains("N-17"));
    }

    @Test
    public void nursingCredentialsRefusedLocallyWhenTheServerIsUnreachable() throws Exception {
        // Stops the server before the attempt, so the credentials can only be judged on the
        // device; the empty patient id is refused there.
        kiosk.stop();
        NursingTransactionManager nursing = NursingTransactionManager_.getInstance_(app);

        TransactionItem started = nursing.startNursingTransactionAndCheckPayment(
                NursingCredentialsData.builder().nurseID("N-17").patientID("").build());

        kiosk.await(() -> !sessionHolder.isSessionOpened());
        assertTrue(kit.isDoorLocked());
        // The refused order still remains the holder's current order after its session closes.
        assertEquals(started.getOrderId(), sessionHolder.getCurrentOrderId());
        // Brings the server back for the rest of the suite.
        kiosk.restart();
    }

    @Test
    public void byteCodeTransactionOpensTheDoorAndIsSynced() throws Exception {
        TransactionItem started = transactionManager.startByteCodeTransaction(
                ByteCodeData.builder().byteCode("BC-7731").userEmail("eater@kiosk.example").build());

        // The unlock is asserted without a wait, so it happens within startByteCodeTransaction.
        assertFalse(kit.isDoorLocked());
        assertEquals(PaymentSystem.BYTECODE, order(started.getOrderId()).getPaymentSystem());
        inBackground(transactionManager::syncTransactions);
        assertTrue(kiosk.server.transaction(started.getOrderId()).toString().contains("BC-7731"));
    }

    @Test
    public void complimentaryTransactionOpensTheDoorWithoutPayment() {
        TransactionItem started = transactionManager.startComplimentaryTransaction();

        assertFalse(kit.isDoorLocked());
        assertTrue(sessionHolder.isSessionOpened());
        assertEquals(PaymentSystem.COMPLIMENTARY, order(started.getOrderId()).getPaymentSystem());
        // A new session cannot start while this complimentary one is open.
        assertFalse(transactionManager.canStartNewSession());
    }

    @Test
    public void restockEndedMarksTheItemsNotFoundAgainAsLost() throws Exception {
        stockColaAndChips();

        TransactionItem restock = transactionManager.startRestockingTransaction("Rita", "Stock");
        // isOrderRestocking is static and recognises a restock order from its id alone.
        assertTrue(TransactionManager.isOrderRestocking(restock.getOrderId()));
        assertTrue(sessionHolder.isRestockSessionActive());
        // The chips are taken out while the restock is active, and their last read at -60 is
        // weaker than the threshold.
        simulator.removeTag(CHIPS);
        scanCycles(3); // its last read is no longer within the valid reading cycles
        // the restocker opens the door: every item is pending until a scan finds it again
        InventoryProcessor_.getInstance_(app).resetItemsLocation();
        // Waits until a scan has found the cola again after the reset.
        kiosk.await(() -> inventory.getInventoryItemByEpc(COLA).getDirection() == 1);
        transactionManager.endRestockingTransaction();

        // Items no scan found again after the reset get direction -1 and the restock order id as
        // their location, while found ones keep direction 1.
        assertEquals(-1, inventory.getInventoryItemByEpc(CHIPS).getDirection());
        assertEquals(restock.getOrderId(), inventory.getInventoryItemByEpc(CHIPS).getLocation());
        assertEquals(1, inventory.getInventoryItemByEpc(COLA).getDirection());
        assertTrue(kit.isDoorLocked());
        assertFalse(sessionHolder.isRestockSessionActive());
    }

    @Test
    public void ePayOrderIsPreauthorizedThenFinalizedAndCaptured() throws Exception {
        // A local ePay terminal under the id the configuration below names; it is stopped in
        // finally even when an assertion fails.
        EpayTerminal terminal = EpayTerminal.start("T-0001", 0);
        try {
            // the ePay configuration as a login brings it; the connection is made at once
            KioskInfo_.getInstance_(app).setKioskInfo(null, null, null, null, null, null, GsonManager_.getInstance_(app)
                    .fromJson("{\"terminal_id\":\"T-0001\",\"hosts\":[\"" + terminal.host() + "\"]}", EpayConfiguration.class),
                    null, null, null, null, null, false);
            // The connection manager singleton is cleared so that it is built again from the new
            // configuration.
            ReflectionHelpers.setStaticField(EpayConnectionManager_.class, "instance_", null);
            EpayConnectionManager_.getInstance_(app);
            // The server's log entry that mentions epay_host is taken as proof that the connection
            // was made.
            kiosk.await(() -> kiosk.server.received("log").stream().anyMatch(log -> log.has("epay_host")));
            terminal.presentCard("4111********1111", 5000);

            TransactionItem started = transactionManager.startEPayTransaction();
            String orderId = started.getOrderId();
            // The pre-authorisation is confirmed when the response flag reads 1.
            kiosk.await(() -> Integer.valueOf(1).equals(order(orderId).getPreAuthConfirmResponse()));
            transactionManager.endTransactionAndGetTimeForInventory();
            // the scans charged a cola to the order, forty minutes ago with the login's hour to finalize
            transactions.updatePurchasedProducts(orderId, Collections.singletonList(COLA), Collections.singletonList(2.5));
            // 2400 seconds is 40 minutes; both times move back together, so the order looks placed
            // and pre-authorised 40 minutes earlier.
            transactions.getDb().execSQL("UPDATE transactions SET created = created - ?, time_preauth = time_preauth - ? WHERE order_id = ?",
                    new Object[]{2400, 2400, orderId});

            FinalizeBL_.getInstance_(app).finalizeOrders();

            // a confirmed capture ends the order's processing
            kiosk.await(() -> Integer.valueOf(1).equals(order(orderId).getTabletProcessingDone()));
            assertEquals(Integer.valueOf(1), order(orderId).getCaptureConfirmResponse());
            assertEquals(Collections.singletonList(COLA), order(orderId).getPurchasedProductsForPaymentProcessing());
            assertTrue(order(orderId).getCaptureResponse().getRawMessage().contains(";3=250;"));
        } finally {
            terminal.stop();
        }
    }

    @Test
    public void processingDonePassMarksOldOrdersDoneAndDropsTheSyncedOnes() {
        // Three rows test the rules. The first was created two days ago (now/1000 − 172800 s),
        // marked done and synced 25 hours ago (now − 90,000,000 ms), and is deleted. The second is
        // equally old but never synced or done, so it is only marked done. The third is new and
        // just synced, so its track2 and done flag stay.
        long now = System.currentTimeMillis();
        transactions.insert(TransactionItem.builder()
                .orderId("OLD-SYNCED-ORDER")
                .paymentSystem(PaymentSystem.APRIVA)
                .createTimeInSeconds(now / 1000 - 2 * 86400)
                .tabletProcessingDone(1)
                .lastSynced(now - 25 * 3600_000L)
                .track1("ENCRYPTED-1").track2("ENCRYPTED-2").cardPan("4111********1111")
                .currencyCode("USD")
                .build(), false);
        transactions.insert(TransactionItem.builder()
                .orderId("OLD-ORDER")
                .paymentSystem(PaymentSystem.APRIVA)
                .createTimeInSeconds(now / 1000 - 2 * 86400)
                .currencyCode("USD")
                .build(), false);
        transactions.insert(TransactionItem.builder()
                .orderId("NEW-CARD-ORDER")
                .paymentSystem(PaymentSystem.APRIVA)
                .createTimeInSeconds(now / 1000)
                .lastSynced(now)
                .track2("ENCRYPTED-2")
                .currencyCode("USD")
                .build(), false);

        // Runs synchronously, because the assertions follow with no wait.
        TabletProcessingDoneBL_.getInstance_(app).markProcessingDone();

        assertNull(order("OLD-SYNCED-ORDER"));
        assertEquals(Integer.valueOf(1), order("OLD-ORDER").getTabletProcessingDone());
        assertEquals("ENCRYPTED-2", order("NEW-CARD-ORDER").getTrack2());
        assertEquals(Integer.valueOf(0), order("NEW-CARD-ORDER").getTabletProcessingDone());
    }
}
