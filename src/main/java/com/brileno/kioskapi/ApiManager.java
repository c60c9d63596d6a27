/*
 * Builds and holds the client that talks to the kiosk server, and exposes alert, data upload and
 * raw request calls on it. A subclass sets context and then calls init, which creates Gson, loads
 * the stored configuration and builds a Retrofit proxy for KioskServiceAPI at the saved server
 * URL. That proxy and clearCache share one lazily created OkHttpClient, which executeRequest also
 * uses. The client trusts only a bundled keystore, caches responses on disk and logs basic request
 * lines. Changing the server URL with reinit rebuilds the proxy but keeps the existing HTTP
 * client.
 */
package com.brileno.kioskapi;

import android.app.Application;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brileno.kioskapi.model.AlertRequest;
import com.brileno.kioskapi.model.Response;
import com.brileno.kioskapi.model.SendDataAction;
import com.brileno.kioskapi.model.StringResponse;
import com.brileno.kioskapi.preferences.KioskConfiguration;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import timber.log.Timber;

public abstract class ApiManager {

    public static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
    public static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20s
    public static final long SIZE_OF_CACHE = 20 * 1024 * 1024; // 20MB

    /**
     * Retrofit proxy built by init; it stays null until init runs, so alert and sendData need init
     * first.
     */
    private KioskServiceAPI kioskApi;

    /**
     * The subclass must set this before init, because the configuration, the cache directory, the
     * keystore resource and error message strings all come from it.
     */
    protected Application context;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private KioskConfiguration mKioskConfiguration;
    /**
     * Normalized base URL of the most recently built proxy. It can lag behind the stored URL after
     * setKioskServerUrl is called with reinit false.
     */
    private String currentKioskServerUrl = null;

    /**
     * The configuration must exist before getKioskServerUrl reads it, hence this order. Calling
     * init again rebuilds Gson, the configuration wrapper and the proxy, but getHttpClient returns
     * the client that already exists.
     */
    protected void init() {
        gson = createGson();
        mKioskConfiguration = new KioskConfiguration(context);
        kioskApi = createRestAdapter(KioskServiceAPI.class, getKioskServerUrl());
    }

    public String getCurrentKioskServerUrl() {
        return currentKioskServerUrl;
    }

    public String getKioskServerUrl() {
        return mKioskConfiguration.getString(KioskConfiguration.Setting.KIOSK_SERVER_URL);
    }

