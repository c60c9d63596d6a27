/*
 * Drives the restock panel end to end. start boots the program on the simulator kit against the
 * server the rule runs and waits for one tagged product in the kiosk; login adds a restock user to
 * that server, signs in and builds the panel from the intent the login started. The tests then
 * click real views and check the kit's door, the transaction session holder, the server's received
 * posts, toasts and dialogs. idle moves the main looper 100 ms after each action, and await
 * repeats idle until a condition holds or a wall-clock timeout passes. The timer cases move the
 * looper by minutes or swap RxJava's IO scheduler for a TestScheduler.
 */
package me.garrotor.app.restock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.R;
import me.garrotor.app.StartKiosk;
import me.garrotor.app.bean.AuthManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LockdownStateStorage_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.peripheral.SimulatorFacade_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;
import me.garrotor.app.util.PantryUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The restock panel as the program opens it: the program started on the simulator kit against the
 * stand-in kiosk server, one tagged product in the kiosk, then a restock manager's login.
 */
@RunWith(RobolectricTestRunner.class)
public class RestockerActivityTest {

    private static final String TITLE = "Green salad";
    /**
     * start registers the first eight characters of this tag as the product key on the server, and
     * ADDED begins with the same eight characters.
     */
    private static final String EPC = "SALAD00100000001";
    private static final String ADDED = "SALAD00100000002";
    private static final int LOCK = R.id.admin_panel_lock_button_layout;
    private static final int EXIT = R.id.admin_panel_exit_button;

    @Rule
    public KioskServerRule server = new KioskServerRule();

    private KitController kit;
    private RestockerActivity activity;

    @Test
    public void aManagersLoginStartsARestockTransactionWithTheDoorLocked() throws Exception {
        open();

        assertTrue(TransactionSessionHolder_.getInstance_(app()).isRestockSessionActive());
        assertEquals("ID: " + KioskInfo_.getInstance_(app()).getKioskId(), text(R.id.admin_panel_kiosk_id));
        assertTrue(kit.isDoorLocked());
        // The label names the action the button would take, so a locked door shows UNLOCK.
        assertEquals("UNLOCK", text(R.id.admin_panel_lock_button_textview));
    }

    /** The kiosk's remote command, outside the app, opens the panel by its name with the extras. */
    @Test
    public void aHostOpensThePanelWithAnIntentAndItsExtras() throws Exception {
        start();
        // The component is named by its package and class strings, the way a host outside the app
        // has to name it.
        Intent intent = new Intent().setClassName("me.garrotor.app", "me.garrotor.app.restock.RestockerActivity_")
                .putExtra("firstName", "Rita").putExtra("lastName", "Stock").putExtra("isMqttCommand", true);
        // Another app can start the panel only if the intent resolves to an exported activity.
        assertTrue(app().getPackageManager().resolveActivity(intent, 0).activityInfo.exported);

        // No login happens on this path: the panel is built straight from the intent. The first
        // name in the intent's extras must reach the transaction stored under the current order
        // id.
        activity = Robolectric.buildActivity(RestockerActivity_.class, intent).setup().get();
        idle();

        String orderId = TransactionSessionHolder_.getInstance_(app()).getCurrentOrderId();
        assertEquals("Rita", TransactionsDAO_.getInstance_(app()).getTransactionById(orderId).getFirstName());
        assertFalse(kit.isDoorLocked());
    }

    @Test
    public void theLockButtonUnlocksAndLocksTheDoor() throws Exception {
        open();

        click(LOCK);
        assertFalse(kit.isDoorLocked());
        assertEquals("LOCK", text(R.id.admin_panel_lock_button_textview));

        click(LOCK);
        assertTrue(kit.isDoorLocked());
        assertEquals("UNLOCK", text(R.id.admin_panel_lock_button_textview));
    }

    @Test
    public void theScanButtonRunsAControlledScanAndShowsTheInventoryAfterIt() throws Exception {
        open();

        click(R.id.admin_panel_scan_button_layout);
        assertTrue(shown(R.id.admin_scan_process_layout));
        assertFalse(shown(R.id.admin_scan_results_layout));
        assertEquals("Scanning", text(R.id.admin_panel_scan_button_textview));
        // While a scan runs the lock button reads UNAVAILABLE, and its UNLOCK label comes back
        // once the results are shown.
        assertEquals("UNAVAILABLE", text(R.id.admin_panel_lock_button_textview));

        // The simulated scan finishes on other threads, so the test waits up to a minute for the
        // results while stepping the main looper.
        await(() -> shown(R.id.admin_scan_results_layout), Duration.ofSeconds(60));
        assertFalse(shown(R.id.admin_scan_process_layout));
        assertEquals("Scan further", text(R.id.admin_panel_scan_button_textview));
        assertEquals("UNLOCK", text(R.id.admin_panel_lock_button_textview));
    }

