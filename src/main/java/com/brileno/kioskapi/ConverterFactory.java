/*
 * Plugs Gson into Retrofit. Request bodies are written by the stock GsonConverterFactory, built
 * from the same Gson instance. Responses go through a converter that reads the whole body as text,
 * puts "{}" in place of an empty body, and parses the result with the adapter Gson gives for the
 * target type.
 */
package com.brileno.kioskapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson conversion of request and response bodies. An empty response body reads as "{}", so a
 * successful reply without content still gives an (empty) response object.
 */
class ConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory gsonConverterFactory;

    ConverterFactory(Gson gson) {
        this.gson = gson;
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up once, when the converter is made, and the lambda reuses it for
        // every body it converts.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                // string() reads the entire body into memory before parsing starts.
                String json = body.string();
                return adapter.fromJson(json.isEmpty() ? "{}" : json);
            } finally {
                // Closing in finally releases the body even when reading or parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
