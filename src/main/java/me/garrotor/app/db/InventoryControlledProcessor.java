/*
 * Applies each controlled RFID scan cycle to the local inventory store. updateInventory compares
 * the reads with the stored rows and takes items in, or marks ordered items out. It then refreshes
 * the affected transactions and the product list, and posts a completion event. Items taken in
 * while the driver reports fewer than 6 controlled scans are held in pendingToAddItems until the
 * next cycle that changes something. Every taken-in EPC is also recorded in pendingToSyncItems.
 * When a restock session finishes, those records decide which items are sent to the session
 * client, minus items that were already inside when the restock started.
 */
package me.garrotor.app.db;

import com.syvavik.database.inventory.Direction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.InventoryReadItem;
import me.garrotor.app.transactions.domain.TransactionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Inventory related logic. Basically responsible for tracking and displaying correctly the inventory (eg, hiding
 * items that were just removed from the inventory, etc).
 */
public class InventoryControlledProcessor extends InventoryProcessor {

  /**
   * Used to read the driver's controlled-scan count and to switch the light around the beep for
   * each new item.
   */
  KitController kitController;

  /**
   * Set through updateDoorOpenedVal and reset at the end of every updateInventory, so one signal
   * covers only the next update; takeOrderedInventoryItemOut writes nothing while it is false.
   */
  private boolean _isDoorWasOpened = false;

  /**
   * Immutable sync record for one EPC, kept in pendingToSyncItems until a restock session
   * finishes.
   */
  static class InnerPendingItemData {
    public String getOrderId() {
      return orderId;
    }

    public Integer getAntenna() {
      return antenna;
    }

    public long getReadingCycleNumber() {
      return readingCycleNumber;
    }

    /**
     * May be null when the item's previous location was this kiosk.
     */
    private final String orderId;
    /**
     * May be null; syncRestockItems sends antenna 1 in that case.
     */
    private final Integer antenna;
    private final long readingCycleNumber;

    public InnerPendingItemData(String orderId, Integer antenna, long readingCycleNumber) {
      this.orderId = orderId;
      this.antenna = antenna;
      this.readingCycleNumber = readingCycleNumber;
    }
  }

  /**
   * Keyed by EPC, so a later record for the same EPC replaces the earlier one; filled by scans and
   * addLostItemsToSyncQueue, read by syncRestockItems and cleared by onRestockSessionFinished.
   */
  final HashMap<String, InnerPendingItemData> pendingToSyncItems = new HashMap<String, InnerPendingItemData>();
  /**
   * Keyed by EPC, so only the newest built item per EPC is kept until addPendingItems writes and
   * clears it.
   */
  private final HashMap<String, InventoryItem> pendingToAddItems = new HashMap<String, InventoryItem>();

  /**
   * Snapshot of direction-1 rows taken when a restock starts; verifyNewItems uses it to drop items
   * that were already inside.
   */
  private List<InventoryItem> itemsInsideBeforeRestocking = new ArrayList<>();
  private List<InventoryItem> itemsInsideAfterRestocking = new ArrayList<>();

  /**
   * Only the value passed most recently before an update counts, because updateInventory clears it
   * when it finishes.
   */
  void updateDoorOpenedVal(boolean isDoorWasOpened){
    this._isDoorWasOpened = isDoorWasOpened;
  }

  void afterInject() {
    super.afterInject();
    bus.register(this);
  }

