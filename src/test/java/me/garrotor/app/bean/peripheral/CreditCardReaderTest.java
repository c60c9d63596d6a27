/*
 * Tests swipes on the magnetic card reader against a logged-in kiosk. setUp attaches a reader with
 * serial B12345 before startKiosk, rebuilds the CreditCardReader_ singleton and reaches its MTSCRA
 * object through two private fields, and each test swipes a field map from card. Results are
 * judged by the session's current order id, the stored transaction, and the log and graphql
 * requests the server received.
 */
package me.garrotor.app.bean.peripheral;

import static me.garrotor.app.bean.peripheral.CardReaderTestSupport.attachReader;
import static me.garrotor.app.bean.peripheral.CardReaderTestSupport.startKiosk;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.syvivia.mobile.android.mtlib.MTSCRA;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreditCardReaderTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private MTSCRA swipeReader;
    private TransactionSessionHolder sessionHolder;
    private String previousOrderId;

    @Before
    public void setUp() throws Exception {
        attachReader(kiosk.app(), "/dev/bus/usb/001/004", "B12345");
        startKiosk(kiosk);
        // Clearing instance_ makes getInstance_ build a new reader for this test's app instead of
        // returning one left over from an earlier test.
        ReflectionHelpers.setStaticField(CreditCardReader_.class, "instance_", null);
        CreditCardReader cardReader = CreditCardReader_.getInstance_(kiosk.app());
        // The MTSCRA object sits in the field mtscra of the field cardReader; swipe is called on
        // it directly.
        swipeReader = ReflectionHelpers.getField(ReflectionHelpers.getField(cardReader, "cardReader"), "mtscra");
        // Swiping before the device reports connected would hit a reader that is not ready.
        kiosk.await(swipeReader::isDeviceConnected);
        sessionHolder = TransactionSessionHolder_.getInstance_(kiosk.app());
        // Saved so the tests can tell a new order from the one already current, by comparing ids.
        previousOrderId = sessionHolder.getCurrentOrderId();
    }

    /**
     * Only MagnePrint differs between good and bad swipes; DeviceSerial equals the serial that
     * setUp attached.
     */
    private static Map<String, String> card(String magnePrint) {
        Map<String, String> card = new HashMap<>();
        card.put("Track1Masked", "%B4111********1111^DOE/JANE^2812?");
        card.put("Track2Masked", ";4111********1111=2812?");
        card.put("Track2", "9A1F07C2D4E5");
        card.put("MagnePrint", magnePrint);
        card.put("MagnePrintStatus", "00002200");
        card.put("KSN", "9011400B000001000003");
        card.put("DeviceSerial", "B12345");
        return card;
    }

    /**
     * True when any received log's JSON text holds both the value and the key as a quoted name,
     * anywhere in the log; the two don't have to be paired.
     */
    private boolean logged(String key, String value) {
        return kiosk.server.received("log").stream().map(JsonObject::toString).anyMatch(log -> log.contains(value)
                && log.contains("\"" + key + "\""));
    }

    @Test
    public void goodSwipeStartsAnExpressPurchasePaidWithTheCard() throws Exception {
        swipeReader.swipe(card("0F1E2D3C"));

        kiosk.await(() -> !Objects.equals(previousOrderId, sessionHolder.getCurrentOrderId()));
        TransactionItem order = TransactionsDAO_.getInstance_(kiosk.app()).getTransactionById(sessionHolder.getCurrentOrderId());
        // A good swipe makes an express order paid through APRIVA, holding the KSN that the swipe
        // carried.
        assertEquals(PaymentSystem.APRIVA, order.getPaymentSystem());
        assertEquals("9011400B000001000003", order.getKsn());
        // The order must also reach the server as a PaymentAuthorize request that names its order
        // id.
        kiosk.await(() -> kiosk.server.received("graphql").stream()
                .anyMatch(request -> request.toString().contains("PaymentAuthorize") && request.toString().contains(order.getOrderId())));
    }

    @Test
    public void badSwipeIsRefusedAndLogged() throws Exception {
        // An empty MagnePrint is the bad swipe.
        swipeReader.swipe(card(""));

        kiosk.await(() -> logged("auth_status", "failure") && logged("body", "Bad card swipe"));
        // A refused swipe leaves the current order id as it was before the swipe.
        assertEquals(previousOrderId, sessionHolder.getCurrentOrderId());
    }

    @Test
    public void swipeWhileASessionIsOpenIsIgnored() throws Exception {
        // A complimentary session is opened first, so the swipe meets a transaction already in
        // progress.
        String openOrderId = TransactionManager.getInstance(kiosk.app()).startComplimentaryTransaction().getOrderId();

        swipeReader.swipe(card("0F1E2D3C"));

        kiosk.await(() -> logged("reason", "Another transaction already in progress"));
        // The open session's order stays current, and no order is started for the swipe.
        assertEquals(openOrderId, sessionHolder.getCurrentOrderId());
    }
}