    @Test
    public void theInventoryListsEachProductAndItsEpcs() throws Exception {
        open();

        ListView products = activity.findViewById(R.id.admin_panel_products_list_view);
        // One product with one tagged item in the kiosk gives a single row with quantity 1.
        assertEquals(1, products.getAdapter().getCount());
        View row = products.getAdapter().getView(0, null, products);
        assertEquals(TITLE, ((TextView) row.findViewById(R.id.product_name_text_view)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.qty_text_view)).getText().toString());

        // The EPC button opens a dialog titled with the product name, whose list shows each of the
        // product's tags; here that is only EPC.
        row.findViewById(R.id.show_epc_button).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TITLE, shadowOf(dialog).getTitle().toString());
        ListView epcs = dialog.findViewById(R.id.admin_panel_subitem_list_view);
        assertEquals(EPC, ((TextView) epcs.getAdapter().getView(0, null, epcs)).getText().toString());
    }

    /** What a restock puts in reaches the server at its end; what it takes out is taken out once. */
    @Test
    public void theItemsPutInAreSentAtTheEndAndOneTakenOutIsTakenOutOnce() throws Exception {
        open();
        // The door is unlocked and opened, EPC is taken out and ADDED is put in at -50, then the
        // door is closed, which the kit also locks, before a scan runs.
        click(LOCK);
        click(R.id.simulator_open_door);
        SimulatorFacade_.getInstance_(app()).removeTag(EPC);
        SimulatorFacade_.getInstance_(app()).placeTag(ADDED, 1, -50);
        click(R.id.simulator_close_door);
        click(R.id.admin_panel_scan_button_layout);
        await(() -> shown(R.id.admin_scan_results_layout), Duration.ofSeconds(60));
        // The scan itself posts nothing for ADDED; its in post is sent only once the panel is
        // exited.
        assertEquals(0, posts(ADDED, "in"));

        click(EXIT);
        await(() -> posts(ADDED, "in") == 1 && posts(EPC, "out") == 1, Duration.ofSeconds(60));
        // The reader's cycle number is noted here, so the wait below spans more than four further
        // cycles, in which a repeated out post for EPC would show up.
        long cycle = kit.getZenmeLioDriver().getReadingCycleNumber();
        await(() -> kit.getZenmeLioDriver().getReadingCycleNumber() > cycle + 4, Duration.ofSeconds(60));
        assertEquals(1, posts(EPC, "out"));
        assertEquals(1, posts(EPC, "in"));
    }

    @Test
    public void disablingLockdownLiftsItAndHidesTheButton() throws Exception {
        start();
        // Lockdown is set before login, so the panel opens with its disable button shown.
        LockdownStateStorage_.getInstance_(app()).setLockdown(true);
        login();
        assertTrue(shown(R.id.admin_panel_disable_lockdown_button));

        click(R.id.admin_panel_disable_lockdown_button);

        assertFalse(KioskInfo_.getInstance_(app()).isLockdown());
        assertFalse(shown(R.id.admin_panel_disable_lockdown_button));
    }

    @Test
    public void holdingTheHiddenButtonFiveSecondsOffersARebootOrAnAppRestart() throws Exception {
        open();
        TestScheduler io = new TestScheduler();
        // The IO scheduler is swapped only after open, so the timers the touches below start on
        // the IO scheduler move only when the test steps them by hand.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            View hidden = activity.findViewById(R.id.admin_panel_reboot_button);

            // A four-second hold released early and followed by two more seconds shows no dialog,
            // so releasing the button cancels the hold.
            touch(hidden, MotionEvent.ACTION_DOWN);
            io.advanceTimeBy(4, TimeUnit.SECONDS);
            touch(hidden, MotionEvent.ACTION_UP);
            io.advanceTimeBy(2, TimeUnit.SECONDS);
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            touch(hidden, MotionEvent.ACTION_DOWN);
            // A full five-second hold shows the dialog, and its neutral button must broadcast the
            // app restart action.
            io.advanceTimeBy(5, TimeUnit.SECONDS);
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // the dialog hands a button's click to its listener through the main looper
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            idle();

            assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                    .anyMatch(intent -> "com.brileno.watchdog.RESTART_PANTRY_APP".equals(intent.getAction())));
        } finally {
            // Resetting restores the default schedulers for the tests that follow, even when an
            // assert fails.
            RxJavaPlugins.reset();
        }
    }

    /** The warning's timer reads System.currentTimeMillis, which follows the looper's clock only when instrumented. */
    @Test
    @Config(instrumentedPackages = "me.garrotor.app.restock.usecases")
    public void aDoorLeftOpenFiveMinutesShowsTheWarningUntilItCloses() throws Exception {
        open();
        click(LOCK);
        long opened = SystemClock.uptimeMillis();
        click(R.id.simulator_open_door);

        // the warning hears of the door on a background thread: the clock goes on by seconds meanwhile
        while (!shown(R.id.fDoorWarningStateMessage)) {
            // Each pass moves the looper clock one second and sleeps 10 ms of real time so the
            // background thread can pass the door event on. Ten minutes of looper time is the
            // limit.
            assertTrue(SystemClock.uptimeMillis() - opened < Duration.ofMinutes(10).toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        // The warning may appear only after more than five minutes of looper time since the door
        // opened.
        assertTrue(SystemClock.uptimeMillis() - opened > Duration.ofMinutes(5).toMillis());

        click(R.id.simulator_close_door);
        await(() -> !shown(R.id.fDoorWarningStateMessage), Duration.ofSeconds(10));
    }

    @Test
    public void exitIsRefusedWhileTheDoorIsUnlockedOrOpenAndEndsTheRestockOnceItIsLocked() throws Exception {
        open();
        click(LOCK);
        click(EXIT);
        assertFalse(activity.isFinishing());
        // With the door unlocked, exit keeps the panel open and explains why in a toast.
        assertEquals("Can't get out. Please close the door before leaving the Restock panel", ShadowToast.getTextOfLatestToast());

        click(R.id.simulator_open_door);
        // Once the door is open the exit button is hidden, and the back key does not close the
        // panel either.
        assertFalse(shown(EXIT));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // the kit locks a door that closes
        click(R.id.simulator_close_door);
        click(EXIT);
        // Exit with the door closed and locked finishes the panel and ends the restock session.
        assertTrue(activity.isFinishing());
        assertFalse(TransactionSessionHolder_.getInstance_(app()).isRestockSessionActive());
    }

    @Test
    public void thePanelClosesItselfAfterFifteenMinutes() throws Exception {
        open();

        // Fifteen minutes and one second of looper time runs the panel's close timer, which also
        // ends the restock session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1));

        assertTrue(activity.isFinishing());
        assertFalse(TransactionSessionHolder_.getInstance_(app()).isRestockSessionActive());
    }

    private void open() throws Exception {
        start();
        login();
    }

    /** The program's start with one product in the server's catalogue, and a tagged item of it in the kiosk. */
    private void start() throws Exception {
        // The product is registered under the first eight characters of EPC, with TITLE as the
        // name the inventory list shows.
        server.server.addProduct(EPC.substring(0, 8), TITLE, "", "Meals", 2.5);
        StartKiosk.start(server.server);
        kit = KitController_.getInstance_(app());
        // The tag is placed only after every peripheral of the simulator kit is connected, and
        // start then waits until the kiosk lists exactly one product.
        server.await(() -> kit.areAllPeripheralsConnected());
        SimulatorFacade_.getInstance_(app()).placeTag(EPC, 1, -50);
        server.await(() -> ProductsBL_.getInstance_(app()).getCurrentProductsInKiosk().size() == 1);
    }

    /** A restock manager, known to the server alone, signs in; the panel the login starts is shown. */
    private void login() throws Exception {
        // The server holds the user with the MD5 of the password, while login is given the plain
        // password.
        server.server.addUser("rita@pantry.test", "rita", PantryUtils.md5("restock!"), "Rita", "Stock", "restock");
        assertTrue(AuthManager_.getInstance_(app()).login(app(), "rita", "restock!"));
        // A successful login starts the panel itself. The test takes that intent and builds the
        // activity from it, so the panel gets whatever the login put in the intent.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(RestockerActivity_.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(RestockerActivity_.class, started).setup().get();
        idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier condition, Duration timeout) throws InterruptedException {
        // The deadline is in wall-clock time, and each pass also moves the main looper 100 ms
        // through idle, so work posted by background threads gets run.
        long deadline = System.currentTimeMillis() + timeout.toMillis();
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out waiting", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(20);
        }
    }

    /** The item posts the server got for this tag in this direction. */
    private long posts(String epc, String direction) {
        return server.server.received("item").stream().filter(item -> epc.equals(item.get("epc").getAsString())
                && direction.equals(item.get("direction").getAsString())).count();
    }

    private static void idle() {
        // Posted work on Robolectric's main looper runs only when its clock is moved; 100 ms
        // covers short delays after a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        View view = activity.findViewById(id);
        // A hidden view fails here with its resource name, because performClick on it would
        // otherwise go through unnoticed.
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
