package me.garrotor.app.bean.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * The program's Gson: the model types go through their own type adapters.
 */
@EBean
public class GsonManager {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(GsonTypeAdapterFactory.create())
            .create();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Null instead of an exception when the text is not JSON of that type.
     */
    public <T> T fromJsonQuietly(String json, Class<T> classOfT) {
        try {
            return fromJson(json, classOfT);
        } catch (JsonParseException e) {
            Timber.w(e, "Can't parse %s", classOfT.getSimpleName());
            return null;
        }
    }
}
