package me.garrotor.app.bean.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.apollographql.apollo.ApolloClient;
import com.brileno.kioskapi.model.Response;
import com.brileno.kioskapi.model.SendDataAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvavik.database.product.api.ApiProductsAndPromotions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.Collections;
import java.util.List;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.bl.KioskInitBL_;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.gson.GsonTypeAdapterFactory;
import me.garrotor.app.bean.network.api.usecases.CheckCouponDiscountUseCase;
import me.garrotor.app.bean.network.api.usecases.SyncTransactionUseCase;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.TransactionResponse;

import okhttp3.Request;

/**
 * The kiosk server as the app sees it: the kiosk library's REST calls, the transaction endpoint
 * and the GraphQL client, all on the server URL setting. init() builds them again from that
 * setting, so a new URL is used from the next call on.
 */
public class ApiManager extends com.brileno.kioskapi.ApiManager {

    private static final String GRAPHQL_PATH = "graphql";

    TransactionsDAO transactionsDAO;
    KioskInfo kioskInfo;
    LogHandler logHandler;

    private ExtendedKioskServiceAPI extendedApi;
    private ApolloClient apolloClient;

    public static ApiManager getInstance(Context context) {
        return ApiManager_.getInstance_(context);
    }

    @Override
    protected void init() {
        super.init();
        extendedApi = createRestAdapter(ExtendedKioskServiceAPI.class, getKioskServerUrl());
        // The token is read on every call, so the one from the latest kiosk login is sent.
        apolloClient = ApolloClient.builder()
                .serverUrl(getCurrentKioskServerUrl() + GRAPHQL_PATH)
                .okHttpClient(getHttpClient().newBuilder()
                        .addInterceptor(chain -> {
                            String token = getGraphQLAuthToken();
                            Request request = chain.request();
                            return chain.proceed(TextUtils.isEmpty(token) ? request
                                    : request.newBuilder().header("Authorization", "Bearer " + token).build());
                        })
                        .build())
                .build();
    }

    /**
     * The model types of the transaction endpoint go through their own type adapters.
     */
    @Override
    protected Gson createGson() {
        return new GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory.create()).create();
    }

    public ApolloClient getApolloClient() {
        return apolloClient;
    }

    /** The kiosk logs in to the new server, which gives it its token and kiosk id. */
    public void setNewKioskServerUrl(String url) {
        setKioskServerUrl(url, true);
        KioskInitBL_.getInstance_(context).start();
    }

    public Single<TransactionResponse> syncTransaction(TransactionItem transaction, boolean validate) {
        return new SyncTransactionUseCase(transactionsDAO, extendedApi, apolloClient, kioskInfo)
                .execute(transaction, validate)
                .firstOrError();
    }

    /** The server's catalogue for this kiosk. */
    public Single<ApiProductsAndPromotions> getProductsAndPromotions() {
        return extendedApi.getProductsAndPromotions(kioskInfo.getKioskId()).firstOrError();
    }

    public void checkCouponDiscount(String orderId, String coupon, String clientId, String kioskId) {
        new CheckCouponDiscountUseCase(apolloClient, kioskInfo, logHandler)
                .checkCouponDiscountV2(orderId, coupon, clientId, kioskId);
    }

    public Observable<Response> sendData(String serial, List<SendDataAction> actions, File file) {
        return sendData(serial, actions, Collections.singletonList(file));
    }
}
