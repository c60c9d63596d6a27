/*
 * Asks the discount API whether one coupon code is active for a given client and store, and
 * reports the answer on the default EventBus as a ReceiptFragment.CouponDiscountResponseEvent. The
 * call is asynchronous: checkCouponDiscountV2 returns at once and the Apollo callback later posts
 * either the list of matching discounts or one CouponResponseErrorType value. Each outcome is also
 * recorded through LogHandler as valid or invalid.
 */
package me.garrotor.app.bean.network.api.usecases;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.DiscountsQuery;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.network.CouponResponseErrorType;
import me.garrotor.app.model.DiscountType;
import me.garrotor.app.transactions.receipt.ReceiptFragment;
import me.garrotor.app.type.CouponQuery;
import me.garrotor.app.type.DiscountGetParams;
import me.garrotor.app.type.DiscountGetParamsQuery;
import me.garrotor.app.type.EDiscountStatus;

import org.greenrobot.eventbus.EventBus;

public class CheckCouponDiscountUseCase {
    /**
     * Events go to the process-wide default bus, so any subscriber registered there for
     * CouponDiscountResponseEvent receives the result.
     */
    EventBus bus = EventBus.getDefault();
    private final ApolloClient apolloClient;
    private final KioskInfo kioskInfo;
    private final LogHandler logHandler;

    public CheckCouponDiscountUseCase(ApolloClient apolloClient, KioskInfo kioskInfo, LogHandler logHandler) {
        this.apolloClient = apolloClient;
        this.kioskInfo = kioskInfo;
        this.logHandler = logHandler;
    }

   // Check the specified coupon code and trigger CouponDiscountResponseEvents.
    public void checkCouponDiscountV2(String orderId, String couponCode, String clientId, String kioskId) {
        // The query filters take lists, so the single coupon code and kiosk id are each wrapped in
        // a one-element list; couponCodes is reused for the log entry.
        List<String> couponCodes = new ArrayList<>();
        couponCodes.add(couponCode);
        List<String> storeIds = new ArrayList<>();
        storeIds.add(kioskId);

        apolloClient.query(
                    new DiscountsQuery(
                            DiscountGetParams.builder()
                                    .query(
                                            DiscountGetParamsQuery.builder()
                                                    .coupon(
                                                            CouponQuery.builder()
                                                                    .codes(couponCodes)
                                                                    .build())
                                                    .clientId(clientId)
                                                    .storeIds(storeIds)
                                                    .status(EDiscountStatus.ACTIVE)
                                                    .build()
                                    )
                                    .build()
                    ))
                .enqueue(
                        new ApolloCall.Callback<DiscountsQuery.Data>() {
                            @Override
                            public void onResponse(Response<DiscountsQuery.Data> response) {
                                // Starts as valid and is switched to invalid on an empty result or
                                // an exception, so the log entry at the end matches the event that
                                // was posted.
                                String logStatus = "valid";
                                try {
                                    DiscountsQuery.Data data = response.getData();
                                    // A null data body and an empty discount list are both
                                    // reported as INVALID, meaning the code matched no active
                                    // discount for this client and store.
                                    if (data != null && !data.Discounts().discounts().isEmpty()) {
                                        List<DiscountType> discounts = new ArrayList<>();
                                        for (DiscountsQuery.Discount discount: data.Discounts().discounts()) {
                                            // The value type is passed on as its enum constant
                                            // name; a null valueType makes name() throw, which the
                                            // catch below reports as INTERNAL_ERROR.
                                            discounts.add(new DiscountType(discount.name(), discount.value(), discount.valueType().name()));
                                        }
                                        bus.post(new ReceiptFragment.CouponDiscountResponseEvent(discounts));
                                    } else {
                                        logStatus = "invalid";
                                        bus.post(new ReceiptFragment.CouponDiscountResponseEvent(CouponResponseErrorType.INVALID.getValue()));
                                    }
                                } catch (Exception e) {
                                    // An exception while converting discounts ends in a single
                                    // INTERNAL_ERROR event, since the success event is only posted
                                    // after all discounts are converted.
                                    logStatus = "invalid";
                                    bus.post(new ReceiptFragment.CouponDiscountResponseEvent(CouponResponseErrorType.INTERNAL_ERROR.getValue()));
                                    e.printStackTrace();
                                }
                                // Runs after either branch of the try, logging the kiosk id from
                                // KioskInfo rather than the kioskId argument used in the query.
                                logHandler.logCouponChecked(kioskInfo.getKioskId(), 1, couponCodes, orderId, logStatus);
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                // A transport or server failure is reported as NETWORK_ERROR and
                                // logged as invalid.
                                bus.post(new ReceiptFragment.CouponDiscountResponseEvent(CouponResponseErrorType.NETWORK_ERROR.getValue()));
                                logHandler.logCouponChecked(kioskInfo.getKioskId(), 1, couponCodes, orderId, "invalid");
                                e.printStackTrace();
                            }
                        }
                );
    }
}
