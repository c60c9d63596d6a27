package me.garrotor.app.bean.gson;

import com.google.gson.TypeAdapterFactory;

public abstract class GsonTypeAdapterFactory implements TypeAdapterFactory {

    // Returns a type adapter factory for this gson extension.
    public static TypeAdapterFactory create() {
        // Each call returns a new factory object.
        return new AutoValueGson_GsonTypeAdapterFactory();
    }
}
