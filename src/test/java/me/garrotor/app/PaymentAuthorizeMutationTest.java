/*
 * Checks the payment-authorize mutation. Its variables must carry an EMV card payment as built,
 * and approved and declined replies must parse into the status, message and nested processor and
 * gateway results. Both tests share one builder for the payment and one reply template.
 */
package me.garrotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Response;
import com.google.gson.JsonParser;

import java.util.Collections;

import me.garrotor.app.type.EPaymentMode;
import me.garrotor.app.type.PaymentAuthorizeQuery;
import me.garrotor.app.type.PaymentEmvData;
import me.garrotor.app.type.PaymentSingleAuthorizeRequest;

import okio.Buffer;

import org.junit.Test;

public class PaymentAuthorizeMutationTest {

    /**
     * The four %s slots are, in order, the response status, the response message, the processor
     * status and the gateway status. They are raw JSON tokens, so a string message must come
     * already quoted, while null, true and false go in bare.
     */
    private static final String REPLY = "{\"data\":{\"PaymentAuthorize\":{\"__typename\":\"PaymentAuthorizeResult\","
            + "\"responses\":[{\"__typename\":\"PaymentAuthorizeResponse\",\"status\":%s,\"message\":%s,"
            + "\"amount\":500,\"storeId\":\"7\",\"orderId\":\"order-1\","
            + "\"processor\":{\"__typename\":\"Processor\",\"status\":%s,\"message\":null,\"transactionId\":\"p-1\"},"
            + "\"gateway\":{\"__typename\":\"Gateway\",\"token\":null,\"status\":%s,\"message\":null,\"transactionId\":\"g-1\"}}]}}}";

    /** An EMV card payment, built the way the transaction sync builds it. */
    private static PaymentAuthorizeMutation cardPayment() {
        PaymentSingleAuthorizeRequest request = PaymentSingleAuthorizeRequest.builder()
                .amount(500)
                .orderId("order-1")
                .paymentMode(EPaymentMode.EMV)
                .storeId("7")
                .paymentEmvData(PaymentEmvData.builder().arqc("ARQC01").ksn("KSN01").build())
                .build();
        return new PaymentAuthorizeMutation(PaymentAuthorizeQuery.builder()
                .requests(Collections.singletonList(request)).build());
    }

    /**
     * The payment inside the mutation does not affect parsing. Parse takes the first response of
     * the reply's list.
     */
    private static PaymentAuthorizeMutation.Response parse(String json) throws Exception {
        Response<PaymentAuthorizeMutation.Data> response = cardPayment().parse(new Buffer().writeUtf8(json));
        return response.getData().PaymentAuthorize().responses().get(0);
    }

    @Test
    public void variablesCarryTheCardPayment() throws Exception {
        // The requests list sits under "query" because the mutation wraps the single request in a
        // PaymentAuthorizeQuery.
        String expected = "{\"query\":{\"requests\":[{\"amount\":500,\"orderId\":\"order-1\",\"storeId\":\"7\","
                + "\"paymentMode\":\"EMV\",\"paymentEmvData\":{\"arqc\":\"ARQC01\",\"ksn\":\"KSN01\"}}]}}";
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(cardPayment().variables().marshal()));
    }

    @Test
    public void parsesApprovedAndDeclinedReplies() throws Exception {
        PaymentAuthorizeMutation.Response approved = parse(String.format(REPLY, "true", "null", "true", "true"));
        assertTrue(approved.status());
        assertEquals("order-1", approved.orderId());
        assertEquals("g-1", approved.gateway().transactionId());

        // A decline is modelled with all three statuses false and a quoted message. The response
        // message and the processor status are then checked on their own.
        PaymentAuthorizeMutation.Response declined = parse(String.format(REPLY, "false", "\"Card declined\"", "false", "false"));
        assertFalse(declined.status());
        assertEquals("Card declined", declined.message());
        assertFalse(declined.processor().status());
    }
}
