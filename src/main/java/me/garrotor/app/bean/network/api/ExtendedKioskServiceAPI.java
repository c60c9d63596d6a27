package me.garrotor.app.bean.network.api;

import io.reactivex.rxjava3.core.Observable;

import me.garrotor.app.model.api.ApiTransaction;
import me.garrotor.app.model.api.TransactionResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's calls on the kiosk server beside the kiosk library's KioskServiceAPI. Paths resolve
 * against the server URL.
 */
public interface ExtendedKioskServiceAPI {

    @POST("transaction")
    Observable<TransactionResponse> sendTransaction(@Body ApiTransaction transaction);
}
