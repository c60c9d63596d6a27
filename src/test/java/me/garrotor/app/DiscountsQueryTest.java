/*
 * Checks the coupon-lookup discounts query both ways. The builder chain must marshal to the
 * expected variables JSON, and a server reply must parse into a typed discount. Comparing parsed
 * trees means key order does not matter.
 */
package me.garrotor.app;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import java.util.Collections;

import me.garrotor.app.type.CouponQuery;
import me.garrotor.app.type.DiscountGetParams;
import me.garrotor.app.type.DiscountGetParamsQuery;
import me.garrotor.app.type.EDiscountStatus;
import me.garrotor.app.type.ValueType;

import okio.Buffer;

import org.junit.Test;

public class DiscountsQueryTest {

    @Test
    public void couponLookupSendsTheCodeAndParsesItsDiscount() throws Exception {
        // built as the coupon check builds it
        DiscountsQuery query = new DiscountsQuery(DiscountGetParams.builder()
                .query(DiscountGetParamsQuery.builder()
                        .coupon(CouponQuery.builder().codes(Collections.singletonList("SAVE10")).build())
                        .clientId("3")
                        .storeIds(Collections.singletonList("7"))
                        .status(EDiscountStatus.ACTIVE)
                        .build())
                .build());
        // Gson's object equality ignores key order, so the expected JSON may list fields in a
        // different order than the builder sets them. Note that ACTIVE marshals as "Active".
        assertEquals(JsonParser.parseString("{\"params\":{\"query\":{\"clientId\":\"3\",\"storeIds\":[\"7\"],"
                        + "\"coupon\":{\"codes\":[\"SAVE10\"]},\"status\":\"Active\"}}}"),
                JsonParser.parseString(query.variables().marshal()));

        // The reply gives every object its __typename field as a server reply would. The
        // lower-case "percent" must map to ValueType.PERCENT.
        String reply = "{\"data\":{\"Discounts\":{\"__typename\":\"DiscountList\",\"discounts\":[{\"__typename\":\"Discount\","
                + "\"name\":\"SAVE10\",\"value\":10.0,\"valueType\":\"percent\"}]}}}";
        DiscountsQuery.Discount discount = query.parse(new Buffer().writeUtf8(reply))
                .getData().Discounts().discounts().get(0);
        assertEquals("SAVE10", discount.name());
        assertEquals(10.0, discount.value(), 0.0);
        assertEquals(ValueType.PERCENT, discount.valueType());
    }
}