  /**
   * Synchronized, so it never overlaps onRestockSessionFinished on the same instance. Step 1
   * indexes the stored rows by EPC, step 2a takes read items in, and step 2b marks ordered items
   * out. Only then are transactions, pending items and products updated.
   */
  public synchronized void updateInventory(Map<String, InventoryReadItem> inventoryReadItemsMap, long currentReadingCycleNumber) {
    long start = System.currentTimeMillis();

    boolean isInventoryUpdated = false;
    // Item locations hold either this id or an order id; a location other than this id is passed
    // on as an order id below.
    final String kioskId = String.valueOf(kioskInfo.getKioskId());
    HashMap<String, InventoryItem> inventoryStoredMap = new HashMap<>();
    // A set, so each order's purchased products are refreshed only once per call, however many
    // items point to it.
    Set<String> locationsForUpdatePurchasedList = new HashSet<>();

    //1. Create map of stored EPCs
    for (InventoryItem inventoryItem : inventoryDAO.getAllInventoryItems()) {
      inventoryStoredMap.put(inventoryItem.getEpc(), inventoryItem);
    }
    //2a. Find new items. for Controlled Scan only
    for (InventoryReadItem inventoryReadItem : inventoryReadItemsMap.values()) {
      String readEpc = inventoryReadItem.getEpc();
      InventoryItem inventoryCurrentItem = inventoryStoredMap.get(readEpc);
      try{
        // Reads that fail the RSSI rules are skipped before any database access and do not set
        // isInventoryUpdated.
        if (!isRssiValid(inventoryReadItem, currentReadingCycleNumber)) {
          Timber.v("Unrecognized item: %s; rssi: %s", inventoryReadItem.getEpc(), inventoryReadItem.getRssi());
          continue;
        } else if (inventoryCurrentItem == null) {
          takeNewInventoryItemIn(inventoryReadItem, currentReadingCycleNumber);
        } else {
          Timber.v("Seen it before");
          // A known item counts as changed when it sits somewhere other than this kiosk or is
          // PENDING. Both branches take it in and queue its old location. Only a location that is
          // not restocking and a row older than CUT_OFF_TIME also log a repeated appearance.
          if (!kioskId.equals(inventoryCurrentItem.getLocation()) || inventoryCurrentItem.getDirection() == Direction.PENDING.getCode()) {
            Timber.v("!kioskId.equals(inventoryCurrentItem.getLocation())");
            if (TransactionManager.isOrderRestocking(inventoryCurrentItem.getLocation()) ||
                isRecentOrder(inventoryCurrentItem.getCreated())) {
              Timber.v("item appeared during restocking session or was in a recent order, take item in");
              takeInventoryItemIn(inventoryReadItem, currentReadingCycleNumber);
              locationsForUpdatePurchasedList.add(inventoryCurrentItem.getLocation());
            }
            else {
              takeInventoryItemIn(inventoryReadItem, currentReadingCycleNumber);
              locationsForUpdatePurchasedList.add(inventoryCurrentItem.getLocation());
              Timber.v("logEpcAppearedRepeatedly, item wasn't in a recent order and this isn't a restocking session");
              logHandler.logEpcAppearedRepeatedly(readEpc, currentReadingCycleNumber);
            }
          } else {
            // Item is already in this kiosk, nothing changed
            continue;
          }
        }
        // Reached only after an item was taken in; the continue statements above skip this line.
        isInventoryUpdated = true;
      } catch(Exception e) {
        Timber.e(e);
      }
    }

    //2b. find removed items. for Controlled Scan only
    // iterate over items currently in db
    for (InventoryItem inventoryDbItem : inventoryStoredMap.values()) {
      InventoryReadItem inventoryReadItem = inventoryReadItemsMap.get(inventoryDbItem.getEpc());
      Timber.v("found inventoryReadItem in db: %s %s %s %b", kioskId, inventoryReadItem, inventoryDbItem,  sessionHolder.isSessionExtendedOpen());
      // Removal is only considered for non-PENDING items at this kiosk while an extended session
      // is open.
      if ((kioskId.equals(inventoryDbItem.getLocation()) && inventoryDbItem.getDirection() != Direction.PENDING.getCode()) && sessionHolder.isSessionExtendedOpen()) {
        //if item is in kiosk and open extended session
        Timber.v("Item is in kiosk and open extended session, epc: %s", inventoryDbItem.getEpc());
        //if inventoryReadItem exists in list of read items and epc wasn't seen N reading cycles ago (to avoid flapping)
        if (inventoryReadItem != null && inventoryReadItem.getReadingCycleNumber() < currentReadingCycleNumber - kioskInfo.getValidReadingCyclesCount()) {
          //if item's reading cycle is after extended session was opened
          if (inventoryReadItem.getReadingCycleNumber() >= sessionHolder.getSessionOpenReadingCycleNumber()) {
            // The order is queued and the update flag set even when the door flag stops the
            // database write.
            takeOrderedInventoryItemOut(inventoryReadItem);
            locationsForUpdatePurchasedList.add(sessionHolder.getCurrentOrderId());
            isInventoryUpdated = true;
          } else {
            if (sessionHolder.getPreviousOrderId() == null) continue;
            takeOrderedInventoryItemOut(inventoryReadItem);
            locationsForUpdatePurchasedList.add(sessionHolder.getPreviousOrderId());
            isInventoryUpdated = true;
          }
        }
      }
    }

    if (!locationsForUpdatePurchasedList.isEmpty()) {
      for (String orderId : locationsForUpdatePurchasedList) {
        transactionManager.updateTransactionPurchasedProducts(orderId);
      }
    }

    // Buffered items are flushed only in a cycle that changed something, so they can wait several
    // cycles.
    if (isInventoryUpdated) {
      addPendingItems();
      Timber.v("Controlled scan session: Inventory was updated");
      productsBL.updateProductsInRepository();
    }

    long duration = System.currentTimeMillis() - start;
    Timber.v("====== End update inventory in %dms", duration);
    // Posted on every call, changed or not, before the door flag is cleared.
    bus.post(new InventoryUpdateCompletedEvent(currentReadingCycleNumber));
    _isDoorWasOpened = false;
  }

