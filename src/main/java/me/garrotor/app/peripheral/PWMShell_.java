/*
 * Gives one shared PWMShell for the process. The first getInstance_ call builds it from the
 * application context and sets its shellQueue from ShellQueue_; later calls return the same object
 * whatever context they pass.
 */
package me.garrotor.app.peripheral;

import android.content.Context;

import me.garrotor.app.bean.ShellQueue_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PWMShell_
        extends PWMShell
{

    private Context context_;
    private Object rootFragment_;
    private static PWMShell_ instance_;

    private PWMShell_(Context context) {
        context_ = context;
    }

    private PWMShell_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PWMShell_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside while the instance is built, so no listener
            // registered during construction attaches to an activity in mid-setup. It is restored
            // right after.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PWMShell_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        shellQueue = ShellQueue_.getInstance_(context_);
    }

}
