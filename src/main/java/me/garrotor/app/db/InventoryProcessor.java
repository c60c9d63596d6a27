/*
 * Reconciles each RFID reading cycle with the locally stored inventory. updateInventory loads
 * every stored row into an EPC map and classifies each read whose signal passes isRssiValid. It
 * then walks the stored rows to find items taken out during an open extended session, or no longer
 * read at all. Each change goes through a put/take helper that writes the row through InventoryDAO
 * and, depending on session state, reports it through SessionClient; time windows from shared
 * preferences can turn a change into a LOCKED_IN or LOCKED_OUT row instead. afterInject must run
 * first, since it creates the preferences and configuration objects every later call uses.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.syvavik.database.inventory.Direction;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.garrotor.app.bean.AlertsManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.SessionHolder;
import me.garrotor.app.bean.SoundManager;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.InventoryItemStatus;
import me.garrotor.app.model.InventoryReadItem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.peripheral.model.TagReadData;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.util.PantryUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class InventoryProcessor {

    static final boolean IS_LOGGING_ENABLED = false;

    /**
     * Keys in the default shared preferences, read by updateReadPrefs; values are in seconds, and
     * 0 (also the default when missing) switches the matching time window off.
     */
    public static final String PREFERENCE_INVENTORY_LOCK_SECONDS = "PREFERENCE_INVENTORY_LOCK_SECONDS";
    public static final String PREFERENCE_ORDER_CHANGES_SECONDS = "PREFERENCE_ORDER_CHANGES_SECONDS";

    private static final Integer DEFAULT_CUT_OFF_TIME_MINUTES = 60;
    /**
     * Milliseconds, default 60 * 60 * 1000 = 3,600,000; this is a mutable static, so setCutOffTime
     * changes it for every instance, and isRecentOrder reads it on each call.
     */
    public static Long CUT_OFF_TIME = Long.valueOf(DEFAULT_CUT_OFF_TIME_MINUTES * 60 * 1000);

    // Default thresholds, overridden by the kiosk configuration in afterInject
    int rssiThreshold = -76;
    /**
     * Used only in the stricter branch of isRssiValid, and only while a restock session is active.
     */
    int rssiThresholdWhenAddItemOnlyInRestock = -57;
    int rssiThresholdTemperatureTag = -76;

    /**
     * None of these collaborators is created here; they must be assigned before afterInject and
     * updateInventory run.
     */
    KioskInfo kioskInfo;
    AlertsManager alertsManager;
    SessionClient sessionClient;
    InventoryDAO inventoryDAO;
    TransactionsDAO transactionsDAO;
    LogHandler logHandler;
    SoundManager soundManager;
    TransactionManager transactionManager;
    KitController kitController;
    SessionHolder sessionHolder;
    ProductsBL productsBL;

    /**
     * Null until afterInject runs, so updateReadPrefs before that would throw.
     */
    private SharedPreferences sharedPrefs;

    //this variables copied from shared pref in updateReadPrefs
    int orderChangesSeconds;
    int inventoryLockSeconds;

    KioskConfiguration mKioskConfiguration;

    RebootManager rebootManager;
    InventoryControlledProcessor controlledProcessor;
    Context context;
    /**
     * Receives InventoryUpdateCompletedEvent at the end of every updateInventory call.
     */
    EventBus bus = EventBus.getDefault();

    /**
     * The 1000L makes the last multiplication long, e.g. 90 minutes gives 5,400,000 ms; a null
     * argument throws on unboxing.
     */
    public static void setCutOffTime(Integer cutOffPeriodInMinutes) {
        CUT_OFF_TIME = cutOffPeriodInMinutes * 60 * 1000L; //ms
    }

    /**
     * Needs context to be set already; replaces the three default RSSI thresholds with the
     * configured values.
     */
    void afterInject() {
        Timber.v("InventoryProcessor created");
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        mKioskConfiguration = new KioskConfiguration(context);
        rssiThreshold = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_THRESHOLD);
        rssiThresholdTemperatureTag = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_TEMPERATURE_THRESHOLD);
        rssiThresholdWhenAddItemOnlyInRestock = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK);
    }

    /**
     * Re-read on each updateInventory call, so a changed preference applies from the next reading
     * cycle.
     */
    protected void updateReadPrefs() {
        orderChangesSeconds = sharedPrefs.getInt(PREFERENCE_ORDER_CHANGES_SECONDS, 0);
        inventoryLockSeconds = sharedPrefs.getInt(PREFERENCE_INVENTORY_LOCK_SECONDS, 0);
    }

    /**
     * Allows changes when the window is off, there is no current transaction, or its door-closed
     * time is 0. Otherwise the elapsed seconds must not exceed the window: with 30 s and the door
     * closed at 1000, now 1030 gives true and now 1031 gives false.
     */
    protected boolean isTimeOrderChangesAllowed() {
        if (orderChangesSeconds == 0) {
            return true;
        }
        TransactionItem transactionItem = transactionManager.getCurrentTransaction();
        if(transactionItem == null) {
            return true;
        }
        long timeSeconds = transactionItem.getTimeDoorClosed();
        if(timeSeconds == 0) {
            return true;
        }
        return PantryUtils.getSecondsSince1970() - timeSeconds <= orderChangesSeconds;
    }

    /**
     * Same rule as isTimeOrderChangesAllowed, but uses the inventory lock window; updateInventory
     * applies it only to EPCs with no stored row.
     */
    protected boolean isInventoryLockChangesAllowed() {
        if (inventoryLockSeconds == 0) {
            return true;
        }
        TransactionItem transactionItem = transactionManager.getCurrentTransaction();
        if(transactionItem == null) {
            return true;
        }
        long timeSeconds = transactionItem.getTimeDoorClosed();
        if(timeSeconds == 0) {
            return true;
        }
        return PantryUtils.getSecondsSince1970() - timeSeconds <= inventoryLockSeconds;
    }

    /**
     * created is epoch milliseconds; with the default cut-off, an order created 59 minutes ago is
     * recent, one created 61 minutes ago is not.
     */
    static boolean isRecentOrder(long created) {
        return System.currentTimeMillis() - created <= CUT_OFF_TIME;
    }

    boolean addInventoryItemOnlyInRestockingSession() {
        return kioskInfo.getFeatures().addInventoryItemOnlyInRestockingSession();
    }

    /**
     * Temperature tags always use their own threshold, whatever the cycle age or feature flag. Other
     * tags fall into the stricter branch when the read is older than the valid-cycle window or the
     * restock-only feature is on. In that branch they pass only while a restock session is open. Example:
     * current cycle 10, read at cycle 7, valid count 2 gives 10 > 9, so the stricter branch applies.
     * All comparisons are strict "greater than".
     */
    boolean isRssiValid(InventoryReadItem inventoryReadItem, long currentReadingCycleNumber) {
        if (TagReadData.isTemperatureTag(inventoryReadItem.getEpc())){
            return inventoryReadItem.getRssi() > rssiThresholdTemperatureTag;
        }

        if (currentReadingCycleNumber > inventoryReadItem.getReadingCycleNumber() + kioskInfo.getValidReadingCyclesCount() || addInventoryItemOnlyInRestockingSession()) {
            if (sessionHolder.isRestockSessionActive()) {
                return inventoryReadItem.getRssi() > rssiThresholdWhenAddItemOnlyInRestock;
            } else {
                return false;
            }
        }
        else {
            return inventoryReadItem.getRssi() > rssiThreshold;
        }
    }

    /**
     * WARNING this is just for diagnostics/hack purposes
     */
    public void setRssiThreshold(String value) {
        // The current threshold is passed as the fallback value; a result of -1 is treated as a
        // parse failure, so -1 itself cannot be set through this path.
        int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_threshold", rssiThreshold);
        if (intValue != -1) {
            setRssiThreshold(intValue);
        }
    }

    /**
     * WARNING this is just for diagnostics/hack purposes
     */
    public void setRssiTemperatureThreshold(String value) {
        int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_temperature_threshold", rssiThresholdTemperatureTag);
        if (intValue != -1) {
            setRssiTemperatureThreshold(intValue);
        }
    }

    /**
     * Also written to the kiosk configuration, because afterInject reloads every threshold from
     * there.
     */
    public void setRssiThreshold(int rssiThreshold) {
        this.rssiThreshold = rssiThreshold;
        mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_THRESHOLD, rssiThreshold);
    }

    /**
     * Persisted for the same reason as setRssiThreshold, so the value survives the reload in
     * afterInject.
     */
    public void setRssiTemperatureThreshold(int rssiThreshold) {
        this.rssiThresholdTemperatureTag = rssiThreshold;
        mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_TEMPERATURE_THRESHOLD, rssiThreshold);
    }

    /**
     * WARNING this is just for diagnostics/hack purposes
     */
    public void setRssiThresholdWhenAddItemOnlyInRestock(String value) {
        int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_threshold_when_add_item_only_in_restock", rssiThresholdWhenAddItemOnlyInRestock);
        if (intValue != -1) {
            setRssiThresholdWhenAddItemOnlyInRestock(intValue);
        }
    }

    public void setRssiThresholdWhenAddItemOnlyInRestock(int rssiThresholdWhenAddItemOnlyInRestock) {
        this.rssiThresholdWhenAddItemOnlyInRestock = rssiThresholdWhenAddItemOnlyInRestock;
        mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK, rssiThresholdWhenAddItemOnlyInRestock);
    }

    /**
     * Synchronized on this instance, like resetItemsLocation, so two cycles never interleave. The
     * first pass uses the reads to bring items in; the second uses the stored rows to take items
     * out. Affected orders and the product repository are refreshed only after both passes.
     */
    public synchronized void updateInventory(final Map<String, InventoryReadItem> inventoryReadItemMap, final long readingCycleNumber) {
        updateReadPrefs();
        System.currentTimeMillis();

        // Stored locations hold this kiosk id, an order id or the PENDING status, so a plain
        // string compare tells them apart.
        String ourKioskLoc = String.valueOf(kioskInfo.getKioskId());
        boolean touchedInventory = false;

        // Keyed by EPC; if the DAO returns two rows with one EPC, the later one wins.
        Map<String, InventoryItem> localInventory = new HashMap<>();
        Collection<InventoryItem> inventoryItems = inventoryDAO.getAllInventoryItems();
        // A set, so each order is recomputed once however many of its items changed.
        Set<String> affectedOrders = new HashSet<>();

        for (InventoryItem item : inventoryItems) {
            localInventory.put(item.getEpc(), item);
        }

        for (InventoryReadItem readItem : inventoryReadItemMap.values()) {
            final String epc = readItem.getEpc();
            final InventoryItem inventoryCurrentItem = localInventory.get(epc);
            // An exception for one read is only logged; the loop goes on with the next read and
            // touchedInventory is not set for it.
            try {
                if (isRssiValid(readItem, readingCycleNumber)) {
                    // EPC never stored: inserted as IN, or kept as LOCKED_IN when the inventory
                    // lock window has passed.
                    if (inventoryCurrentItem == null) {
                        if (!isInventoryLockChangesAllowed()) {
                            putItemToInventoryLock(readItem, Direction.LOCKED_IN);
                            continue;
                        } else {
                            takeNewInventoryItemIn(readItem, readingCycleNumber);
                        }
                    } else if (!ourKioskLoc.equals(inventoryCurrentItem.getLocation()) ||
                            inventoryCurrentItem.getDirection() == Direction.PENDING.getCode()) {
                        Timber.v("!kioskId.equals(inventoryCurrentItem.getLocation())");
                        // Stored item is elsewhere or PENDING. A restocking order or a recent
                        // order takes it back in, unless the order-change window has passed; older
                        // orders only log the repeat.
                        if (TransactionManager.isOrderRestocking(inventoryCurrentItem.getLocation())) {
                            if (!isTimeOrderChangesAllowed()) {
                                putItemToInventoryLock(readItem, Direction.LOCKED_IN);
                                continue;
                            } else {
                                Timber.v("item appeared during restocking session, take item in");
                                takeInventoryItemIn(readItem, readingCycleNumber, "new_item");
                                affectedOrders.add(inventoryCurrentItem.getLocation());
                            }
                        } else if (isRecentOrder(inventoryCurrentItem.getCreated())) {
                            if (!isTimeOrderChangesAllowed()) {
                                putItemToInventoryLock(readItem, Direction.LOCKED_IN);
                                continue;
                            } else {
                                Timber.v("logEpcAppearedRepeatedly, item was in a recent order");
                                takeInventoryItemIn(readItem, readingCycleNumber, "correction");
                                affectedOrders.add(inventoryCurrentItem.getLocation());
                            }
                        } else {
                            // The order is still added to affectedOrders and touchedInventory is
                            // still set, although no row changes here.
                            affectedOrders.add(inventoryCurrentItem.getLocation());
                            Timber.v("logEpcAppearedRepeatedly, item wasn't in a recent order and this isn't a restocking session");
                            logHandler.logEpcAppearedRepeatedly(epc, readingCycleNumber);
                        }
                    } else {
                        //otherwise whatever, everything is ok
                        continue;
                    }
                    // Reached only by branches that did not continue, i.e. when something was
                    // written or logged.
                    touchedInventory = true;

                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Iterates the rows as loaded before the first pass; writes made by that pass do not show
        // up in these objects.
        for (InventoryItem inventoryItem : localInventory.values()) {
            final String epc = inventoryItem.getEpc();
            final InventoryReadItem inventoryCurrentItem = inventoryReadItemMap.get(epc);
            // When no extended session is open, every row is skipped, so no item is taken out or
            // dropped in that cycle.
            if ((!ourKioskLoc.equals(inventoryItem.getLocation()) &&
                    !InventoryItemStatus.PENDING.getStatus().equals(inventoryItem.getLocation()))
                    || !sessionHolder.isSessionExtendedOpen()) {
                //item is not from our site or no extended session is open, ignore
                continue;
            }

            Timber.v("Item is in kiosk and open extended session, epc: %s", inventoryItem.getEpc());
            // Stale read, e.g. current cycle 10 with 2 valid cycles: a read at cycle 7 is stale (7
            // < 8), a read at cycle 8 is not.
            if (inventoryCurrentItem != null &&
                    inventoryCurrentItem.getReadingCycleNumber() < readingCycleNumber - kioskInfo.getValidReadingCyclesCount()) {
                // A read last seen at or after the session-opening cycle goes to the current
                // order; an earlier one goes to the previous order, if there is one.
                if (inventoryCurrentItem.getReadingCycleNumber() >= sessionHolder.getSessionOpenReadingCycleNumber()) {
                    if (!isTimeOrderChangesAllowed()) {
                        putItemToInventoryLock(inventoryCurrentItem, Direction.LOCKED_OUT);
                    } else {
                        takeOrderedInventoryItemOut(inventoryCurrentItem, readingCycleNumber, sessionHolder.getCurrentOrderId());
                        affectedOrders.add(sessionHolder.getCurrentOrderId());
                        touchedInventory = true;
                    }
                } else if (sessionHolder.getPreviousOrderId() != null) {
                    if (!isTimeOrderChangesAllowed()) {
                        putItemToInventoryLock(inventoryCurrentItem, Direction.LOCKED_OUT);
                    } else {
                        takeOrderedInventoryItemOut(inventoryCurrentItem, readingCycleNumber, sessionHolder.getPreviousOrderId());
                        affectedOrders.add(sessionHolder.getPreviousOrderId());
                        touchedInventory = true;
                    }
                }
            }

            // Not read at all, or read before the session opened and stale. Such a stale read can
            // also have reached the previous-order branch above in the same iteration.
            // touchedInventory is set even when takeDroppedInventoryItemOut returns early.
            if (inventoryCurrentItem == null ||
                    (inventoryCurrentItem.getReadingCycleNumber() < sessionHolder.getSessionOpenReadingCycleNumber() &&
                            inventoryCurrentItem.getReadingCycleNumber() < readingCycleNumber - kioskInfo.getValidReadingCyclesCount())) {
                takeDroppedInventoryItemOut(epc, readingCycleNumber);
                touchedInventory = true;
            }

        }

        // Each id, current, previous or taken from a stored location, has its purchased products
        // recomputed once.
        if (!affectedOrders.isEmpty()) {
            for (String oId : affectedOrders) {
                transactionManager.updateTransactionPurchasedProducts(oId);
            }
        }

        if (touchedInventory) {
            Timber.v("Background scan session: Inventory was updated");
            productsBL.updateProductsInRepository();
        }

        // Posted on every call, whether or not anything changed.
        bus.post(new InventoryUpdateCompletedEvent(readingCycleNumber));

        inventoryDAO.getInventoryItemsForDirection(0);
    }

    /**
     * Carries the cycle number of the updateInventory call that finished.
     */
    public static class InventoryUpdateCompletedEvent {

        private final long readingCycleNumber;

        public InventoryUpdateCompletedEvent(long readingCycleNumber) {
            this.readingCycleNumber = readingCycleNumber;
        }

        public long getReadingCycleNumber() {
            return readingCycleNumber;
        }
    }

    /**
     * Keeps the created time of an existing row for the EPC, or inserts a new row when there is none.
     * Location is always set to this kiosk.
     */
    private void putItemToInventoryLock(InventoryReadItem readItem, Direction direction) {
        InventoryItem item = inventoryDAO.getInventoryItemByEpc(readItem.getEpc());
        // Keeps the created time of an existing row, so locking does not reset its age for
        // isRecentOrder.
        long cycledDate = item != null ? item.getCreated() : readItem.getCreated();

        InventoryItem inventoryUpdateItem = buildInventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), cycledDate,
                String.valueOf(kioskInfo.getKioskId()), direction);

        boolean isChangeKiosk = !Objects.equals(inventoryUpdateItem.getLocation(),
                String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryUpdateItem.getLocation() : null;

        Timber.v("Update local inventory: %s", inventoryUpdateItem);
        // Insert or update is chosen by whether a row for the EPC already exists.
        if (item == null) {
            inventoryDAO.insert(inventoryUpdateItem);
        } else {
            inventoryDAO.update(inventoryUpdateItem);
        }
    }

    /**
     * Clears the whole table, then asks RebootManager to reset USB hardware and reboot, so nothing
     * should be expected to run after this call.
     */
    public void dropInventoryDatabase() {
        inventoryDAO.clearInventory();
        rebootManager.resetUsbHardwareAndReboot(RebootReason.DATABASE_HAS_BEEN_DROPPED);
    }

    /**
     * The row is inserted locally in every case; the remote report is sent only when no restock
     * session is active. The location is built as this kiosk id, so the fromLocation passed on is
     * null.
     */
    private void takeNewInventoryItemIn(InventoryReadItem readItem, long readingCycleNumber) {
        InventoryItem inventoryItem = buildInventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), readItem.getCreated(),
                String.valueOf(kioskInfo.getKioskId()), Direction.IN);

        boolean isChangeKiosk = !Objects.equals(inventoryItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryItem.getLocation() : null;

        Timber.v("Insert local inventory: %s", inventoryItem);
        inventoryDAO.insert(inventoryItem);
        if (!sessionHolder.isRestockSessionActive()) {
            Timber.v("Update remote inventory: %s", inventoryItem);
            sessionClient.sendInInventoryItem(inventoryItem, "new_item", fromLocation, readItem.getRealAntenna(), readingCycleNumber);
        }
        // Light off, beep, light on signals that an item was accepted while the restock-only
        // feature is on.
        if (addInventoryItemOnlyInRestockingSession()) {
            kitController.turnOffLight();
            soundManager.playBeepSound();
            kitController.turnOnLight();
        }
    }

    /**
     * Needs an existing row for the EPC; a null row throws at getCreated, and the try in
     * updateInventory catches it. Keeps that row's created time and relocates it to this kiosk as
     * IN.
     */
    private void takeInventoryItemIn(InventoryReadItem readItem, long readingCycleNumber, String reason) {
        InventoryItem item = inventoryDAO.getInventoryItemByEpc(readItem.getEpc());
        long cycledDate = item.getCreated();

        InventoryItem inventoryUpdateItem = buildInventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), cycledDate,
                String.valueOf(kioskInfo.getKioskId()), Direction.IN);

        boolean isChangeKiosk = !Objects.equals(inventoryUpdateItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryUpdateItem.getLocation() : null;

        Timber.v("Update local inventory: %s", inventoryUpdateItem);
        inventoryDAO.update(inventoryUpdateItem);
        if (!sessionHolder.isRestockSessionActive()) {
            sessionClient.sendInInventoryItem(inventoryUpdateItem, reason, fromLocation, readItem.getRealAntenna(), readingCycleNumber);
        }
    }

    /**
     * Does nothing during a restock session. The row's location becomes the order id with
     * direction OUT, so fromLocation is that order id unless it equals the kiosk id.
     */
    private void takeOrderedInventoryItemOut(InventoryReadItem readItem, long readingCycleNumber, String orderId) {
        if (sessionHolder.isRestockSessionActive()) {
            return;
        }
        InventoryItem inventoryItem = buildInventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), readItem.getCreated(), orderId, Direction.OUT);

        Timber.v("Update local inventory: %s", inventoryItem);
        inventoryDAO.update(inventoryItem);
        boolean isChangeKiosk = !Objects.equals(inventoryItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryItem.getLocation() : null;
        Timber.v("Update remote inventory: %s", inventoryItem);
        sessionClient.sendOutInventoryItem(inventoryItem, "add_to_order", fromLocation, readingCycleNumber);
    }

    /**
     * Skipped while any session is opened. The row is re-read from the DAO, so it reflects writes
     * from the first pass, and only rows currently at this kiosk are removed.
     */
    private void takeDroppedInventoryItemOut(String epc, long readingCycleNumber) {
        if (sessionHolder.isSessionOpened()) {
            return;
        }

        final InventoryItem storedItem = inventoryDAO.getInventoryItemByEpc(epc);
        final String fromLocation = storedItem.getLocation();

        if (!String.valueOf(kioskInfo.getKioskId()).equals(fromLocation)) {
            return;
        }

        String kioskId = String.valueOf(kioskInfo.getKioskId());

        // Copies the stored row, then forces this kiosk as location and OUT as direction;
        // recordChange is called on the copy's counter before it is sent.
        final InventoryItem inventoryItem = InventoryItem.builder(storedItem)
                .setEpc(epc)
                .setLocation(kioskId)
                .setDirection(Direction.OUT.getCode())
                .build();
        inventoryItem.epcChangesCounter.recordChange();

        // The location was just set to kioskId, so fromLocationForSend is null.
        boolean isChangeKiosk = !kioskId.equals(inventoryItem.getLocation());
        final String fromLocationForSend = isChangeKiosk ? inventoryItem.getLocation() : null;

        Timber.v("Remove local inventory: %s", inventoryItem);
        // The local row is removed before the remote report is sent.
        inventoryDAO.remove(epc);

        Timber.v("Update remote inventory: %s", inventoryItem);
        sessionClient.sendOutInventoryItem(inventoryItem, "deleted_item", fromLocationForSend, readingCycleNumber);
    }

    /**
     * Shares the monitor with updateInventory, so the direction reset cannot land in the middle of
     * a cycle; then tells controlledProcessor that the door opened.
     */
    public synchronized void resetItemsLocation() {
        inventoryDAO.resetItemsDirection();
        controlledProcessor.updateDoorOpenedVal(true);
    }

    /**
     * Shared by every helper except takeDroppedInventoryItemOut, which copies the stored row
     * instead.
     */
    static InventoryItem buildInventoryItem(String epc, int rssi, int count, long created, String location,
                                            Direction direction) {
        return InventoryItem.builder().setEpc(epc).setRssi(rssi).setCount(count).setCreated(created)
                .setLocation(location).setDirection(direction.getCode()).build();
    }

}
