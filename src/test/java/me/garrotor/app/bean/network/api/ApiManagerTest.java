/*
 * Exercises ApiManager and transaction sync against KioskServerRule's server, after logging the
 * kiosk in through NetworkTestSupport.login. One test writes a transaction, stops the server and
 * expects syncTransactions to report one error while the transaction stays flagged for sync. The
 * other registers the test on greenrobot's EventBus and checks a known coupon and an unknown one
 * through checkCouponDiscount. It reads the CouponDiscountResponseEvent each check posts, and each
 * check is also logged on the server.
 */
package me.garrotor.app.bean.network.api;

import static me.garrotor.app.bean.network.api.NetworkTestSupport.inBackground;
import static me.garrotor.app.bean.network.api.NetworkTestSupport.login;
import static me.garrotor.app.bean.network.api.NetworkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.network.CouponResponseErrorType;
import me.garrotor.app.model.DiscountType;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.receipt.ReceiptFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private Application app;
    /**
     * Set when the event is delivered and polled by waitFor, so volatile makes the write visible
     * to the waiting thread.
     */
    private volatile ReceiptFragment.CouponDiscountResponseEvent couponEvent;

    @Before
    public void setUp() throws Exception {
        app = kiosk.app();
        login(app);
    }

    @After
    public void tearDown() {
        // Runs after every test; greenrobot EventBus only logs, and does not throw, when the sync
        // test never registered.
        EventBus.getDefault().unregister(this);
    }

    /** A transaction as the program writes one, flagged for sync. */
    static String writeTransaction(Application app, String orderId) {
        TransactionsDAO_.getInstance_(app).insert(TransactionItem.builder()
                .orderId(orderId)
                .paymentSystem(PaymentSystem.COMPLIMENTARY)
                .isExpressOrder(false)
                .createTimeInSeconds(System.currentTimeMillis() / 1000)
                .currencyCode("USD")
                .build());
        return orderId;
    }

    @Test
    public void failedSyncLeavesTheTransactionToRetry() throws Exception {
        String orderId = writeTransaction(app, "ORDER-2");
        // With the server stopped, the upload of ORDER-2 fails.
        kiosk.server.stop();

        // inBackground runs the sync off the main thread and returns its error count, 1 for the
        // one failed transaction.
        int errors = inBackground(() -> TransactionManager_.getInstance_(app).syncTransactions());

        assertEquals(1, errors);
        TransactionsDAO transactionsDAO = TransactionsDAO_.getInstance_(app);
        assertTrue(transactionsDAO.getTransactionById(orderId).isSyncNeeded());
    }

    @Subscribe
    public void onCouponDiscountResponse(ReceiptFragment.CouponDiscountResponseEvent event) {
        couponEvent = event;
    }

    private ReceiptFragment.CouponDiscountResponseEvent checkCoupon(String coupon) throws Exception {
        // Cleared first so that waitFor sees only the response to this check.
        couponEvent = null;
        ApiManager.getInstance(app).checkCouponDiscount("ORDER-3", coupon, "1", "1");
        // The response arrives later as an event on the bus.
        waitFor(() -> couponEvent != null);
        return couponEvent;
    }

    @Test
    public void couponIsCheckedValidAndUnknown() throws Exception {
        EventBus.getDefault().register(this);
        // Seeded as 10 "percent"; the response reports the value type in upper case as PERCENT.
        kiosk.server.addCoupon("SAVE10", 10, "percent");

        List<DiscountType> discounts = checkCoupon("SAVE10").getDiscountTypes();
        assertEquals(1, discounts.size());
        assertEquals("SAVE10", discounts.get(0).getName());
        assertEquals(10.0, discounts.get(0).getValue(), 0);
        assertEquals("PERCENT", discounts.get(0).getValueType());

        ReceiptFragment.CouponDiscountResponseEvent unknown = checkCoupon("NOPE");
        // An unknown coupon gives no discount list, and INVALID's value is the message.
        assertNull(unknown.getDiscountTypes());
        assertEquals(CouponResponseErrorType.INVALID.getValue(), unknown.getDiscountMessage());
        // Each check is also logged to the server.
        waitFor(() -> kiosk.server.received("log").size() == 2);
        // The second log belongs to the unknown coupon and records the status "invalid".
        assertEquals("invalid", kiosk.server.received("log").get(1).get("status").getAsString());
    }
}
