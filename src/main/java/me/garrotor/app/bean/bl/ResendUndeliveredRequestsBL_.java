/*
 * Creates ResendUndeliveredRequestsBL objects: every getInstance_ call, with or without a root
 * fragment, builds a new instance whose init_ looks up the undelivered-request DAO and the session
 * client for the given context.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.dao.UndeliveredRequestsDAO_;
import me.garrotor.app.bean.network.api.SessionClient_;

public final class ResendUndeliveredRequestsBL_
    extends ResendUndeliveredRequestsBL
{

    private Context context_;

    private Object rootFragment_;

    /**
     * The start() guard is per instance, so each instance that is started runs its own five-minute
     * resend schedule.
     */
    private ResendUndeliveredRequestsBL_(Context context) {
        context_ = context;
        init_();
    }

    private ResendUndeliveredRequestsBL_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a new instance on every call, never a shared one.
     */
    public static ResendUndeliveredRequestsBL_ getInstance_(Context context) {
        return new ResendUndeliveredRequestsBL_(context);
    }

    public static ResendUndeliveredRequestsBL_ getInstance_(Context context, Object rootFragment) {
        return new ResendUndeliveredRequestsBL_(context, rootFragment);
    }

    private void init_() {
        undeliveredRequestsDAO = UndeliveredRequestsDAO_.getInstance_(context_);
        sessionClient = SessionClient_.getInstance_(context_);
    }

    /**
     * Replaces the context and looks both collaborators up again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
