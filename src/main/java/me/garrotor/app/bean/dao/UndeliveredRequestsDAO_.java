/*
 * Holds one shared UndeliveredRequestsDAO for the whole process. getInstance_ builds it on the
 * first call and then returns the same object, and init_ copies the stored context into the
 * inherited context field that the DAO's helper needs.
 */
package me.garrotor.app.bean.dao;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UndeliveredRequestsDAO_
    extends UndeliveredRequestsDAO
{

    private Context context_;
    private Object rootFragment_;
    private static UndeliveredRequestsDAO_ instance_;

    private UndeliveredRequestsDAO_(Context context) {
        context_ = context;
    }

    private UndeliveredRequestsDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static UndeliveredRequestsDAO_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is replaced with null while the instance is built
            // and init_ runs, then put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the shared instance holds
            // no Activity; the context given on later calls is ignored.
            instance_ = new UndeliveredRequestsDAO_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
