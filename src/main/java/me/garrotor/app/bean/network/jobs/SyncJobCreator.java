/*
 * Maps scheduler tags to job instances. The sync tag builds SyncJob_ and the image tag builds
 * LoadImagesJob_, each wired with the stored context.
 */
package me.garrotor.app.bean.network.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {

    private final Context context;

    public SyncJobCreator(Context context) {
        this.context = context;
    }

    @Override
    public Job create(String tag) {
        if (SyncJob.TAG.equals(tag)) {
            return SyncJob_.getInstance_(context);
        }
        if (LoadImagesJob.TAG.equals(tag)) {
            return LoadImagesJob_.getInstance_(context);
        }
        // Any other tag, including null, gives null.
        return null;
    }
}
