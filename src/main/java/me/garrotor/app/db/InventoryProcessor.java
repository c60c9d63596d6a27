package me.garrotor.app.db.inventory;

import android.content.Context;

import com.syvavik.database.inventory.Direction;
import com.syvavik.database.inventory.InventoryItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.garrotor.app.bean.TransactionManager;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.model.InventoryItemStatus;
import me.garrotor.app.model.InventoryReadItem;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Reconciles one RFID reading cycle against the local inventory table, records ins and outs
 * locally and remotely, and holds items in a lock state while changes aren't allowed.
 */
public class InventoryProcessorDefault extends InventoryProcessor {

    RebootManager rebootManager;
    InventoryProcessorControlled controlledProcessor;
    Context context;
    EventBus bus;

    public InventoryProcessorDefault(Context context) {
        super(context);
    }

    /**
     * Converts minutes to milliseconds, e.g. 15 gives 900000. A null argument throws on unboxing.
     */
    public static void setCutOffTime(Integer cutOffPeriodInMinutes) {
        CUT_OFF_TIME = cutOffPeriodInMinutes * 60 * 1000L; //ms
    }

    void afterInject() {
        Timber.v("InventoryProcessor created");
    }

    /**
     * Synchronized with resetItemsLocation so a reset can't interleave with a cycle. The first
     * pass handles tags that were read; the second handles stored items that went missing.
     */
    @Override
    public synchronized void updateInventory(final Map<String, InventoryReadItem> inventoryReadItemMap, final long readingCycleNumber) {
        updateReadPrefs();
        System.currentTimeMillis();

        String ourKioskLoc = String.valueOf(kioskInfo.getKioskId());
        boolean touchedInventory = false;

        Map<String, InventoryItem> localInventory = new HashMap<>();
        Collection<InventoryItem> inventoryItems = dbManager.inventoryRepository.getAllInventoryItems();
        Set<String> affectedOrders = new HashSet<>();

        // Indexed by EPC; if two rows share an EPC, the later one wins.
        for (InventoryItem item : inventoryItems) {
            localInventory.put(item.getEpc(), item);
        }

        // Reads failing the RSSI check are skipped entirely. Each read has its own try, so one
        // failing item is logged and the rest of the cycle still runs.
        for (InventoryReadItem readItem : inventoryReadItemMap.values()) {
            final String epc = readItem.getEpc();
            final InventoryItem inventoryCurrentItem = localInventory.get(epc);
            try {
                if (isRssiValid(readItem, readingCycleNumber)) {
                    // An unknown EPC is either inserted as a new item or, while lock changes are
                    // barred, parked as LOCKED_IN.
                    if (inventoryCurrentItem == null) {
                        if (!isInventoryLockChangesAllowed()) {
                            putItemToInventoryLock(readItem, Direction.LOCKED_IN);
                            continue;
                        } else {
                            takeNewInventoryItemIn(readItem, readingCycleNumber);
                        }
                    } else if (!ourKioskLoc.equals(inventoryCurrentItem.getLocation()) ||
                            inventoryCurrentItem.getDirection() == Direction.PENDING) {
                        Timber.v("!kioskId.equals(inventoryCurrentItem.getLocation())");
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
                            // No local change in this branch, yet the order is still recalculated
                            // below.
                            affectedOrders.add(inventoryCurrentItem.getLocation());
                            Timber.v("logEpcAppearedRepeatedly, item wasn't in a recent order and this isn't a restocking session");
                            logHandler.logEpcAppearedRepeatedly(epc, readingCycleNumber);
                        }
                    } else {
                        //otherwise whatever, everything is ok
                        continue;
                    }
                    // Reached only by branches that didn't continue, so lock-only paths never
                    // trigger a product refresh.
                    touchedInventory = true;

                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        for (InventoryItem inventoryItem : localInventory.values()) {
            final String epc = inventoryItem.getEpc();
            final InventoryReadItem inventoryCurrentItem = inventoryReadItemMap.get(epc);
            // Only items located at this kiosk are considered, and only while an extended session
            // is open.
            if ((!ourKioskLoc.equals(inventoryItem.getLocation()) &&
                    !InventoryItemStatus.PENDING.getStatus().equals(inventoryItem.getLocation()))
                    || !sessionHolder.isSessionExtendedOpen()) {
                //item is not from our site or no extended session is open, ignore
                continue;
            }

            Timber.v("Item is in kiosk and open extended session, epc: %s", inventoryItem.getEpc());
            // Stale means the last read is older than the valid window. For example, current cycle
            // 100 with 3 valid cycles is stale below 97.
            if (inventoryCurrentItem != null &&
                    inventoryCurrentItem.getReadingCycleNumber() < readingCycleNumber - kioskInfo.getValidReadingCyclesCount()) {
                // Last seen after the session opened, so it is charged to the current order.
                // Otherwise it is charged to the previous order, if one exists.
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

            // Never read, or stale since before the session opened: treated as dropped. The callee
            // does nothing while a session is open.
            if (inventoryCurrentItem == null ||
                    (inventoryCurrentItem.getReadingCycleNumber() < sessionHolder.getSessionOpenReadingCycleNumber() &&
                            inventoryCurrentItem.getReadingCycleNumber() < readingCycleNumber - kioskInfo.getValidReadingCyclesCount())) {
                takeDroppedInventoryItemOut(epc, readingCycleNumber);
                touchedInventory = true;
            }

        }

        // The set dedupes, so each order is recalculated once per cycle.
        if (!affectedOrders.isEmpty()) {
            for (String oId : affectedOrders) {
                transactionManager.updateTransactionPurchasedProducts(oId);
            }
        }

        if (touchedInventory) {
            Timber.v("Background scan session: Inventory was updated");
            productsBL.updateProductsInRepository();
        }

        // Posted on every call, even when nothing changed.
        bus.post(new InventoryUpdateCompletedEvent(readingCycleNumber));

        dbManager.inventoryRepository.getInventoryItemsForDirection(0);
    }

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
     * Needs an existing row for the EPC; its created time is kept. Location is always set to this
     * kiosk.
     */
    private void putItemToInventoryLock(InventoryReadItem readItem, Direction direction) {
        InventoryItem item = dbManager.inventoryRepository.getInventoryItemByEpc(readItem.getEpc());
        long cycledDate = item.getCreated();

        InventoryItem inventoryUpdateItem = new InventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), cycledDate,
                String.valueOf(kioskInfo.getKioskId()), direction);

        boolean isChangeKiosk = !Objects.equals(inventoryUpdateItem.getLocation(),
                String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryUpdateItem.getLocation() : null;

        Timber.v("Update local inventory: %s", inventoryUpdateItem);
        dbManager.inventoryRepository.update(inventoryUpdateItem);
    }

    /**
     * Clears the table before rebooting, so the next start rebuilds inventory from reads.
     */
    public void dropInventoryDatabase() {
        dbManager.inventoryRepository.clearInventory();
        rebootManager.resetUsbHardwareAndReboot(RebootReason.DATABASE_HAS_BEEN_DROPPED);
    }

    /**
     * Remote is told only outside a restocking session. The light flicker and beep signal an
     * accepted item.
     */
    private void takeNewInventoryItemIn(InventoryReadItem readItem, long readingCycleNumber) {
        InventoryItem inventoryItem = new InventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), readItem.getCreated(),
                String.valueOf(kioskInfo.getKioskId()), Direction.IN);

        // Location was just set to this kiosk, so fromLocation is always null here.
        boolean isChangeKiosk = !Objects.equals(inventoryItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryItem.getLocation() : null;

        Timber.v("Insert local inventory: %s", inventoryItem);
        dbManager.inventoryRepository.insert(inventoryItem);
        if (!sessionHolder.isRestockSessionActive()) {
            Timber.v("Update remote inventory: %s", inventoryItem);
            sessionClient.sendInInventoryItem(inventoryItem, "new_item", fromLocation, readItem.getRealAntenna(), readingCycleNumber);
        }
        if (addInventoryItemOnlyInRestockingSession()) {
            kitController.turnOffLight();
            soundManager.playBeepSound();
            kitController.turnOnLight();
        }
    }

    /**
     * Needs an existing row and keeps its created time. The item moves back to this kiosk with the
     * given reason.
     */
    private void takeInventoryItemIn(InventoryReadItem readItem, long readingCycleNumber, String reason) {
        InventoryItem item = dbManager.inventoryRepository.getInventoryItemByEpc(readItem.getEpc());
        long cycledDate = item.getCreated();

        InventoryItem inventoryUpdateItem = new InventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), cycledDate,
                String.valueOf(kioskInfo.getKioskId()), Direction.IN);

