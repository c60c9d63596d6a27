/*
 * Shared image-loader manager, created lazily on the application context, that sends Glide cache
 * clearing to the right thread. Memory clearing goes to the main thread and disk clearing to a
 * background executor. Each override hands the parent's version to that thread.
 */
package me.garrotor.app.bean;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageLoaderManager_
    extends ImageLoaderManager
{

    private Context context_;

    private Object rootFragment_;

    private static ImageLoaderManager_ instance_;

    private ImageLoaderManager_(Context context) {
        super(context);
        context_ = context;
    }

    private ImageLoaderManager_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ImageLoaderManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ImageLoaderManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    void clearMemory(final Glide glide) {
        // Glide expects memory clearing on the main thread, so the parent's call is posted there
        // with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ImageLoaderManager_.super.clearMemory(glide);
            }

        }, 0);
    }

    @Override
    void clearDiskCache(final Glide glide) {
        // Glide rejects disk clearing on the main thread, so the parent's call runs on a
        // background executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ImageLoaderManager_.super.clearDiskCache(glide);
                } catch (Throwable e) {
                    // Errors from the background task are passed to the default uncaught-exception
                    // handler, as if the thread had crashed with them.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