    /**
     * Empty or non-URL input is logged and nothing is stored. A valid URL is stored with a
     * trailing slash. With reinit false, the live proxy keeps its old base URL until init is next
     * called.
     */
    public void setKioskServerUrl(final String url, final boolean reinit) {
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            Timber.w("New url isn't valid: %s", url);
            return;
        }
        mKioskConfiguration.put(KioskConfiguration.Setting.KIOSK_SERVER_URL, normalizeUrl(url));
        if (reinit) {
            init();
        }
    }

    public void setGraphQLAuthToken(String token) {
        mKioskConfiguration.put(KioskConfiguration.Setting.GRAPHQL_AUTH_TOKEN, token);
    }

    public String getGraphQLAuthToken() {
        return mKioskConfiguration.getString(KioskConfiguration.Setting.GRAPHQL_AUTH_TOKEN);
    }

    /**
     * Goes through getHttpClient, so it creates the client if none exists yet. An IOException from
     * evictAll is logged and not rethrown.
     */
    public void clearCache() {
        Timber.i("Clearing HTTP Client Cache");
        try {
            getHttpClient().cache().evictAll();
            Timber.i("HTTP Client Cache cleared.");
        } catch (IOException e) {
            Timber.e("HTTP Client Cache not cleared.");
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Appends a slash only when one is absent, so "x/api" becomes "x/api/" and "x/api/" stays as
     * it is. Retrofit rejects a base URL without a trailing slash.
     */
    public String normalizeUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The time value is taken when this method is called, so a later subscription or a retry sends
     * the same stamp.
     */
    public Observable<Response> alert(String type, String subject, String body, String emoji) {
        return kioskApi.alert(new AlertRequest.Builder()
                .time(PantryUtils.getSecondsSince1970())
                .type(type)
                .subject(subject)
                .body(body)
                .emoji(emoji)
                .build());
    }

    /**
     * Wraps the single action in a one-element list and delegates to the list overload.
     */
    public Observable<Response> sendData(String serial,
                                         SendDataAction sendDataAction, List<File> photoFiles) {
        List<SendDataAction> sendDataActionList = new ArrayList<>();
        sendDataActionList.add(sendDataAction);
        return sendData(serial, sendDataActionList, photoFiles);
    }

    public Observable<Response> sendData(String serial,
                                         List<SendDataAction> sendDataActionList, List<File> photoFiles) {
        Map<String, RequestBody> map = new HashMap<>();

        if (photoFiles != null) {
            for (File file : photoFiles) {
                // Every file is labelled image/jpg, whatever its real type.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                map.put("image\"; filename=\"" + file.getName(), requestFile);
            }
        }

        // When serial is null, the login, password and serial parts are passed as null, and
        // Retrofit skips null parts. The upload then carries only time, the JSON array of actions,
        // and the photos.
        return kioskApi.sendData(RequestBody.create(null, String.valueOf(PantryUtils.getSecondsSince1970())),
                serial == null ? null : RequestBody.create(MediaType.parse("text/plain"), ApiConstants.KIOSK_SERVER_EMAIL),
                serial == null ? null : RequestBody.create(MediaType.parse("text/plain"), ApiConstants.KIOSK_SERVER_PASSWORD),
                serial == null ? null : RequestBody.create(MediaType.parse("text/plain"), serial),
                RequestBody.create(ApiConstants.MEDIA_TYPE_JSON, gson.toJson(sendDataActionList)),
                map);
    }

    /**
     * Blocks the calling thread. It reads the okHttpClient field directly, so the client must
     * already exist through init or getHttpClient.
     */
    public StringResponse executeRequest(Request okHttpRequest) {
        StringResponse stringResponse = new StringResponse();
        // Preset so that a failure before any reply arrives still reports SOMETHING_WRONG. A reply
        // overwrites it.
        stringResponse.setResponseCode(Response.ErrorCode.SOMETHING_WRONG.getResponseCode());

        // header replaces any Content-Type the caller already set, so every request goes out
        // marked as JSON.
        okHttpRequest = okHttpRequest.newBuilder()
                .header("Content-Type", "application/json")
                .build();

        okhttp3.Response okHttpResponse = null;
        try {
            okHttpResponse = okHttpClient.newCall(okHttpRequest).execute();
            stringResponse.setResponseCode(okHttpResponse.code());
            stringResponse.setErrorDescription(okHttpResponse.message());
            stringResponse.setHeaders(okHttpResponse.headers());
            stringResponse.setBody(okHttpResponse.body().string());
        } catch (Exception e) {
            Timber.e(e.getMessage());
            // Network exceptions become NETWORK_UNREACHABLE and anything else keeps
            // SOMETHING_WRONG. A missing description is then filled from string resources.
            CallAdapterFactory.determineThrowable(context, stringResponse, e);
        } finally {
            // Runs on both paths, so the response body is released even if reading it throws.
            PantryUtils.closeQuietly(okHttpResponse);
        }
        return stringResponse;
    }

    /**
     * CallAdapterFactory turns call errors into failure Responses, so this flatMap converts a
     * failed or empty result back into an error. retryWhen can then resubscribe after delayMillis.
     * Successful results pass through unchanged, and RetryWithDelay decides how many attempts are
     * made.
     */
    @SuppressWarnings("unchecked")
    protected <R extends Response> Observable<R> wrapWithRetry(final Observable<R> observable,
                                                               final long delayMillis) {
        return observable.flatMap(result -> {
            if (result.isFailure() || result.isEmpty()) {
                Timber.v("Response failed, retry it: %s", result.getErrorDescription());
                return Observable.error(new Throwable(result.getErrorDescription()));
            }
            return Observable.just(result);
        }).retryWhen(new RetryWithDelay(delayMillis));
    }

    /**
     * Creates the client on first use and reuses it afterwards, so each proxy built by init and
     * clearCache share one cache and connection pool.
     */
    public OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = createHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Override point. createRestAdapter calls it again for its converter instead of reusing the
     * gson field.
     */
    protected Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * The connect timeout is 15 s and the read timeout is 20 s. If the keystore cannot be loaded,
     * the SSL step throws RuntimeException, so building the client fails rather than falling back
     * to the platform's default trust.
     */
    protected OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        attachSSLSocketFactoryForSpecificCertificates(builder);
        // The disk cache lives in the app's cache directory and is capped at 20 MB (20971520
        // bytes).
        builder.cache(new Cache(context.getCacheDir(), SIZE_OF_CACHE));

        // Subclasses may supply a jar. With null, OkHttp's default applies, which stores no
        // cookies.
        CookieJar cookieJar = createCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    /**
     * Stores the normalized endpoint before building, so currentKioskServerUrl always matches the
     * last adapter built. The same ConverterFactory goes to CallAdapterFactory so that error
     * bodies are parsed with the same Gson setup.
     */
    protected <AT> AT createRestAdapter(Class<AT> apiClass, String backendEndpoint) {
        String endPointUrl = normalizeUrl(backendEndpoint);
        currentKioskServerUrl = endPointUrl;
        ConverterFactory converterFactory = new ConverterFactory(createGson());
        return new Retrofit.Builder()
                .baseUrl(endPointUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(new CallAdapterFactory(context, converterFactory))
                .client(getHttpClient())
                .build()
                .create(apiClass);
    }

    /**
     * Loads the BKS keystore from the raw resource and builds trust managers from it alone, so
     * only certificates that chain to its entries are accepted. Any failure is logged and rethrown
     * as RuntimeException.
     */
    private void attachSSLSocketFactoryForSpecificCertificates(OkHttpClient.Builder builder) {
        X509TrustManager trustManager;
        SSLContext sslContext;
        SSLSocketFactory sslSocketFactory;
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(R.raw.production_keystore);
            try {
                keyStore.load(in, ApiConstants.SSL_KEY_PASSWORD.toCharArray());
            } catch (Exception e) {
                Timber.e(e, e.getMessage());
                throw new RuntimeException(e.getMessage(), e);
            } finally {
                // Closes the stream even when load throws.
                PantryUtils.closeQuietly(in);
            }

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp needs the exact X509TrustManager behind the SSL context, and this check
            // guarantees the cast below succeeds.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers: "
                        + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            throw new RuntimeException(e.getMessage(), e);
        }
        builder.sslSocketFactory(sslSocketFactory, trustManager);
    }

    /**
     * Hook for subclasses, as used by createHttpClient.
     */
    protected CookieJar createCookieJar() {
        return null;
    }
}
