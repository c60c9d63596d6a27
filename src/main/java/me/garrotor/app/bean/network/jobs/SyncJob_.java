/*
 * Sets the transactionManager of SyncJob from a context. Each getInstance_ call builds a fresh
 * job.
 */
package me.garrotor.app.bean.network.jobs;

import android.content.Context;

import me.garrotor.app.transactions.domain.TransactionManager_;

public final class SyncJob_
    extends SyncJob
{

    private Context context_;
    private Object rootFragment_;

    private SyncJob_(Context context) {
        context_ = context;
        init_();
    }

    private SyncJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SyncJob_ getInstance_(Context context) {
        return new SyncJob_(context);
    }

    public static SyncJob_ getInstance_(Context context, Object rootFragment) {
        return new SyncJob_(context, rootFragment);
    }

    /**
     * Unlike LoadImagesJob_, only the manager is set here, and no context field is written.
     */
    private void init_() {
        transactionManager = TransactionManager_.getInstance_(context_);
    }

    /**
     * Swaps the context and fetches the manager again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
