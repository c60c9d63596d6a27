package me.garrotor.app.bean.network.api;

import com.syvavik.database.product.api.ApiProductsAndPromotions;

import io.reactivex.rxjava3.core.Observable;

import me.garrotor.app.model.api.ApiTransaction;
import me.garrotor.app.model.api.TransactionResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's calls on the kiosk server beside the kiosk library's KioskServiceAPI. Paths resolve
 * against the server URL.
 */
public interface ExtendedKioskServiceAPI {

    @POST("transaction")
    Observable<TransactionResponse> sendTransaction(@Body ApiTransaction transaction);

    @GET("products_and_promotions")
    Observable<ApiProductsAndPromotions> getProductsAndPromotions(@Query("kiosk_id") int kioskId);
}
