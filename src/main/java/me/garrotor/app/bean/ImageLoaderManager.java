package me.garrotor.app.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import timber.log.Timber;

/**
 * Product and category images through Glide: loads into views, and downloads ahead into Glide's
 * disk cache.
 */
public class ImageLoaderManager {

    private final Context context;

    public ImageLoaderManager(Context context) {
        this.context = context;
    }

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * Downloads the image into the disk cache, blocking the calling thread. Null when it failed.
     */
    public File loadImageSync(String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            Timber.w(e, "Image not loaded: %s", url);
            return null;
        }
    }

    void clearMemory(Glide glide) {
        glide.clearMemory();
    }

    void clearDiskCache(Glide glide) {
        glide.clearDiskCache();
    }
}
