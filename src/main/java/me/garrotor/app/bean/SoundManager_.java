/*
 * Keeps the single SoundManager, created on first request with the application context. init_
 * copies that context into the field playBeepSound reads.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundManager_
    extends SoundManager
{

    private Context context_;

    private Object rootFragment_;

    private static SoundManager_ instance_;

    private SoundManager_(Context context) {
        context_ = context;
    }

    private SoundManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SoundManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SoundManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Without this, context stays null when playBeepSound builds its KioskConfiguration.
        context = context_;
    }

}
