/*
 * Adapts Retrofit calls into Observables of Response whose call failures arrive as ordinary
 * Response values carrying a code and description. get wraps the synchronous RxJava3 adapter in
 * CallAdapterWrapper, whose adapt adds the error mapping and threading. The static
 * determineThrowable chain sorts a throwable into java.net failure, HTTP error or anything else.
 * It lets the wrapper parse an HTTP error body, normalizes the code through Response.ErrorCode and
 * fills a missing description from string resources. ApiManager.executeRequest reuses the public
 * overload for raw OkHttp calls.
 */
package com.brileno.kioskapi;

import android.content.Context;
import android.text.TextUtils;

import com.brileno.kioskapi.model.Response;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import timber.log.Timber;

/**
 * Wraps the RxJava3 adapter so that call failures arrive as a Response through onNext instead of
 * onError. Requests run on the io scheduler, and results are delivered on the main thread.
 */
public class CallAdapterFactory extends CallAdapter.Factory {

    /**
     * Used only to look up error description strings.
     */
    private final Context context;
    /**
     * The same factory ApiManager registers with Retrofit, so error bodies and fallback objects
     * are parsed the same way as successful ones.
     */
    private final Converter.Factory converterFactory;
    private final RxJava3CallAdapterFactory rxJavaCallAdapterFactory;

    CallAdapterFactory(Context context, Converter.Factory converterFactory) {
        // The synchronous adapter runs the call on whichever thread subscribes, so the subscribeOn
        // in adapt decides where the request runs.
        this.rxJavaCallAdapterFactory = RxJava3CallAdapterFactory.createSynchronous();
        this.context = context;
        this.converterFactory = converterFactory;
    }

    /**
     * Delegates adapter lookup for returnType to the RxJava3 factory, then wraps it. The cast
     * relies on service methods returning Observable of Response, as KioskServiceAPI does.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<Response, Observable<Response>> get(Type returnType, Annotation[] annotations,
                                                           Retrofit retrofit) {
        CallAdapter<?, ?> baseAdapter = rxJavaCallAdapterFactory.get(returnType, annotations, retrofit);
        return new CallAdapterWrapper((CallAdapter<Response, Observable<Response>>) baseAdapter,
                annotations, retrofit);
    }

    private class CallAdapterWrapper implements CallAdapter<Response, Observable<Response>> {

        private final CallAdapter<Response, Observable<Response>> baseAdapter;
        /**
         * Kept so the wrapper can later ask the converter factory for a converter of the same
         * response type.
         */
        private Annotation[] annotations;
        private Retrofit retrofit;

        CallAdapterWrapper(CallAdapter<Response, Observable<Response>> baseAdapter,
                           Annotation[] annotations, Retrofit retrofit) {
            this.baseAdapter = baseAdapter;
            this.annotations = annotations;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            return baseAdapter == null ? null : baseAdapter.responseType();
        }

        @Override
        public Observable<Response> adapt(Call<Response> call) {
            // onErrorReturn comes before the scheduler operators, so the fallback Response is
            // built on the io thread and delivered on the main thread like a normal result, after
            // which the stream completes.
            return baseAdapter.adapt(call)
                    .onErrorReturn(throwable -> determineThrowable(createNewResponse(), throwable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * For an HTTP error, tries to parse the server's error body into the response type so its
         * fields survive. If there is no body, or parsing throws IOException, the empty fallback
         * is used. Any other exception is caught by the static method, which also keeps the
         * fallback.
         */
        private Response determineThrowable(Response response, Throwable throwable) {
            return CallAdapterFactory.determineThrowable(context, response, throwable, httpException -> {
                ResponseBody responseBody = httpException.response().errorBody();
                if (responseBody != null) {
                    @SuppressWarnings("unchecked")
                    Converter<ResponseBody, Response> converter = (Converter<ResponseBody, Response>)
                            converterFactory.responseBodyConverter(responseType(), annotations, retrofit);
                    try {
                        return converter.convert(responseBody);
                    } catch (IOException e) {
                        Timber.d(e.getMessage(), e);
                    }
                }
                return response;
            });
        }

        private Response createNewResponse() {
            // Parsing an empty JSON object gives an instance of the declared response type with
            // default fields, so subscribers get the subtype they expect.
            return createNewResponse(ResponseBody.create(ApiConstants.MEDIA_TYPE_JSON, "{}"));
        }

        private Response createNewResponse(final ResponseBody responseBody) {
            try {
                @SuppressWarnings("unchecked")
                Converter<ResponseBody, Response> converter = (Converter<ResponseBody, Response>)
                        converterFactory.responseBodyConverter(responseType(), annotations, retrofit);
                return converter.convert(responseBody);
            } catch (Throwable e) {
                Timber.d(e.getMessage(), e);
                // Used when no converter works, so the caller still receives a Response to fill
                // in.
                return new Response();
            }
        }
    }

    /**
     * Without an HTTP handler, an HttpException only contributes its status code and the passed
     * response object is kept.
     */
    public static Response determineThrowable(final Context context, final Response response, final Throwable throwable) {
        return determineThrowable(context, response, throwable, null);
    }

    /**
     * Checks run in order. A java.net exception, or one whose direct cause is from java.net (such
     * as UnknownHostException), gives NETWORK_UNREACHABLE. Otherwise an HttpException gives its
     * status, e.g. 404. Anything else, including null, gives SOMETHING_WRONG. Only one level of
     * cause is inspected.
     */
    private static Response determineThrowable(final Context context,
                                               Response response,
                                               Throwable throwable,
                                               Function<HttpException, Response> handleHttpException) {
        int responseCode;
        if (throwable != null) {
            Timber.w(throwable.getMessage(), throwable);
        }
        if (exceptionPackageContains(throwable, "java.net") ||
                (throwable != null &&
                        exceptionPackageContains(throwable.getCause(), "java.net"))) {
            responseCode = Response.ErrorCode.NETWORK_UNREACHABLE.getResponseCode();
        } else if (throwable instanceof HttpException) {
            HttpException httpEx = (HttpException) throwable;
            responseCode = httpEx.code();
            if (handleHttpException != null) {
                try {
                    // If the handler throws, the error is logged and the original response is
                    // kept.
                    response = handleHttpException.apply(httpEx);
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
        } else {
            responseCode = Response.ErrorCode.SOMETHING_WRONG.getResponseCode();
        }
        return determineThrowable(context, response, responseCode);
    }

    /**
     * Mutates the given Response in place and returns it. The stored code is the one the ErrorCode
     * constant reports. A description that is already present, for example one parsed from the
     * error body, is kept; otherwise the constant's string resource is used.
     */
    private static Response determineThrowable(final Context context, Response exception, int responseCode) {
        Response.ErrorCode errorCode = Response.ErrorCode.valueOf(responseCode);
        exception.setResponseCode(errorCode.getResponseCode());
        if (TextUtils.isEmpty(exception.getErrorDescription())) {
            exception.setErrorDescription(context.getString(errorCode.getMsgId()));
        }
        return exception;
    }

    /**
     * Substring match on the package name of the throwable's class, so any package whose name
     * contains java.net counts. A null throwable returns false.
     */
    private static boolean exceptionPackageContains(Throwable throwable, String packagePart) {
        return throwable != null &&
                throwable.getClass().getPackage().getName().contains(packagePart);
    }
}
