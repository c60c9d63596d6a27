/*
 * Checks GsonManager's JSON mapping for three payloads. The first is the kiosk login response with
 * nested epay and scan-logic settings, and the second is a transaction response. The third is an
 * outgoing ApiTransaction built from a TransactionItem, a pre-authorization request and its
 * authorization result. Top-level keys are snake_case, while the nested request keeps camelCase.
 * fromJsonQuietly returns null for input that is not JSON.
 */
package me.garrotor.app.bean.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;

import java.util.Arrays;

import me.garrotor.app.PaymentAuthorizeMutation;
import me.garrotor.app.model.PaymentStatus;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.ApiLoginResponseBody;
import me.garrotor.app.model.api.ApiTransaction;
import me.garrotor.app.model.api.ApiTransactionRequest;
import me.garrotor.app.model.api.PaymentSwipeData;
import me.garrotor.app.model.api.TransactionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GsonManagerTest {

    private final GsonManager gsonManager = GsonManager_.getInstance_(RuntimeEnvironment.getApplication());

    @Test
    public void loginResponseBodyIsReadWithItsNestedSettings() {
        // The payload holds an unknown "extra" object and an explicit null first_name, and parsing
        // still succeeds.
        ApiLoginResponseBody body = gsonManager.fromJsonQuietly("{\"kiosk_id\":7,\"features\":[\"hwh\"],"
                + "\"first_name\":null,\"default_currency\":\"USD\",\"rfid_band\":\"AE865\","
                + "\"epay\":{\"terminal_id\":\"T-1\",\"hosts\":[\"127.0.0.1:9000\"]},"
                + "\"scan_logic\":{\"q_algorithm\":\"dynamic\",\"antennae\":[{\"antenna_id\":2,\"read_power\":2700}]},"
                + "\"finalize_duration\":5,\"cut_off_time_minutes\":30,\"extra\":{\"a\":1}}",
                ApiLoginResponseBody.class);

        assertEquals(Integer.valueOf(7), body.getKioskId());
        assertEquals(Arrays.asList("hwh"), body.getFeatures());
        assertNull(body.getUserFirstName());
        // campus_id is absent from the payload, so its getter returns null.
        assertNull(body.getCampusId());
        assertEquals("T-1", body.getEpayConfiguration().getTerminalId());
        // q_algorithm maps to getQAlgorithm, and the antennae array to getAntennasConfiguration.
        assertEquals("dynamic", body.getScanLogic().getQAlgorithm());
        assertEquals(Integer.valueOf(2700), body.getScanLogic().getAntennasConfiguration().get(0).getReadPower());
        assertEquals(Integer.valueOf(30), body.getCutOffTimeMinutes());
        // Input that is not JSON gives null rather than an exception.
        assertNull(gsonManager.fromJsonQuietly("<html>", ApiLoginResponseBody.class));
    }

    @Test
    public void transactionResponseIsRead() {
        TransactionResponse response = gsonManager.fromJson("{\"email\":\"a@example.com\","
                + "\"payment_status\":\"VALID\",\"payment_error_code\":null}", TransactionResponse.class);

        assertEquals("a@example.com", response.getEmail());
        // payment_status stays a string on the response and is turned into the enum by
        // PaymentStatus.fromValue.
        assertEquals(PaymentStatus.VALID, PaymentStatus.fromValue(response.getPaymentStatus()));
        assertNull(response.getPaymentErrorCode());
        // The absent payment_error_message reads as null, like the explicit null error code.
        assertNull(response.getPaymentErrorMessage());
    }

    @Test
    public void transactionIsWrittenWithItsProductsAndPayment() {
        // Two EPCs with prices in the same order; the written JSON pairs them by position.
        TransactionItem transaction = TransactionItem.builder()
                .orderId("order-1")
                .paymentSystem(PaymentSystem.APRIVA)
                .createTimeInSeconds(1000L)
                .ksn("KSN")
                .purchasedProducts(Arrays.asList("EPC1", "EPC2"))
                .purchasedProductsPrices(Arrays.asList(1.5, 2.0))
                .build();
        ApiTransactionRequest request = ApiTransactionRequest.builder()
                .amount(500)
                .orderId("order-1")
                .paymentMode("STUDENTCARDSWIPE")
                .paymentSwipeData(PaymentSwipeData.builder().ksn("KSN").track2("T2").build())
                .build();
        // The gateway id G-1 is expected later under preauth_response.gateway.transactionId.
        PaymentAuthorizeMutation.Response authorization = new PaymentAuthorizeMutation.Response("Response",
                true, "ok", 500, "7", "order-1",
                new PaymentAuthorizeMutation.Processor("Processor", true, "approved", "P-1"),
                new PaymentAuthorizeMutation.Gateway("Gateway", "token", true, "done", "G-1"));

        // With true as the second argument, the written payment carries validate 1.
        String json = gsonManager.toJson(ApiTransaction.builder(transaction, true, authorization, request).build());

        com.google.gson.JsonObject sent = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("order-1", sent.get("order_id").getAsString());
        assertEquals("APRIVA", sent.get("payment_system").getAsString());
        // createTimeInSeconds is written under the key created.
        assertEquals(1000L, sent.get("created").getAsLong());
        // The two parallel lists become one array of epc and price objects, in the same order.
        assertEquals(JsonParser.parseString("[{\"epc\":\"EPC1\",\"price\":1.5},{\"epc\":\"EPC2\",\"price\":2.0}]"),
                sent.get("purchased_products"));
        com.google.gson.JsonObject payment = sent.getAsJsonObject("payment");
        assertEquals(1, payment.get("validate").getAsInt());
        // The request is nested unchanged under preauth_request, and its swipe data holds only
        // track2 and ksn.
        assertEquals(JsonParser.parseString("{\"amount\":500,\"orderId\":\"order-1\",\"paymentMode\":\"STUDENTCARDSWIPE\","
                + "\"paymentSwipeData\":{\"track2\":\"T2\",\"ksn\":\"KSN\"}}"), payment.get("preauth_request"));
        assertEquals("G-1", payment.getAsJsonObject("preauth_response").getAsJsonObject("gateway")
                .get("transactionId").getAsString());
    }
}
