/*
 * Runs the ePay payment flow against an EpayTerminal started inside the test and the
 * KioskServerRule server. setUp writes the terminal's id, host and the hold amount into
 * KioskConfiguration, initialises the kiosk and its peripherals, then rebuilds the
 * EpayConnectionManager singleton so it starts after those settings are in place. Each test
 * presents a card, starts a transaction through TransactionManager and follows the stored
 * TransactionItem through TransactionsDAO and the broadcasts Robolectric records. One test covers
 * an approved hold followed by a capture; the other covers a declined hold.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import epayterminal.EpayTerminal;

import java.util.Arrays;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.bl.KioskInitBL_;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.peripheral.PaymentProcessorCallbackToIntentMapper;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.peripheral.epay.EpayConnectionManager_;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PaymentsManagerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private EpayTerminal terminal;
    private TransactionsDAO transactionsDAO;

    /** A kiosk whose ePay terminal is the stand-in; pre-authorizations hold 20.00. */
    @Before
    public void setUp() throws Exception {
        terminal = EpayTerminal.start("T-1", 0);
        KioskConfiguration configuration = new KioskConfiguration(kiosk.app());
        configuration.put(KioskConfiguration.Setting.EPAY_TERMINAL_ID, "T-1");
        configuration.put(KioskConfiguration.Setting.EPAY_HOSTS, terminal.host());
        // The hold of 2000 reappears in the pre-authorization's raw message as ;3=2000;.
        configuration.put(KioskConfiguration.Setting.DEFAULT_PREAUTH_AMOUNT, 2000);
        KioskInitBL_.getInstance_(kiosk.app()).start();
        // KioskInitBL.start works after it returns; peripherals are set up only once the kiosk has
        // an id.
        kiosk.await(() -> KioskInfo_.getInstance_(kiosk.app()).isKioskHasId());
        KitController kitController = KitController_.getInstance_(kiosk.app());
        kitController.initPeripherals();
        // initPeripherals returns before the connections are made, so wait for all of them.
        kiosk.await(kitController::areAllPeripheralsConnected);
        // Clearing the generated instance_ field makes the next getInstance_ build a new
        // EpayConnectionManager after the configuration above is written.
        ReflectionHelpers.setStaticField(EpayConnectionManager_.class, "instance_", null);
        EpayConnectionManager_.getInstance_(kiosk.app());
        // The connection manager logs the host it uses; an entry naming terminal.host() shows it
        // has taken up this terminal before any test starts.
        kiosk.await(() -> kiosk.server.received("log").stream().anyMatch(log -> log.has("epay_host")
                && log.get("epay_host").getAsString().equals(terminal.host())));
        transactionsDAO = TransactionsDAO_.getInstance_(kiosk.app());
    }

    @After
    public void tearDown() throws Exception {
        // Each test starts its own terminal in setUp, so each one is stopped here.
        terminal.stop();
    }

    /**
     * True once any broadcast with the given action has been sent, since the shadow keeps every
     * broadcast the application sent.
     */
    private boolean broadcast(String action) {
        return shadowOf(kiosk.app()).getBroadcastIntents().stream().map(Intent::getAction).anyMatch(action::equals);
    }

    @Test
    public void preAuthorizationThenCaptureOnTheTerminal() throws Exception {
        // The card is presented with 5000, above the 2000 hold, so the pre-authorization is
        // approved.
        terminal.presentCard("4111********1111", 5000);

        String orderId = TransactionManager.getInstance(kiosk.app()).startEPayTransaction().getOrderId();

        // The hold finishes in the background; a stored confirm response of 1 marks it done.
        // Integer.valueOf(1).equals stays false, rather than throwing, while the field is still
        // null.
        kiosk.await(() -> Integer.valueOf(1).equals(transactionsDAO.getTransactionById(orderId).getPreAuthConfirmResponse()));
        TransactionItem order = transactionsDAO.getTransactionById(orderId);
        assertTrue(order.getPreAuthResponse().getRawMessage().contains(";3=2000;"));
        // The raw message must also carry the invoice number stored with the order.
        assertTrue(order.getPreAuthResponse().getRawMessage().contains(";8=" + order.getPreAuthInvoiceNumber() + ";"));
        // Screens learn of the approved hold through the ACTION_PREAUTH_SUCCESS broadcast.
        kiosk.await(() -> broadcast(PaymentProcessorCallbackToIntentMapper.ACTION_PREAUTH_SUCCESS));

        // Capture charges the item prices: 3.5 + 1.25 = 4.75, which the terminal message carries
        // as 475, below the 2000 held.
        PaymentsManager_.getInstance_(kiosk.app()).startCapture(orderId, Arrays.asList(3.5, 1.25));

        kiosk.await(() -> Integer.valueOf(1).equals(transactionsDAO.getTransactionById(orderId).getCaptureConfirmResponse()));
        assertTrue(transactionsDAO.getTransactionById(orderId).getCaptureResponse().getRawMessage().contains(";3=475;"));
        // The capture confirmation is also forwarded to the server's payment_messages together
        // with this order id.
        kiosk.await(() -> kiosk.server.received("payment_messages").stream().map(Object::toString)
                .anyMatch(message -> message.contains(orderId) && message.contains("ePayTrConfirmRsp")));
    }

    @Test
    public void refusedPreAuthorizationTellsTheScreensAndEndsTheSession() throws Exception {
        // The card is presented with 1000, below the 2000 hold, so the terminal declines with the
        // message checked below.
        terminal.presentCard("5500********0004", 1000);

        String orderId = TransactionManager.getInstance(kiosk.app()).startEPayTransaction().getOrderId();

        // A decline reaches the screens as ACTION_PAYMENT_VALIDATION_ERROR, with the terminal's
        // text in EXTRA_ERROR_MESSAGE.
        kiosk.await(() -> broadcast(BroadcastHelper.ACTION_PAYMENT_VALIDATION_ERROR));
        Intent refusal = shadowOf(kiosk.app()).getBroadcastIntents().stream()
                .filter(intent -> BroadcastHelper.ACTION_PAYMENT_VALIDATION_ERROR.equals(intent.getAction())).findFirst().get();
        assertEquals("Declined: over the card's limit", refusal.getStringExtra(BroadcastHelper.EXTRA_ERROR_MESSAGE));
        // A declined hold stores no pre-authorization response and leaves the transaction session
        // closed.
        assertNull(transactionsDAO.getTransactionById(orderId).getPreAuthResponse());
        assertFalse(TransactionSessionHolder_.getInstance_(kiosk.app()).isSessionOpened());
    }
}
