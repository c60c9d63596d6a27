/*
 * Tests the EMV card reader against a logged-in kiosk with a reader of serial DF123456 attached.
 * connectReader rebuilds the DynaflexCardReader_ singleton, takes its dynaflexManager by
 * reflection and waits until it is connected and holds a transaction; the tests then present or
 * decline a card on the AttachedDevice. The daily reset test swaps RxJava's computation scheduler
 * and the default time zone, and tearDown puts both back for the tests that follow.
 */
package me.garrotor.app.bean.peripheral;

import static me.garrotor.app.bean.peripheral.CardReaderTestSupport.attachReader;
import static me.garrotor.app.bean.peripheral.CardReaderTestSupport.startKiosk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syvivia.mobile.android.mtusdk.AttachedDevice;
import com.syvivia.mobile.android.mtusdk.PaymentMethod;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DynaflexCardReaderTest {

    private static final String MASKED_TRACK_2 = ";4111********1111=2812?";
    private static final String CRYPTOGRAM = "8A1B2C3D4E5F6071";

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    /**
     * Read when the test object is built, before any test changes the zone, so tearDown can
     * restore it.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private TransactionSessionHolder sessionHolder;
    private DynaflexManager dynaflexManager;
    private AttachedDevice device;

    @Before
    public void setUp() throws Exception {
        attachReader(kiosk.app(), "/dev/bus/usb/001/005", "DF123456");
        startKiosk(kiosk);
        sessionHolder = TransactionSessionHolder_.getInstance_(kiosk.app());
    }

    @After
    public void tearDown() {
        // Removes the TestScheduler hook so later Rx timers run on the real computation scheduler
        // again.
        RxJavaPlugins.reset();
        TimeZone.setDefault(timeZone);
    }

    /** The reader comes up, connects and waits for a card. */
    private void connectReader() throws Exception {
        // Cleared so each test gets a reader built for its own app and connection.
        ReflectionHelpers.setStaticField(DynaflexCardReader_.class, "instance_", null);
        DynaflexCardReader cardReader = DynaflexCardReader_.getInstance_(kiosk.app());
        dynaflexManager = ReflectionHelpers.getField(cardReader, "dynaflexManager");
        // The tests present a card only after the manager is connected and holds a transaction.
        kiosk.await(() -> dynaflexManager.isConnected() && dynaflexManager.getTransaction() != null);
        device = (AttachedDevice) dynaflexManager.getDevice();
    }

    private String startPurchaseWithCard() throws Exception {
        String previousOrderId = sessionHolder.getCurrentOrderId();
        device.presentCard(PaymentMethod.Insert, MASKED_TRACK_2, CRYPTOGRAM);
        // Returns only once the session's order id has changed, so the id returned is the new
        // order's.
        kiosk.await(() -> !Objects.equals(previousOrderId, sessionHolder.getCurrentOrderId()));
        return sessionHolder.getCurrentOrderId();
    }

    @Test
    public void emvTransactionSendsItsArqcForPaymentAuthorization() throws Exception {
        connectReader();

        String orderId = startPurchaseWithCard();

        // A card inserted here is stored as an MPPG payment, not APRIVA as for swipes.
        assertEquals(PaymentSystem.MPPG, TransactionsDAO_.getInstance_(kiosk.app()).getTransactionById(orderId).getPaymentSystem());
        kiosk.await(() -> kiosk.server.received("graphql").stream().map(Object::toString)
                .anyMatch(request -> request.contains("paymentEmvData") && request.contains(CRYPTOGRAM) && request.contains(orderId)));
    }

    @Test
    public void declinedEmvTransactionEndsTheSessionLocksTheDoorAndTellsTheScreens() throws Exception {
        connectReader();
        startPurchaseWithCard();
        KitController kit = KitController_.getInstance_(kiosk.app());
        // The open session and unlocked door are awaited first, so the locked door after the
        // decline shows a change.
        kiosk.await(() -> sessionHolder.isSessionOpened() && !kit.isDoorLocked());

        device.declineCard();

        kiosk.await(() -> !sessionHolder.isSessionOpened());
        assertTrue(kit.isDoorLocked());
        // Robolectric's shadow application records every broadcast, so the validation error sent
        // to the screens can be found afterwards.
        assertTrue(shadowOf(kiosk.app()).getBroadcastIntents().stream()
                .anyMatch(intent -> BroadcastHelper.ACTION_PAYMENT_VALIDATION_ERROR.equals(intent.getAction())));
    }

    @Test
    public void dailyResetRunsOnlyWhenTheKioskIsIdle() throws Exception {
        TestScheduler scheduler = new TestScheduler();
        // Rx timers on the computation scheduler now move only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(ignored -> scheduler);
        // The reset is due at 05:00: make it five o'clock here.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Finds a whole-hour offset that makes the local hour 5, kept between -12 and +11: at 20
        // UTC, floorMod(-3, 24) - 12 = 9, and 20 + 9 = 29, which is 5 o'clock.
        int offset = Math.floorMod(5 - hour + 12, 24) - 12;
        // %+d always writes the sign, giving names such as GMT+9 or GMT-3.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        connectReader();
        // A transaction just now makes the kiosk busy, so one scheduled minute must not reset the
        // reader.
        TransactionManager.lastTransactionTime = System.currentTimeMillis();

        scheduler.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(0, dynaflexManager.getRetryCount());

        // A last transaction two hours back makes the kiosk idle, and an hour of main looper time
        // gives one reset.
        TransactionManager.lastTransactionTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.HOURS);
        assertEquals(1, dynaflexManager.getRetryCount());
        // (the log's retry_count is the delivery's: the session client writes it on every request)
        kiosk.await(() -> kiosk.server.received("log").stream().anyMatch(log -> log.has("type")
                && log.get("type").getAsString().equals("LogResetDynaFlex")));
    }

    @Test
    public void emvConfigurationUpdateStoresItsResult() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(kiosk.app());
        // The key holds the last EMV update time; setting it 15 days back lets the test see a
        // newer time written once connectReader has run.
        long lastUpdate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15);
        preferences.edit().putLong("SHARED_PREFS_CARD_READER_TAGS", lastUpdate).apply();

        connectReader();

        // Both the stored time and the server log show that the update finished.
        kiosk.await(() -> preferences.getLong("SHARED_PREFS_CARD_READER_TAGS", 0) > lastUpdate);
        kiosk.await(() -> kiosk.server.received("log").stream().anyMatch(log -> log.has("status")
                && log.get("status").getAsString().equals("EMV configurations have been updated")));
    }
}
