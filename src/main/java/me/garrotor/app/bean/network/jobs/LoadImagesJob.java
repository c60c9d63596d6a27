/*
 * Runs in the background to fetch a batch of image URLs through the image loader, and asks the job
 * scheduler to retry when any fetch fails. scheduleJob packs the URL set into the request extras.
 * onRunJob reads them back, passes them to loadImages and maps the outcome to SUCCESS or
 * RESCHEDULE. The imageLoaderManager and context fields are set by the LoadImagesJob_ subclass
 * before a run.
 */
package me.garrotor.app.bean.network.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

public class LoadImagesJob extends Job {


    // App config
    private static final boolean IS_LOGGING_ENABLED = false;

    /**
     * First retry delay of 30 s. The scheduler grows it exponentially on each further RESCHEDULE.
     */
    private static final long BACKOFF_INTERVAL = 30 * 1000L;

    /**
     * With the end value below, the job may start between 1 s and 15 s after scheduling.
     */
    private static final long EXEC_WINDOW_START = 1 * 1000L;

    private static final long EXEC_WINDOW_END = 15 * 1000L;

    /**
     * Once the failure count reaches this value and the network is reachable, onRunJob ends as
     * SUCCESS instead of retrying.
     */
    private static final int MAX_FAILURE_COUNT_WHILE_CONNECTED = 5;

    /**
     * Set by LoadImagesJob_.init_ and used by loadImages for each URL.
     */
    ImageLoaderManager imageLoaderManager;

    /**
     * Used only for the network check in onRunJob.
     */
    Context context;

    private static final String ARG_IMAGE_URLS = "IMAGE_URLS";

    /**
     * Scheduler tag. SyncJobCreator matches it to build a LoadImagesJob_.
     */
    public static final String TAG = "LOAD_IMAGES_JOB";

    @Override
    protected Result onRunJob(Params params) {
        // Starts true, so a run whose extras hold no URL array ends as SUCCESS.
        boolean isDone = true;

        String[] urls = params.getExtras().getStringArray(ARG_IMAGE_URLS);
        if (urls != null){
            isDone = loadImages(urls);
        }

        // Give up after too many failures while the network is reachable.
        if (params.getFailureCount() >= MAX_FAILURE_COUNT_WHILE_CONNECTED && PantryUtils.isNetworkReachable(context)) {
            // Example: a run with failure count 5 while online returns here even if images still
            // failed. Offline, the same count falls through to RESCHEDULE.
            return Result.SUCCESS;
        }
        return isDone ? Result.SUCCESS : Result.RESCHEDULE;
    }


    /**
     * Returns true only when every URL loaded, and a null from loadImageSync counts as a failure.
     * The 5th, 10th, 15th and later multiple-of-five failures each trigger the pause below.
     */
    private boolean loadImages(String[] urls) {
        List<String> failedToLoadUrls = new ArrayList<>();
        for (String url : urls) {
            if (imageLoaderManager.loadImageSync(url) == null) {
                failedToLoadUrls.add(url);
                // Pause after every fifth failed image.
                if (failedToLoadUrls.size() % 5 == 0) {
                    Timber.i("Sleep image loading.");
                    try {
                        // Blocks the job thread for 60 s, so 10 failed images add at least two
                        // minutes to a run. An interrupt is logged, restored and ends loading.
                        Thread.sleep(60 * 1000);
                    } catch (InterruptedException e) {
                        Timber.e(e, "Sleep interrupted");
                        Thread.currentThread().interrupt();
                        // false makes onRunJob return RESCHEDULE, unless the give-up rule above
                        // applies.
                        return false;
                    }
                }
            }
        }

        return failedToLoadUrls.isEmpty();
    }

    /**
     * Schedule a job that loads the given image URLs.
     */
    public static void scheduleJob(Set<String> urls) {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        // The bundle stores string arrays, so the set is copied into one. An empty set gives an
        // empty array, and that run succeeds with nothing to load.
        bundle.putStringArray(ARG_IMAGE_URLS, urls.toArray(new String[urls.size()]));
        // setUpdateCurrent(true) makes this request replace a pending one with the same tag. The
        // run also waits for a connected network.
        new JobRequest.Builder(TAG)
                .setExtras(bundle)
                .setExecutionWindow(EXEC_WINDOW_START, EXEC_WINDOW_END)
                .setUpdateCurrent(true)
                .setBackoffCriteria(BACKOFF_INTERVAL, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

}
