package me.garrotor.app.transactions.domain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.PaymentsManager;
import me.garrotor.app.bean.SessionHolder;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL;
import me.garrotor.app.bean.dao.EmailDAO;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.ProductsDAO;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;
import me.garrotor.app.db.InventoryControlledProcessor;
import me.garrotor.app.db.InventoryProcessor;
import me.garrotor.app.model.ByteCodeData;
import me.garrotor.app.model.CreditCardData;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.NursingCredentialsData;
import me.garrotor.app.model.PaymentStatus;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.Product;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.TransactionResponse;
import me.garrotor.app.util.PantryUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class TransactionManager {
    /**
     * startRestockingTransaction puts this in front of new restocking order ids, and
     * isOrderRestocking recognises restocking orders only by this prefix.
     */
    private static final String RESTOCKING_PREFIX = "RE";
    /**
     * Wall-clock milliseconds of the most recent startTransaction call. It is static, so every
     * instance shares it, and startTransaction is the only code here that writes it.
     */
    public static long lastTransactionTime;

    /**
     * Runs the order updates and the callback syncs one at a time, off the caller's thread.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Delegates to TransactionManager_.getInstance_ with the given context.
     */
    public static TransactionManager getInstance(Context context) {
        return TransactionManager_.getInstance_(context);
    }

    // order and transaction management
    TransactionsDAO transactionsDAO;
    public EmailDAO emailDAO;
    TransactionSessionHolder sessionHolder;
    OfflinePaymentModeBL offlinePaymentModeBL;
    Context context;
    /**
     * While true, canStartNewSession turns down every new session. Only setTechnicianPanelOpened
     * changes it.
     */
    private boolean isTechnicianPanelOpened = false;

    KitController kitController;
    KioskInfo kioskInfo;
    BroadcastHelper broadcastHelper;
    LogHandler logHandler;
    PaymentsManager paymentsManager;

    EventBus eventBus = EventBus.getDefault();

    /**
     * The reading cycle number at which a pending close completes. Zero means no close is pending,
     * and onInventoryScanCompleted then never ends the session.
     */
    private long targetReadingCycleNumber;
    /**
     * The last reading cycle number taken from an inventory event. It is updated only after the
     * door-closed flag is set.
     */
    private long currentReadingCycleNumber;
    /**
     * Cleared by startTransaction and set by updateTransactionDoorClosedTime. Until it is set,
     * onInventoryScanCompleted ignores every inventory event.
     */
    private boolean doorClosedEventFired;

    public SessionHolder getSessionHolderInstance() {
        return sessionHolder;
    }

    /**
     * Holds whether no transaction is waiting to sync. It starts as true and is set from the
     * database count in afterInject and again at the end of each syncTransactions pass. As a
     * BehaviorRelay it replays the latest value to each new subscriber.
     */
    private final BehaviorRelay<Boolean> isEveryTransactionSyncedRelay = BehaviorRelay.createDefault(true);

    /**
     * accept may be called on the executor thread, so observeOn moves the values to the Android
     * main thread for subscribers.
     */
    public Observable<Boolean> getIsEveryTransactionSyncedRelay() {
        return isEveryTransactionSyncedRelay.observeOn(AndroidSchedulers.mainThread());
    }

    void afterInject() {
        eventBus.register(this);

        // update isEveryTransactionSyncedRelay value when TransactionManager is initialized.
        // (do it outside of the main thread because quering DB requires additional thread)
        executor.execute(() -> {
            long needSync = transactionsDAO.getNeedSyncCount();
            isEveryTransactionSyncedRelay.accept(needSync == 0);
        });
    }

    ApiManager apiManager;
    InventoryDAO inventoryDAO;
    ProductsDAO productsDAO;
    HealthManager healthManager;
    NetworkConnectionMonitor networkConnectionMonitor;

    /**
     * Unlike the customer flows, this does not check the door state and does not open the door. It
     * inserts the row as needing sync, and it posts RestockSessionStartedEvent only after
     * startTransaction has opened the new session.
     */
    public TransactionItem startRestockingTransaction(String firstName, String lastName) {
        String orderId = createNewRestockingOrderId();

        TransactionItem.Builder builder = TransactionItem.builder()
                .orderId(orderId)
                .paymentSystem(PaymentSystem.RESTOCKING)
                .firstName(firstName)
                .lastName(lastName);

        TransactionItem transactionItem = startTransaction(builder, "Admin dashboard log in. Reference ID: %1$s", true);
        eventBus.post(new InventoryControlledProcessor.RestockSessionStartedEvent());
        return transactionItem;
    }

    /**
     * No payment data is attached and no payment check is made. The row is inserted as needing
     * sync (through the two-argument startTransaction) and the door is opened straight away.
     */
    public TransactionItem startComplimentaryTransaction() {
        endCurrentTransactionIfDoorInWrongState();
        String orderId = createNewOrderId();

        TransactionItem.Builder builder = TransactionItem.builder()
                .isExpressOrder(false)
                .orderId(orderId)
                .isExpressOrder(false)
                .paymentSystem(PaymentSystem.COMPLIMENTARY);

        TransactionItem transactionItem = startTransaction(builder, "Complimentary transaction. Reference ID: %1$s");
        kitController.openDoor(false);
        return transactionItem;
    }

    /**
     * The builder is seeded from byteCodeData, the row is inserted as needing sync, and the door
     * opens at once without a server check.
     */
    public TransactionItem startByteCodeTransaction(ByteCodeData byteCodeData) {
        endCurrentTransactionIfDoorInWrongState();
        String orderId = createNewOrderId();

        TransactionItem.Builder builder = TransactionItem.builder(byteCodeData)
                .orderId(orderId)
                .paymentSystem(PaymentSystem.BYTECODE);

        TransactionItem transactionItem = startTransaction(builder, "ByteCode transaction. Reference ID: %1$s");
        kitController.openDoor();
        return transactionItem;
    }

    /**
     * The door is not opened here. The method only starts a preauthorization for the new order id.
     */
    public TransactionItem startEPayTransaction() {
        endCurrentTransactionIfDoorInWrongState();
        String orderId = createNewOrderId();

        TransactionItem.Builder builder = TransactionItem.builder()
                .paymentSystem(PaymentSystem.EPAY)
                .orderId(orderId);

        TransactionItem transactionItem = startTransaction(builder, "EPay transaction. Order ID: %1$s", true);
        paymentsManager.startPreauth(transactionItem.getOrderId());
        return transactionItem;
    }

    /**
     * The row is inserted with needSync false and then synced on the calling thread, which blocks
     * on the network call. The stored row is read again after the sync so that it carries the
     * payment fields the server wrote. If there was no response or the status is UNKNOWN, the
     * outcome is decided locally from nursingCred.isValid(). For example, if the server cannot be
     * reached and the credentials are invalid, the status becomes INVALID, fallBackMode is set,
     * and the default branch shows the local nursing error string and then closes the session.
     */
    public TransactionItem startNursingTransactionAndCheckPayment(NursingCredentialsData nursingCred) {
        endCurrentTransactionIfDoorInWrongState();
        String orderId = createNewOrderId();

        TransactionItem.Builder builder = TransactionItem.builder(nursingCred)
                .orderId(orderId);

        TransactionItem transactionItem = startTransaction(builder, "Nursing transaction. Order ID: %1$s", false);

        // A null result means the sync failed or was skipped because of online problems, and the
        // check below handles it in the same way as UNKNOWN.
        PaymentStatus paymentStatus = syncTransaction(transactionItem, true);
        TransactionItem transaction = transactionsDAO.getTransactionById(transactionItem.getOrderId());
        boolean fallBackMode = false;

        if (paymentStatus == null || paymentStatus == PaymentStatus.UNKNOWN) {

            if(nursingCred.isValid()){
                paymentStatus = PaymentStatus.PENDING;
            } else {
                paymentStatus = PaymentStatus.INVALID;
            }
            fallBackMode = true;
        }

        // VALID leaves offline mode and opens the door. PENDING opens the door only if offline
        // payment mode can be started. Every other status shows an error and closes the session.
        switch (paymentStatus) {
            case VALID:
                offlinePaymentModeBL.endOfflinePaymentMode();
                // open door - payment validated
                kitController.openDoor();
                break;
            case PENDING:
                if (offlinePaymentModeBL.startOfflinePaymentMode()) {
                    // open door - entering offline payment mode
                    kitController.openDoor();
                    Timber.i("Move to offline mode and open the door.");
                } else {
                    // fallback scenario, notify user
                    context.sendBroadcast(new Intent("MSG_PAYMENT_OFFLINE"));
                    // Passing false skips the purchased-products update, because the door was
                    // never opened for this order.
                    endTransaction(false);
                }
                break;
            default:
                // fallback scenario
                if (fallBackMode) {
                    // In fallback mode the server never judged this order, so the message comes
                    // from a local string resource and not from the transaction row.
                    broadcastHelper.localPaymentValidationError(
                            context.getString(R.string.payment_error_credentials_invalid_nursing_local));
                } else {
                    broadcastHelper.localPaymentValidationError(transaction.getPaymentErrorMessageUser());
                }
                endTransaction(false);
                break;
        }

        return transaction;
    }

    /**
     * This follows the nursing flow, except that a null or UNKNOWN status is always treated as
     * PENDING and the card is never checked locally. For APRIVA cards, startTransaction inserts
     * the row with needSync false.
     */
    public TransactionItem startExpressTransactionAndCheckPayment(CreditCardData creditCard) {
        endCurrentTransactionIfDoorInWrongState();
        String orderId = createNewOrderId();

        TransactionItem.Builder builder = TransactionItem.builder(creditCard)
                .orderId(orderId)
                .isExpressOrder(true);
        TransactionItem transactionItem = startTransaction(builder, "Express transaction. Order ID: %1$s", false);

        PaymentStatus paymentStatus = syncTransaction(transactionItem, true);
        TransactionItem transaction = transactionsDAO.getTransactionById(transactionItem.getOrderId());

        if (paymentStatus == null || paymentStatus == PaymentStatus.UNKNOWN) {
            paymentStatus = PaymentStatus.PENDING;
        }

        switch (paymentStatus) {
            case VALID:
                offlinePaymentModeBL.endOfflinePaymentMode();
                // open door - payment validated
                kitController.openDoor();
                break;
            case PENDING:
                // Because of the short-circuit, startOfflinePaymentMode is never called for an
                // APRIVA card. A pending APRIVA payment therefore always ends with the offline
                // broadcast and a closed session, and the door stays shut.
                if (creditCard.getPaymentSystem() != PaymentSystem.APRIVA
                        && offlinePaymentModeBL.startOfflinePaymentMode()) {
                    // open door - entering offline payment mode
                    kitController.openDoor();
                    Timber.i("Move to offline mode and open the door.");
                } else {
                    // fallback scenario, notify user
                    context.sendBroadcast(new Intent("MSG_PAYMENT_OFFLINE"));
                    endTransaction(false);
                }
                break;
            default:
                broadcastHelper.localPaymentValidationError(transaction.getPaymentErrorMessageUser());
                endTransaction(false);
                break;
        }

        return transaction;
    }

    /**
     * Ends the current transaction if the door is in a wrong state for starting a new one.
     */
    protected void endCurrentTransactionIfDoorInWrongState() {
        // Passing true to endTransaction records the products of the interrupted order before its
        // session is closed. startTransaction would also close that session later, but only this
        // path logs a hardware failure.
        if (kitController.isDoorInWrongStateForStartingTransaction()) {
            // End any existing transaction
            endTransaction(true);

            logHandler.logHardwareFailure("Door is in wrong state, ending current transaction and starting a new one");
            Timber.w("Door is in wrong state, ending current transaction and starting a new one");
        }
    }

    // check if there is any change in epc in shelf
    private Boolean isEpcChangesExist(String location) {
        // Returns true as soon as one item at the location shows an EPC change in the last hour.
        // An empty location returns false.
        List<InventoryItem> inv_items = inventoryDAO.getInventoryItemsForLocation(location);
        if (!inv_items.isEmpty()) {
            for (InventoryItem inv_item : inv_items) {
                if (inv_item.epcChangesCounter.getChangesInLastHour() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void markPendingItemsAsLost() {
        // The lost items are relocated to the order id that the session holder reports as the
        // previous restock order.
        String lastRestockOrder = sessionHolder.getPreviousRestockOrderId();

        // pending items (direction 0) become lost (direction -1)
        for (InventoryItem inventoryItem : inventoryDAO.getInventoryItemsForDirection(0)) {
            // For example, an item with direction 0 at any location is written back with direction
            // -1 and that previous restock order id as its location. All its other fields are
            // copied from the original by the builder.
            InventoryItem newInventoryItem = InventoryItem.builder(inventoryItem).setDirection(-1).setLocation(lastRestockOrder).build();
            inventoryDAO.update(newInventoryItem);
        }
    }


    /**
     * Stores the current time in seconds since 1970 against the order id of the open session.
     */
    public void updateTransactionDoorUnlockedTime() {
        transactionsDAO.updateDoorUnlockedTime(
                sessionHolder.getCurrentOrderId(),
                PantryUtils.getSecondsSince1970());
    }


    public void updateTransactionDoorOpenedTime() {
        transactionsDAO.updateDoorOpenedTime(
                sessionHolder.getCurrentOrderId(),
                PantryUtils.getSecondsSince1970());
    }

    public void updateTransactionDoorClosedTime() {
        TransactionItem currentTransaction = transactionsDAO.getTransactionById(sessionHolder.getCurrentOrderId());
        // The closed time is written only when an opened time exists, so a row never gets a closed
        // time without an opened time.
        if (currentTransaction.getTimeDoorOpened() != 0)
            transactionsDAO.updateDoorClosedTime(
                    sessionHolder.getCurrentOrderId(),
                    PantryUtils.getSecondsSince1970());
        // This is set whether or not the door was opened, and it lets onInventoryScanCompleted
        // start tracking reading cycles.
        doorClosedEventFired = true;
    }

    public void updateTimeClosed() {
        transactionsDAO.updateTimeClosed(sessionHolder.getCurrentOrderId(), PantryUtils.getSecondsSince1970());
    }

    /**
     * Updates purchased products for the current transaction, if a session is open.
     */
    private void updateTransactionPurchasedProducts() {
        String orderId = sessionHolder.getCurrentOrderId();
        if (orderId != null){
            updateTransactionPurchasedProducts(orderId);
        }else{
            Timber.e("updateTransactionPurchasedProducts() called. No orderId found in session. Nothing to update.");
        }
    }

    /**
     * Matches the transaction's recorded EPC list against the inventory items whose location
     * equals the order id, and writes the table only if the two differ. For example, recorded [A,
     * B] and inventory [A, C]: A is removed from the copy, C sets the flag, and B is left over, so
     * [A, C] is stored with its prices. If the inventory is empty but products were recorded,
     * empty EPC and price lists are written.
     */
    public void updateTransactionPurchasedProducts(String orderId) {
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);

        if (transactionItem == null) {
            Timber.w("Can't find transaction with order id %s", orderId);
            return;
        }
        // Without a door-opened time the method returns without changes, so orders whose door
        // never opened keep whatever they have recorded.
        if (transactionItem.getTimeDoorOpened() <= 0) {
            Timber.w("Can't find door opened time for transaction with order id %s", orderId);
            return;
        }


        // Inventory items located in this order
        List<InventoryItem> inventoryItems = inventoryDAO.getInventoryItemsForLocation(orderId);
        boolean needUpdateTransaction = false;
        List<String> inventoryItemsEpc = new ArrayList<>(); //  products - in order to update transaction
        List<String> inventoryItemsSku = new ArrayList<>(); //  products - in order to compute prices
        List<Double> prices = new ArrayList<>(); //  prices - in order to update the prices
        List<String> purchasedProducts = new ArrayList<>();
        if (transactionItem.getPurchasedProducts() != null) {
            purchasedProducts.addAll(transactionItem.getPurchasedProducts());
        }

        // Figure out if we need to update transaction item and prepare inventoryItemsEpc.
        for (InventoryItem inventoryItem : inventoryItems) {
            inventoryItemsEpc.add(inventoryItem.getEpc());
            inventoryItemsSku.add(inventoryItem.getSku());
            if (purchasedProducts.contains(inventoryItem.getEpc())) {
                // remove takes out only one occurrence, so the same EPC recorded twice but present
                // once still leaves one copy and forces an update.
                purchasedProducts.remove(inventoryItem.getEpc());
            } else {
                // inventory item not yet recorded in the transaction
                needUpdateTransaction = true;
            }
        }

        // recorded products that are no longer in the inventory of this order
        if(!purchasedProducts.isEmpty()){
            needUpdateTransaction = true;
        }


        // If the inventory is empty, no product lookup is done and the price list stays empty,
        // which matches the empty EPC list.
        if (needUpdateTransaction && !inventoryItemsSku.isEmpty()) {
            // recompute prices
            Map<String, Product> mappedProducts = productsDAO.getProductsBySku(
                    inventoryItemsSku.toArray(new String[inventoryItemsSku.size()])
            );

            // Prices are added in the order of the inventory items, so the price list lines up
            // index by index with inventoryItemsEpc.
            for (String sku : inventoryItemsSku) {
                Product product = mappedProducts.get(sku);
                if (product == null) {
                    prices.add(0.0d);
                } else {
                    // An order created after the product's last sync uses the current price.
                    // Otherwise it uses the previous price, so a price change synced during the
                    // order does not apply to it. A SKU with no product record gets 0.0.
                    if (transactionItem.getCreateTime() > product.getSyncTime()) {
                        prices.add(product.getPrice());
                    } else {
                        prices.add(product.getPreviousPrice());
                    }
                }
            }
        }

        if (needUpdateTransaction) {
            transactionsDAO.updatePurchasedProducts(orderId, inventoryItemsEpc, prices);
        }
    }

    public void endRestockingTransaction() {
        // The previous restock user is updated before the lost-marking, and markPendingItemsAsLost
        // reads the previous restock order id from the same session holder.
        sessionHolder.updatePreviousRestockUserId();

        markPendingItemsAsLost();
        eventBus.post(new InventoryControlledProcessor.RestockSessionFinishedEvent());

        kitController.lockDoor();
        // The count of controlled scans is reset to zero before the session ends, and the session
        // then ends through the reading-cycle path.
        kitController.getZenmeLioDriver().setControlledScansCount(0);

        endTransactionAndGetTimeForInventory();
    }

    /**
     * Stamps the closed time, then closes the session without updating products. The product
     * update is left to onInventoryScanCompleted, which calls endTransaction() once two more
     * reading cycles have finished; for example, a current cycle of 17 sets the target to 19. EPAY
     * orders on HWH kiosks set the target to 0, so no deferred update happens, and their sync flag
     * is not changed here.
     */
    public void endTransactionAndGetTimeForInventory() {
        updateTimeClosed();

        TransactionItem transactionItem = transactionsDAO.getTransactionById(sessionHolder.getCurrentOrderId());
        if (kioskInfo.getFeatures().isHWH() && transactionItem!= null && transactionItem.getPaymentSystem() == PaymentSystem.EPAY) {
            targetReadingCycleNumber = 0;
            endTransaction(false);
            return;
        }

        // save the target reading cycle number for the listener
        targetReadingCycleNumber = currentReadingCycleNumber + 2;
        Timber.i("Ending transaction at reading cycle number %d (currently at %d)", targetReadingCycleNumber, currentReadingCycleNumber);

        endTransaction(false);

        if (transactionItem == null) {
            return;
        }

        // schedule sync for the transactions that are not dependent on payment capture and update
        PaymentSystem paymentSystem = transactionItem.getPaymentSystem();
        if ((paymentSystem == PaymentSystem.RESTOCKING) || (paymentSystem == PaymentSystem.APRIVA)) {
            transactionsDAO.updateSyncStatus(transactionItem.getOrderId(), true);
        }
    }

    public void endTransaction() {
        endTransaction(true);
    }

    /**
     * The product update has to run before closeSession, because it reads the order id from the
     * open session. Every close drops the reader to half duty cycle, and startTransaction raises
     * it to max again.
     */
    public void endTransaction(boolean updateProducts) {
        if(updateProducts){
            updateTransactionPurchasedProducts();
        }
        sessionHolder.closeSession();
        kitController.getZenmeLioDriver().setHalfDutyCycle();
    }

    private TransactionItem startTransaction(TransactionItem.Builder builder, String errMessageText) {
        return startTransaction(builder, errMessageText,true);
    }

    /**
     * Every start goes through here. It closes any earlier session with a product update, stamps
     * the create time in seconds and the kiosk's default currency, and clears the door-closed flag
     * so that inventory events are ignored until the new door closes. errMessageText is a format
     * string whose %1$s receives the order id. The returned item is the built object, not a row
     * read back from the DAO.
     */
    protected TransactionItem startTransaction(TransactionItem.Builder builder, String errMessageText, boolean needSync) {
        endTransaction();

        builder.createTimeInSeconds(PantryUtils.getSecondsSince1970());
        builder.currencyCode(kioskInfo.getDefaultCurrency().getCurrencyCode());
        TransactionItem transaction = builder.build();
        doorClosedEventFired = false;
        // APRIVA rows are never inserted as needing sync, whatever the caller passes.
        if (transaction.getPaymentSystem() == PaymentSystem.APRIVA) {
            needSync = false;
        }
        transactionsDAO.insert(transaction, needSync);
        kitController.getZenmeLioDriver().setMaxDutyCycle();
        // The session records the reader's reading cycle number at the moment it opens.
        sessionHolder.openSession(
                transaction.getOrderId(),
                kitController.getZenmeLioDriver().getReadingCycleNumber());
        Timber.i("New transaction created, order ID: %s", transaction.getOrderId());

        logHandler.logCardAuth(true, String.format(errMessageText, transaction.getOrderId()));
        lastTransactionTime = System.currentTimeMillis();
        return transaction;
    }

    public boolean isCurrentOrderRestocking() {
        return isOrderRestocking(sessionHolder.getCurrentOrderId());
    }

    public static boolean isOrderRestocking(String orderId) {
        // A null or empty id returns false, and so does any id that does not start with the
        // prefix.
        return !TextUtils.isEmpty(orderId)
                && orderId.startsWith(RESTOCKING_PREFIX);
    }

    /**
     * Checks run in order, and each rejection is logged as an ignored card swipe. A timed-out
     * session is closed, with a product update, before the restock and open-session checks, so a
     * stale session does not block a new one. This method has side effects even when it returns
     * false.
     */
    public boolean canStartNewSession() {
        //Nursing kiosk must ignore card swipes because they are non-monetary
        if (kioskInfo.getFeatures().isNursing()) {
            logHandler.logIgnoredCardSwipe("CC ignored for Nursing");
            Timber.i("Can't start new session - CC ignored for Nursing.");
            return false;
        }

        // kiosk is in lock down
        if (kioskInfo.isLockdown()) {
            logHandler.logIgnoredCardSwipe("Kiosk is in lock down");
            Timber.i("Can't start new session - kiosk is in lock down.");
            return false;
        }

        // RFID and card reader must both be connected
        if (!kitController.areAllPeripheralsConnected()) {
            logHandler.logIgnoredCardSwipe("RFID and CC Reader must both be connected");
            Timber.i("Can't start new session - all peripherals are not connected.");
            return false;
        }

        // stop any kind of UI interactions when technician panel is open
        if (isTechnicianPanelOpened) {
            logHandler.logIgnoredCardSwipe("Technician panel is opened");
            Timber.i("Can't start new session - technician panel is opened.");
            return false;
        }

        // Close the old session if it timed out
        if (sessionHolder.isSessionTimeout()) {
            endTransaction();
            Timber.i("Close old session.");
        }

        //If user swipes during restock ignore it
        if (sessionHolder.isRestockSessionActive()) {
            logHandler.logIgnoredCardSwipe("Restock transaction in progress");
            Timber.i("Can't start new session - Restock transaction in progress.");
            return false;
        }

        // Another session is already open, don't close it
        if (sessionHolder.isSessionOpened()) {
            logHandler.logIgnoredCardSwipe("Another transaction already in progress");
            Timber.i("Can't start new session - Another transaction already in progress");
            return false;
        }

        return true;
    }

    public void setTechnicianPanelOpened(boolean isTechnicianPanelOpened) {
        this.isTechnicianPanelOpened = isTechnicianPanelOpened;
    }

    private String createNewRestockingOrderId() {
        return RESTOCKING_PREFIX + createNewOrderId();
    }

    /**
     * The kiosk id followed by the current seconds since 1970 written in upper-case base 36. For
     * example, kiosk id 7 at second 1296 gives "7100". Two ids made for the same kiosk within the
     * same second are identical.
     */
    protected String createNewOrderId() {
        return kioskInfo.getKioskId() +
                Long.toString(PantryUtils.getSecondsSince1970(), 36).toUpperCase();
    }

    /**
     * Each transaction is synced on the calling thread with a blocking network call. Old rows are
     * cleared first, using the HWH variant on HWH kiosks. The loop then fetches transactions with
     * a reportTime fixed at the start until the DAO returns null. A null result from
     * syncTransaction counts as one error, and the method returns the error count. The relay
     * becomes true only if that count is zero.
     */
    public int syncTransactions() {
        Timber.d("syncTransactions() called");
        // first clear old Transactions on device
        if(kioskInfo.getFeatures().isHWH()){
            transactionsDAO.clearOldHWHTransactions();
        }else{
            transactionsDAO.clearOldTransactions();
        }

        TransactionItem transaction;
        int errorsCount = 0;
        int transactionsCount = 0;
        long reportTime = System.currentTimeMillis();
        do {
            transaction = transactionsDAO.getNextTransactionToSync(reportTime);
            if(transaction != null){
                transactionsCount++;
                if(syncTransaction(transaction,false) == null){
                    errorsCount++;
                }
            }
        } while (transaction != null);

        // Publish whether every transaction was synced without errors
        isEveryTransactionSyncedRelay.accept(errorsCount == 0);
        Timber.d("syncTransactions() end. count=%d; errors=%d", transactionsCount, errorsCount);
        return errorsCount;
    }

    /**
     * Returns the server's payment status, or null on any failure. When the health manager reports
     * online problems, no request is made and the row is just flagged as needing sync. Exceptions
     * are logged and swallowed after the row is flagged. APRIVA and EPAY get exactly one retry
     * when the first attempt fails or returns an unsuccessful response. On success, the server's
     * payment fields are stored and the sync flag is cleared.
     */
    protected PaymentStatus syncTransaction(TransactionItem transactionItem, boolean mark) {
        TransactionResponse response = null;
        if (!healthManager.hasOnlineProblems()) {
            Timber.d("syncTransaction started");
            try {
                Timber.d("---- 1");
                response = apiManager.syncTransaction(transactionItem, mark).blockingGet();
                Timber.d("---- 2");
            } catch (Exception ex) {
                Timber.e("Sync transaction exception: " + ex.getClass() + ": " + ex.getMessage());
                transactionsDAO.updateSyncStatus(transactionItem.getOrderId(), true);
            }

            // try once again
            if ((transactionItem.getPaymentSystem() == PaymentSystem.APRIVA ||
                    transactionItem.getPaymentSystem() == PaymentSystem.EPAY) &&
                    (response == null || !response.isSuccess())) {
                try {
                    Timber.d("---- 2.1");
                    response = apiManager.syncTransaction(transactionItem, mark).blockingGet();
                    Timber.d("---- 2.2");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Timber.e("Sync transaction exception: " + ex.getClass() + ": " + ex.getMessage());
                    transactionsDAO.updateSyncStatus(transactionItem.getOrderId(), true);
                }
            }
        }
        if (response != null && response.isSuccess()) {
            Timber.d("---- 5");
            transactionsDAO.updateServerData(transactionItem.getOrderId(),
                    response.getPaymentStatus(),
                    response.getPaymentErrorCode(),
                    response.getPaymentErrorMessage(),
                    response.getPaymentErrorMessageUser());
            transactionsDAO.updateSyncStatus(transactionItem.getOrderId(), false);
            Timber.d("---- 6");
            Timber.d("---- 7");
            Timber.d("syncTransaction finished");
            return PaymentStatus.fromValue(response.getPaymentStatus());
        } else {
            Timber.d("---- 3");
            Timber.e("Error sending transaction. id: %s", transactionItem.getOrderId());
            transactionsDAO.updateSyncStatus(transactionItem.getOrderId(), true);
            Timber.d("---- 4");
            return null;
        }
    }

    /**
     * Runs the sync on the executor and hands its payment status, or null, to the callback there.
     */
    protected void syncTransaction(TransactionItem transactionItem, boolean mark, Consumer<PaymentStatus> callback) {
        executor.execute(() -> callback.accept(syncTransaction(transactionItem, mark)));
    }

    /**
     * Does nothing when no order is open. The row is read again after the update, so the email DAO
     * receives the stored transaction along with the address.
     */
    public void updateCurrentOrderEmail(String email) {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        transactionsDAO.updateEmail(orderId, email);
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        emailDAO.insertOrUpdate(transactionItem, email);
    }

    /**
     * Does nothing when no order is open. Otherwise it stores the coupon on the current order.
     */
    public void updateCurrentOrderCoupon(String coupon) {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        transactionsDAO.updateCoupon(orderId, coupon);
        transactionsDAO.getTransactionById(orderId);
    }

    /**
     * Works like updateCurrentOrderEmail, but also stores the name on the transaction row.
     */
    public void updateCustomerData(String email, String name) {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        transactionsDAO.updateCustomerData(orderId, email, name);
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        emailDAO.insertOrUpdate(transactionItem, email);
    }

    /**
     * Does nothing when no order is open. The campus and kiosk ids are sent to the API as strings.
     */
    public void checkCouponDiscount(String coupon) {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        apiManager.checkCouponDiscount(orderId, coupon, String.valueOf(kioskInfo.getCampusId()),
                String.valueOf(kioskInfo.getKioskId()));
    }

    /**
     * Returns false when no order is open, when no row exists for it, or when its payment system
     * is anything other than APRIVA.
     */
    public boolean isAprivaTransaction() {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return false;
        }
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        if (transactionItem != null && transactionItem.getPaymentSystem() == PaymentSystem.APRIVA) {
            return true;
        }
        return false;
    }

    public String getEmailOfCurrentTransaction() {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        // Returns null when no order is open or no row exists. Otherwise it returns whatever the
        // email DAO holds for the row.
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        if (transactionItem != null) {
            String email = emailDAO.getEmailByTransaction(transactionItem);
            return email;
        }
        return null;
    }

    public TransactionItem getCurrentTransaction() {
        String orderId = sessionHolder.getCurrentOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        return transactionsDAO.getTransactionById(orderId);
    }

    /**
     * For example, with a target of 42 after the door closes, an event for cycle 41 does nothing,
     * while cycle 42 resets the target to 0 and ends the session. Because of that reset, later
     * events cannot end it again. Before the door-closed flag is set, the cycle number is not even
     * recorded.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onInventoryScanCompleted(InventoryProcessor.InventoryUpdateCompletedEvent inventoryUpdateCompletedEvent) {
        // don't care about inventory scan events until door closes
        if (!doorClosedEventFired)
            return;

        // get notified after each RFID reading cycle
        currentReadingCycleNumber = inventoryUpdateCompletedEvent.getReadingCycleNumber();
        // if reading count passed target ending time, end transaction
        if (targetReadingCycleNumber > 0 && currentReadingCycleNumber >= targetReadingCycleNumber) {
            Timber.i("Reading cycle number reached target count, ending transaction");
            targetReadingCycleNumber = 0;
            endTransaction();
        }
    }

    /**
     * Every guard returns quietly after logging: a null id, an unknown order, no internet, or a
     * payments manager that is busy with another capture. Only when all guards pass does
     * finalizeTransactionItem run.
     */
    public void finalizeOrder(String orderId) {
        Timber.d("finalizeOrder(orderId=%s) called", orderId);
        if (orderId == null) {
            Timber.d("finalizeOrder(orderId=%s): ignored. orderId is null.", orderId);
            return;
        }
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        if (transactionItem == null) {
            Timber.d("finalizeOrder(orderId=%s): ignored. no transaction item found.", orderId);
            return;
        }

        if (!networkConnectionMonitor.internetConnectivityRelay.getValue().booleanValue()) {
            Timber.d("finalizeOrder(orderId=%s): ignored. No active internet connection.", orderId);
            return;
        }

        if (paymentsManager.isBusy()) {
            Timber.d("finalizeOrder(orderId=%s): ignored. paymentsManager is busy and not available to start a new capture.", orderId);
            return;
        }

        finalizeTransactionItem(transactionItem);
    }

    /**
     * Freezes the payment data of the order, if needed, and starts the capture.
     */
    private boolean finalizeTransactionItem(TransactionItem transactionItem){
        Timber.d("finalizeTransactionItem(orderId=%s) called. [item=%s]", transactionItem.getOrderId(), transactionItem.toString());

        List<Double> purchasedProductsPrices = transactionItem.getPurchasedProductsPrices();
        if (purchasedProductsPrices == null) {
            purchasedProductsPrices = Collections.emptyList();
        }

        boolean doFreeze = true;
        if(transactionItem.getIsCanceled()){
            Timber.d("finalizeTransactionItem(orderId=%s). SKIPPING freeze. Order is cancelled.",
                    transactionItem.getOrderId());
            doFreeze = false;
        }
        if(transactionItem.getPurchasedProductsForPaymentProcessing() != null) {
            Timber.d("finalizeTransactionItem(orderId=%s). SKIPPING freeze. Order is already frozen.",
                    transactionItem.getOrderId());
            doFreeze = false;
        }
        if (doFreeze){
            Timber.d("finalizeTransactionItem(orderId=%s). Freeze the payment data and capture.",
                    transactionItem.getOrderId());
            List<String>purchasedProducts = transactionItem.getPurchasedProducts();
            if(purchasedProducts == null ){
                purchasedProducts = Collections.emptyList();
            }
            transactionsDAO.updatePurchasedProductsForPaymentProcessing(
                    transactionItem.getOrderId(), purchasedProducts, purchasedProductsPrices,
                    0);
        }

        paymentsManager.startCapture(transactionItem.getOrderId(), purchasedProductsPrices);

        return false;
    }

    /**
     * Method for removing of sensitive data from payment transactions in local database
     */
    public void clearSensitiveData() {
        transactionsDAO.clearSensitiveData();
    }

    /**
     * Method for removing synced transactions
     */
    public void clearSyncedTransactions() {
        transactionsDAO.clearSyncedTransactions();
    }
}
