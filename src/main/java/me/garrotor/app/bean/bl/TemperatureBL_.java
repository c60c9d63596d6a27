/*
 * Supplies the single TemperatureBL that TemperatureBL.getInstance returns. The measurements and
 * the last read time live in that instance, so callers must go through getInstance_ to see the
 * same averages.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TemperatureBL_
    extends TemperatureBL
{

    private Context context_;
    private Object rootFragment_;
    private static TemperatureBL_ instance_;

    private TemperatureBL_(Context context) {
        context_ = context;
    }

    private TemperatureBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TemperatureBL_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TemperatureBL_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * There is nothing to wire, because TemperatureBL needs no collaborators and no context.
     */
    private void init_() {
    }

}
