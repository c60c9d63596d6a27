/*
 * Drives the customer screens of MainActivity under Robolectric. StartKiosk starts the activity
 * against the rule's server, after catalogue products or coupons have been added there. Each test
 * writes the features into KioskConfiguration, starts the kiosk, stocks the simulated reader, then
 * clicks views by id or by their shown text and waits for the fragment tag that screen() reports.
 * Each click and each typed text drains the main looper, so handlers posted by that step run
 * before the next assertion. Timed screens are moved on with idleFor.
 */
package me.garrotor.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.R;
import me.garrotor.app.StartKiosk;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.SimulatorFacade_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;
import me.garrotor.app.ui.fragments.FragmentTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The customer screens as the program starts them, on the simulator kit against the stand-in
 * kiosk server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    /**
     * Set by start, so every helper below needs start to have run first.
     */
    private MainActivity activity;

    @Test
    public void theMenuIsBrowsedByCategoryAndAProductShowsItsDetails() throws Exception {
        // Products are given as SKU, name, description, category and price; the description is
        // what the details screen shows.
        kiosk.server.addProduct("SALAD001", "Green salad", "Green salad of the day", "Meals", 2.5);
        kiosk.server.addProduct("JUICE001", "Orange juice", "Orange juice of the day", "Drinks", 2.5);
        start("");
        stock("SALAD001", "JUICE001");
        assertEquals(FragmentTag.LANDING.getValue(), screen());

        // On the landing screen, btn_cancel leads to the menu.
        click(R.id.btn_cancel);
        awaitScreen(FragmentTag.MENU);
        kiosk.await(() -> texts(R.id.menu_scroller).containsAll(Arrays.asList("Green salad", "Orange juice")));
        // Picking a category leaves only that category's products in the scroller.
        clickText(R.id.categories_panel, "Drinks");
        assertTrue(texts(R.id.menu_scroller).contains("Orange juice"));
        assertFalse(texts(R.id.menu_scroller).contains("Green salad"));

        clickText(R.id.menu_scroller, "Orange juice");
        awaitScreen(FragmentTag.DETAILS);
        assertEquals("Orange juice", text(R.id.details_title));
        assertEquals("Orange juice of the day", text(R.id.details_description));
        click(R.id.details_close);
        awaitScreen(FragmentTag.MENU);
    }

    @Test
    public void aNutritionFilterLeavesTheProductsThatHaveIt() throws Exception {
        kiosk.server.addProduct("SALAD001", "Green salad", "", "Meals", 2.5, "Vegan");
        kiosk.server.addProduct("STEAK001", "Steak", "", "Meals", 2.5);
        start("");
        stock("SALAD001", "STEAK001");
        click(R.id.btn_cancel);
        kiosk.await(() -> texts(R.id.menu_scroller).contains("Steak"));

        click(R.id.nutrition_filters_btn);
        clickText(R.id.nutrition_filter_lines, "Vegan");
        // The apply button counts the matching products before the filter is applied.
        assertEquals("Show 1 products", text(R.id.nutrition_filters_panel_apply_btn));
        click(R.id.nutrition_filters_panel_apply_btn);

        kiosk.await(() -> !texts(R.id.menu_scroller).contains("Steak"));
        assertTrue(texts(R.id.menu_scroller).contains("Green salad"));
        // An applied filter appears as a chip with its name followed by ✕.
        assertEquals(Collections.singletonList("Vegan ✕"), texts(R.id.added_filters_list));
    }

    /** The server's catalogue prices the tags the reader counts; the one taken is bought and leaves the menu. */
    @Test
    public void theTagsInTheReaderAreTheMenuAtTheCataloguesPricesAndATakenOneIsBought() throws Exception {
        kiosk.server.addProduct("SALAD001", "Green salad", "", "Meals", 6.5);
        kiosk.server.addProduct("JUICE001", "Orange juice", "", "Drinks", 3.0);
        start("");
        stock("SALAD001", "JUICE001");

        // The simulator panel's swipe button pays with a card that is accepted.
        click(R.id.simulator_swipe_cc);
        awaitScreen(FragmentTag.DOOR_UNLOCKED);
        click(R.id.simulator_open_door);
        awaitScreen(FragmentTag.DOOR_OPENED);
        // The juice is taken out while the door is open, so only it is bought.
        SimulatorFacade_.getInstance_(kiosk.app()).removeTag(epc("JUICE001"));
        click(R.id.simulator_close_door);
        awaitScreen(FragmentTag.RECEIPT);
        String orderId = TransactionSessionHolder_.getInstance_(kiosk.app()).getCurrentOrderId();
        kiosk.await(() -> Collections.singletonList(epc("JUICE001")).equals(
                TransactionsDAO_.getInstance_(kiosk.app()).getTransactionById(orderId).getPurchasedProducts()));
        // The price comes from the server's catalogue, 3.0 for the juice.
        assertEquals(Collections.singletonList(3.0),
                TransactionsDAO_.getInstance_(kiosk.app()).getTransactionById(orderId).getPurchasedProductsPrices());

        click(R.id.no_thanks_button);
        awaitScreen(FragmentTag.THANK_YOU);
        // Eleven seconds of looper time take the thank-you screen back to landing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        awaitScreen(FragmentTag.LANDING);
        click(R.id.btn_cancel);
        awaitScreen(FragmentTag.MENU);
        // The menu now lists only what remains in the reader, with the catalogue price shown as
        // $6.50.
        kiosk.await(() -> texts(R.id.menu_scroller).containsAll(Arrays.asList("Green salad", "$6.50")));
        assertFalse(texts(R.id.menu_scroller).contains("Orange juice"));
    }

    @Test
    public void aPaidCardOpensTheDoorAndTheReceiptIsSentToAValidEmailOnly() throws Exception {
        start("");
        throughTheDoorToTheReceipt();

        // An address without an @ keeps the receipt screen and shows the invalid-email message.
        type(R.id.email_edit_text, "customer at kiosk");
        click(R.id.send_button);
        assertEquals(FragmentTag.RECEIPT.getValue(), screen());
        assertTrue(activity.findViewById(R.id.email_invalid_message).isShown());

        type(R.id.email_edit_text, "customer@kiosk.example");
        click(R.id.send_button);
        awaitScreen(FragmentTag.THANK_YOU);
        List<JsonObject> payments = kiosk.server.received("graphql");
        // The order id is read from the last graphql request, under
        // variables.query.requests[0].orderId.
        String orderId = payments.get(payments.size() - 1).getAsJsonObject("variables").getAsJsonObject("query")
                .getAsJsonArray("requests").get(0).getAsJsonObject().get("orderId").getAsString();
        // The email is saved on the order later, so it is awaited.
        kiosk.await(() -> "customer@kiosk.example".equals(
                TransactionsDAO_.getInstance_(kiosk.app()).getTransactionById(orderId).getEmail()));
    }

    @Test
    public void aValidCouponIsAcceptedAndAnInvalidOneRefused() throws Exception {
        // Adds coupon SAVE10 to the server with value 10 and type AMOUNT, and start enables the
        // coupons feature.
        kiosk.server.addCoupon("SAVE10", 10, "AMOUNT");
        start("coupons");
        throughTheDoorToTheReceipt();

        type(R.id.coupon_edit_text, "SAVE10");
        click(R.id.apply_button);
        kiosk.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success", shadowOf(success).getTitle().toString());
        assertTrue(shadowOf(success).getMessage().toString().contains("SAVE10"));
        success.dismiss();

        type(R.id.coupon_edit_text, "NOSUCH1");
        click(R.id.apply_button);
        // The next dialog is recognised by reference, since the latest one only changes when a new
        // dialog is shown.
        kiosk.await(() -> ShadowAlertDialog.getLatestAlertDialog() != success);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(warning).getTitle().toString());
        assertEquals("This coupon is not valid.", text(R.id.coupon_clarification));
        warning.dismiss();

        // Applying SAVE10 a second time gives the clarification instead of a second success.
        type(R.id.coupon_edit_text, "SAVE10");
        click(R.id.apply_button);
        kiosk.await(() -> ShadowAlertDialog.getLatestAlertDialog() != warning);
        assertEquals("Coupons are checked when the purchase is charged.", text(R.id.coupon_clarification));
    }

    @Test
    public void aRefusedCardShowsTheErrorWithTryAgainAndNotifyUs() throws Exception {
        start("");

        // The simulator's bad-card button makes the payment fail.
        click(R.id.simulator_swipe_cc_bad);
        awaitScreen(FragmentTag.CARD_ERROR);
        assertEquals("Payment refused", text(R.id.title));
        click(R.id.notify_us_btn);
        assertTrue(activity.findViewById(R.id.notified_us_icon).isShown());
        // Notify us sends a log that names the card-error screen.
        kiosk.await(() -> kiosk.server.received("log").stream()
                .anyMatch(log -> log.toString().contains(FragmentTag.CARD_ERROR.getValue())));

        click(R.id.btn_cancel);
        awaitScreen(FragmentTag.LANDING);
    }

    @Test
    public void theKioskIsOutOfServiceWhileAHealthProblemStands() throws Exception {
        start("");

        // The first press of this button raises the health problem and the second press clears it.
        click(R.id.simulator_swipe_out_of_service);
        awaitScreen(FragmentTag.ERROR_OUT_OF_SERVICE);
        assertTrue(text(R.id.error_code).contains("RFID_NOT_FOUND"));
        // While out of service, a swipe is refused and logged, and the door stays locked.
        click(R.id.simulator_swipe_cc);
        kiosk.await(() -> kiosk.server.received("log").stream()
                .anyMatch(log -> log.toString().contains("RFID and CC Reader must both be connected")));
        assertTrue(KitController.getInstance(kiosk.app()).isDoorLocked());

        click(R.id.simulator_swipe_out_of_service);
        awaitScreen(FragmentTag.BACK_TO_BUSINESS);
        // Eleven seconds take the back-to-business screen on to landing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        awaitScreen(FragmentTag.LANDING);
    }

    @Test
    public void aDoorUnlockedWithoutACustomerLeavesTheScreenAsItIs() throws Exception {
        start("");

        // An unlock with no session must not move the screen, which is checked after the looper
        // drains.
        KitController.getInstance(kiosk.app()).unlockDoor(); // the technician panel's Unlock
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FragmentTag.LANDING.getValue(), screen());
    }

    @Test
    public void aByteCodeAndEmailOpenTheDoor() throws Exception {
        start("bytecode");
        click(R.id.btn_cancel);
        awaitScreen(FragmentTag.BYTE_CODE_PROMPT);

        clickText(R.id.bytecode_pinpad, "4");
        clickText(R.id.bytecode_pinpad, "2");
        // Pinpad digits build the code in the order they are pressed.
        assertEquals("42", text(R.id.bytecode_code));
        click(R.id.bytecode_ok);
        type(R.id.bytecode_email_field, "coder@kiosk.example");
        click(R.id.bytecode_email_next);

        awaitScreen(FragmentTag.DOOR_UNLOCKED);
    }

    @Test
    public void nursingCredentialsOpenTheDoor() throws Exception {
        start("nursing");
        // With the nursing feature, the kiosk starts on the credentials prompt instead of landing.
        assertEquals(FragmentTag.NURSING_CREDENTIALS_PROMPT.getValue(), screen());

        type(R.id.nursing_nursing_id_field, "1234");
        type(R.id.nursing_patient_id_field, "5678");
        click(R.id.nursing_submit);

        awaitScreen(FragmentTag.DOOR_UNLOCKED);
    }

    @Test
    public void aNoVendingKioskOpensItsDoorForFree() throws Exception {
        // With no_vending, the kiosk starts on the menu, and the full-width button opens the door
        // with no payment.
        start("no_vending");
        assertEquals(FragmentTag.MENU.getValue(), screen());

        click(R.id.open_door_full_btn);
        awaitScreen(FragmentTag.DOOR_OPENED);
        click(R.id.simulator_open_door);
        click(R.id.simulator_close_door);
        awaitScreen(FragmentTag.THANK_YOU);
    }

    @Test
    public void theScreenSaverComesAfterIdleTimeAndGoesOnATouch() throws Exception {
        start("");

        // Sixty-one idle seconds bring up the screen saver; a touch on its container brings back
        // landing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(FragmentTag.SCREEN_SAVER.getValue(), screen());

        click(R.id.landing_burn_container);
        assertEquals(FragmentTag.LANDING.getValue(), screen());
    }

    /** Logs the kiosk in with these features and a pre-authorisation amount, as its settings give them. */
    private void start(String features) throws Exception {
        // The settings are written before StartKiosk, so the login takes these features and a
        // default pre-authorisation of 500.
        KioskConfiguration configuration = new KioskConfiguration(kiosk.app());
        configuration.put(KioskConfiguration.Setting.FEATURES, features);
        configuration.put(KioskConfiguration.Setting.DEFAULT_PREAUTH_AMOUNT, 500);
        activity = StartKiosk.start(kiosk.server);
    }

    /** A paid card unlocks the door; it is opened and closed. */
    private void throughTheDoorToTheReceipt() throws Exception {
        click(R.id.simulator_swipe_cc);
        awaitScreen(FragmentTag.DOOR_UNLOCKED);
        click(R.id.simulator_open_door);
        awaitScreen(FragmentTag.DOOR_OPENED);
        click(R.id.simulator_close_door);
        awaitScreen(FragmentTag.RECEIPT);
    }

    private static String epc(String sku) {
        // Appends sixteen characters to the SKU; for example, "SALAD001" becomes a 24-character
        // EPC, the length of the tags in the transaction tests.
        return sku + "0000000000000001";
    }

    /** A tagged item of each product in the simulated reader, until the kiosk counts them. */
    private void stock(String... skus) throws Exception {
        for (String sku : skus) {
            SimulatorFacade_.getInstance_(kiosk.app()).placeTag(epc(sku), 1, -50);
        }
        // Waits until the kiosk counts as many products as SKUs were placed, one tag each.
        kiosk.await(() -> ProductsBL_.getInstance_(kiosk.app()).getCurrentProductsInKiosk().size() == skus.length);
    }

    /** The tag of the screen shown: the screen saver over the others, else the current fragment. */
    private String screen() {
        // The screen saver covers the fragments, so its visibility is checked first; with no
        // fragment in the container the result is null.
        if (activity.findViewById(R.id.screen_saver_view).getVisibility() == View.VISIBLE) {
            return FragmentTag.SCREEN_SAVER.getValue();
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment == null ? null : fragment.getTag();
    }

    private void awaitScreen(FragmentTag tag) throws InterruptedException {
        kiosk.await(() -> tag.getValue().equals(screen()));
    }

    private void click(int id) {
        View view = activity.findViewById(id);
        // A hidden view fails the test with its resource name in the message instead of being
        // clicked.
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown text inside the view of this id, or the clickable view that holds it. */
    private void clickText(int id, String text) {
        View view = find(activity.findViewById(id), text);
        assertTrue("no " + text, view != null);
        // Climbs from the matched text view to the nearest clickable ancestor, such as the row or
        // button that holds the text.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown inside the view of this id. */
    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(id), texts);
        return texts;
    }

    private static View find(View view, String text) {
        List<View> found = new ArrayList<>();
        visit(view, text, found);
        // Returns the first match in depth-first order, or null when nothing is shown with that
        // text.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, List<String> texts) {
        List<View> shown = new ArrayList<>();
        visit(view, null, shown);
        // A null text makes visit keep every shown text view, so every shown text is collected in
        // layout order.
        shown.forEach(textView -> texts.add(((TextView) textView).getText().toString()));
    }

    /** Adds the shown text views under this view, those with this text if one is given. */
    private static void visit(View view, String text, List<View> found) {
        // isShown also checks the ancestors, so a hidden group's subtree adds nothing. Edit fields
        // and buttons count as text views here.
        if (view instanceof TextView && view.isShown()) {
            if (text == null || text.equals(((TextView) view).getText().toString())) found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
