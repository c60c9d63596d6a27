/*
 * Provides one MeasurementController per process, whose init runs on a background thread.
 * getInstance_ builds it once, and init_ sets only shellQueue. Nothing in this class calls init().
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.ShellQueue_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeasurementController_
    extends MeasurementController
{

    private static MeasurementController_ instance_;
    private Context context_;
    private Object rootFragment_;

    private MeasurementController_(Context context) {
        context_ = context;
    }

    private MeasurementController_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static MeasurementController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MeasurementController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Unlike most of the other shared instances here, init_ does not call init(), so it runs only
     * when a holder calls it.
     */
    private void init_() {
        shellQueue = ShellQueue_.getInstance_(context_);
    }

    @Override
    public void init() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MeasurementController_.super.init();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