  /**
   * Handles an EPC with no stored row: builds an IN item for this kiosk, stores it now or buffers
   * it, queues it for sync, then beeps with the light briefly off.
   */
  private void takeNewInventoryItemIn(InventoryReadItem inventoryReadItem, long currentScanCycle) {
    InventoryItem item = buildInventoryItem(
            inventoryReadItem.getEpc(), inventoryReadItem.getRssi(), inventoryReadItem.getReadCount(),
            inventoryReadItem.getCreated(), String.valueOf(kioskInfo.getKioskId()), Direction.IN);

    String lostItemSession = !Objects.equals(item.getLocation(), String.valueOf(kioskInfo.getKioskId())) ? item.getLocation() : null;
    // Below 6 controlled scans the item is only buffered; addPendingItems later chooses insert or
    // update.
    if (kitController.getZenmeLioDriver().getControlledScansCount() < 6){
      this.pendingToAddItems.put(item.getEpc(), item);
    } else {
      Timber.v("Insert local inventory: %s", item);
      inventoryDAO.insert(item);
    }
    pendingToSyncItems.put(item.getEpc(), new InnerPendingItemData(lostItemSession, inventoryReadItem.getRealAntenna(), currentScanCycle));

    kitController.turnOffLight();
    soundManager.playBeepSound();
    kitController.turnOnLight();
  }

  /**
   * Handles an EPC that already has a row. The old row is read first, so its previous location can
   * be queued as the order id before the IN item for this kiosk replaces it.
   */
  private void takeInventoryItemIn(InventoryReadItem inventoryReadItem, long currentScanCycle) {
    // Take item in
    InventoryItem currentItem = inventoryDAO.getInventoryItemByEpc(inventoryReadItem.getEpc());
    long start = currentItem.getCreated();
    InventoryItem item = buildInventoryItem(
            inventoryReadItem.getEpc(), inventoryReadItem.getRssi(), inventoryReadItem.getReadCount(),
            inventoryReadItem.getCreated(), String.valueOf(kioskInfo.getKioskId()), Direction.IN);

    String lostItemStartSessionId = !Objects.equals(currentItem.getLocation(), String.valueOf(kioskInfo.getKioskId())) ? currentItem.getLocation() : null;
    // Buffered items go through addPendingItems, which updates because the row exists.
    if (kitController.getZenmeLioDriver().getControlledScansCount() < 6){
      this.pendingToAddItems.put(item.getEpc(), item);
    } else {
      Timber.v("Update local inventory: %s", item);
      inventoryDAO.update(item);
    }
    pendingToSyncItems.put(item.getEpc(), new InnerPendingItemData(lostItemStartSessionId, inventoryReadItem.getRealAntenna(), currentScanCycle));
  }

  /**
   * Rewrites the item as PENDING at this kiosk, but only when the door flag is set for this
   * update.
   */
  private void takeOrderedInventoryItemOut(InventoryReadItem inventoryReadItem) {
    if (_isDoorWasOpened){
      // Take item out
      InventoryItem item = buildInventoryItem(
              inventoryReadItem.getEpc(), inventoryReadItem.getRssi(), inventoryReadItem.getReadCount(),
              inventoryReadItem.getCreated(), String.valueOf(kioskInfo.getKioskId()), Direction.PENDING);

      Timber.v("Update local inventory: %s", item);
      inventoryDAO.update(item);
    }
  }

  /**
   * Re-queues direction -1 rows located at the previous restock order under the current order id.
   * This overwrites any scan record for the same EPC, with a null antenna and the session-open
   * cycle.
   */
  private void addLostItemsToSyncQueue() {
    String currentSessionId = sessionHolder.getCurrentOrderId();
    List<InventoryItem> inventoryItems = inventoryDAO.getInventoryItemsForDirection(-1);
    for (InventoryItem inventoryItem : inventoryItems) {
      if (Objects.equals(inventoryItem.getLocation(), sessionHolder.getPreviousRestockOrderId())) {
        // lost items saving
        pendingToSyncItems.put(inventoryItem.getEpc(), new InnerPendingItemData(currentSessionId, null, sessionHolder.getSessionOpenReadingCycleNumber()));
      }
    }
  }