        boolean isChangeKiosk = !Objects.equals(inventoryUpdateItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryUpdateItem.getLocation() : null;

        Timber.v("Update local inventory: %s", inventoryUpdateItem);
        dbManager.inventoryRepository.update(inventoryUpdateItem);
        if (!sessionHolder.isRestockSessionActive()) {
            sessionClient.sendInInventoryItem(inventoryUpdateItem, reason, fromLocation, readItem.getRealAntenna(), readingCycleNumber);
        }
    }

    /**
     * Does nothing during restocking. The item's location becomes the order id.
     */
    private void takeOrderedInventoryItemOut(InventoryReadItem readItem, long readingCycleNumber, String orderId) {
        if (sessionHolder.isRestockSessionActive()) {
            return;
        }
        InventoryItem inventoryItem = new InventoryItem(readItem.getEpc(), readItem.getRssi(),
                readItem.getReadCount(), readItem.getCreated(), orderId, Direction.OUT);

        Timber.v("Update local inventory: %s", inventoryItem);
        dbManager.inventoryRepository.update(inventoryItem);
        // fromLocation is the order id unless it equals the kiosk id.
        boolean isChangeKiosk = !Objects.equals(inventoryItem.getLocation(), String.valueOf(kioskInfo.getKioskId()));
        final String fromLocation = isChangeKiosk ? inventoryItem.getLocation() : null;
        Timber.v("Update remote inventory: %s", inventoryItem);
        sessionClient.sendOutInventoryItem(inventoryItem, "add_to_order", fromLocation, readingCycleNumber);
    }

