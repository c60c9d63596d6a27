/*
 * Retrofit service definition for the kiosk server, used by ApiManager, with two calls relative to
 * the base URL: a JSON POST of an alert, and a multipart POST of named text parts plus a map of
 * extra parts carrying photos. Both return Observables adapted by CallAdapterFactory, so failures
 * arrive as Response values.
 */
package com.brileno.kioskapi;

import com.brileno.kioskapi.model.AlertRequest;
import com.brileno.kioskapi.model.Response;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

interface KioskServiceAPI {

    // --------- alert ----------
    @POST("alert")
    Observable<Response> alert(@Body AlertRequest object);

    // --------- sendData ----------
    @Multipart
    @POST("send_data")
    Observable<Response> sendData(@Part("time") RequestBody time,
                                  @Part("login") RequestBody login,
                                  @Part("password") RequestBody password,
                                  @Part("serial") RequestBody serial,
                                  @Part("actions") RequestBody actions,
                                  @PartMap Map<String, RequestBody> map);
}