  /**
   * Deletes every direction -1 row, using each row's EPC and location.
   */
  private void removeLostItems() {
    List<InventoryItem> inventoryItems = inventoryDAO.getInventoryItemsForDirection(-1);
    for (InventoryItem inventoryItem : inventoryItems) {
      inventoryDAO.remove(inventoryItem.getEpc(), inventoryItem.getLocation());
    }
  }

  /**
   * Runs on an event-bus background thread without the instance lock. The direction-1 snapshot is
   * taken before the direction -1 rows are removed.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onRestockSessionStarted(RestockSessionStartedEvent event) {
    itemsInsideBeforeRestocking = inventoryDAO.getInventoryItemsForDirection(1);
    removeLostItems();
  }

  /**
   * Order matters: lost items must be queued before syncing, and the map is cleared only after
   * syncRestockItems has read it.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public synchronized void onRestockSessionFinished(RestockSessionFinishedEvent event) {
    addLostItemsToSyncQueue();
    syncRestockItems();
    pendingToSyncItems.clear();
  }

  /**
   * Checks each EPC against the database at flush time, since a row may have appeared since it was
   * buffered, and then empties the buffer.
   */
  private void addPendingItems() {
    if (pendingToAddItems.isEmpty()) return;

    for (Map.Entry<String, InventoryItem> pair : pendingToAddItems.entrySet()) {
      InventoryItem item = inventoryDAO.getInventoryItemByEpc(pair.getValue().getEpc());
      if (item != null) {
        inventoryDAO.update(pair.getValue());
      } else {
        inventoryDAO.insert(pair.getValue());
      }
    }
    pendingToAddItems.clear();
  }

  /**
   * Sends direction-1 items not present before the restock as "new_item", and direction -1 items
   * as "add_to_order". Only EPCs with a record in pendingToSyncItems are sent.
   */
  private void syncRestockItems() {
    Timber.w("---------------- Sync Restock items ----------------");
    itemsInsideAfterRestocking = inventoryDAO.getInventoryItemsForDirection(1);
    // Filter inventoryItems
    List<InventoryItem> inventoryItems = verifyNewItems(itemsInsideAfterRestocking);

    List<InventoryItem> outItems = inventoryDAO.getInventoryItemsForDirection(-1);

    Timber.v("Late update remote inventory");
    for (InventoryItem inventoryItem : inventoryItems) {
      InnerPendingItemData itemData = pendingToSyncItems.get(inventoryItem.getEpc());
      if (itemData != null) {
        int antenna = itemData.getAntenna() != null ? itemData.getAntenna() : 1;
        sessionClient.sendInInventoryItem(inventoryItem, "new_item", itemData.getOrderId(), antenna, itemData.getReadingCycleNumber());
      }
    }

    for (InventoryItem inventoryItem : outItems) {
      InnerPendingItemData itemData = pendingToSyncItems.get(inventoryItem.getEpc());
      if (itemData != null) {
        sessionClient.sendOutInventoryItem(inventoryItem, "add_to_order", itemData.getOrderId(), itemData.getReadingCycleNumber());
      }
    }
  }

  /**
   * Removes from the given list in place and returns that same list. Example: before {A,B} and
   * after {A,C} gives [C].
   */
  private List<InventoryItem> verifyNewItems(List<InventoryItem> inventoryItems) {
    // Find duplicates
    Set<String> itemsBeforeCodeSet = new HashSet<>();
    for (InventoryItem item : itemsInsideBeforeRestocking) {
      itemsBeforeCodeSet.add(item.getEpc());
    }

    List<InventoryItem> duplicateItems = new ArrayList<>();
    for (InventoryItem inventoryItem : inventoryItems) {
      if (itemsBeforeCodeSet.contains(inventoryItem.getEpc())) {
        duplicateItems.add(inventoryItem);
      }
    }
    // Duplicates are collected first and removed afterwards, because removing inside the loop
    // above would throw ConcurrentModificationException.
    for (InventoryItem inventoryItem : duplicateItems) {
      inventoryItems.remove(inventoryItem);
    }
    return inventoryItems;
  }

  /**
   * Carries no data; onRestockSessionStarted subscribes to it by type.
   */
  public static class RestockSessionStartedEvent {
  }

  /**
   * Carries no data; onRestockSessionFinished subscribes to it by type.
   */
  public static class RestockSessionFinishedEvent {
  }
}
