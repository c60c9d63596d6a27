/*
 * Supplies the single ShellQueue, so all callers add commands to one root shell. It is built
 * lazily with the application context and has nothing to inject in init_.
 */
package me.garrotor.app.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShellQueue_
    extends ShellQueue
{

    private Context context_;

    private Object rootFragment_;

    private static ShellQueue_ instance_;

    private ShellQueue_(Context context) {
        context_ = context;
    }

    private ShellQueue_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Once created, the instance ignores the context of later calls. The previous view-change
     * notifier is restored after construction.
     */
    public static ShellQueue_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ShellQueue_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