    /**
     * Works only outside any session and only on items still recorded at this kiosk.
     */
    private void takeDroppedInventoryItemOut(String epc, long readingCycleNumber) {
        if (sessionHolder.isSessionOpened()) {
            return;
        }

        final InventoryItem inventoryItem = dbManager.inventoryRepository.getInventoryItemByEpc(epc);
        final String fromLocation = inventoryItem.getLocation();

        if (!String.valueOf(kioskInfo.getKioskId()).equals(fromLocation)) {
            return;
        }

        String kioskId = String.valueOf(kioskInfo.getKioskId());

        inventoryItem.setEpc(epc);
        inventoryItem.setLocation(kioskId);
        inventoryItem.setDirection(Direction.OUT);
        inventoryItem.getEpcChangesCounter().recordChange();

        // Location was just set to kioskId, so fromLocationForSend is always null.
        boolean isChangeKiosk = !kioskId.equals(inventoryItem.getLocation());
        final String fromLocationForSend = isChangeKiosk ? inventoryItem.getLocation() : null;

        Timber.v("Remove local inventory: %s", inventoryItem);
        // The local row is removed before the remote call, so a failed send leaves no local
        // record.
        dbManager.inventoryRepository.remove(epc);

        Timber.v("Update remote inventory: %s", inventoryItem);
        sessionClient.sendOutInventoryItem(inventoryItem, "deleted_item", fromLocationForSend, readingCycleNumber);
    }

    /**
     * Resets stored directions and marks the door as opened for the controlled processor.
     */
    public synchronized void resetItemsLocation() {
        dbManager.inventoryRepository.resetItemsDirection();
        controlledProcessor.updateDoorOpenedVal(true);
    }

}
