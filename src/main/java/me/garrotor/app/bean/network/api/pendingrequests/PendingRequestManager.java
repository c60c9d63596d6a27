/*
 * Holds requests that could not be sent and replays them through their Observables. When online,
 * processPendingRequests drains the queue in arrival order. When offline, it tries only the head
 * request, and only once RETRY_INTERVAL has passed since lastRetryTime. A successful execution
 * removes the request and calls processPendingRequests again, so draining continues by itself, and
 * setOfflineStatus(false) starts a drain at once. The queue is guarded by locking on itself.
 */
package me.garrotor.app.bean.network.api.pendingrequests;

import java.util.LinkedList;
import java.util.Queue;

import timber.log.Timber;

public class PendingRequestManager {
    private static PendingRequestManager instance;
    private final Queue<BasePendingRequest> pendingRequests = new LinkedList<>();
    private boolean isOffline = false;
    private static final long RETRY_INTERVAL = 60000; //Timeout duration in milliseconds (1 minute)
    private long lastRetryTime = 0; //Timestamp of the last retry

    private PendingRequestManager() {

    }

    public static synchronized PendingRequestManager getInstance() {
        if (instance == null) {
            instance = new PendingRequestManager();
        }
        return instance;
    }

    public void addRequest(BasePendingRequest request) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
    }

    public void setOfflineStatus(boolean isOffline) {
        this.isOffline = isOffline;
        if (isOffline) {
            Timber.w("Network connection lost, retries will be limited to once a minute.");
        } else {
            Timber.i("Network connection restored, retries will be resumed.");
            processPendingRequests();
        }
    }

    public void processPendingRequests() {
        synchronized (pendingRequests) {
            if (isOffline) {
                long currentTime = System.currentTimeMillis();
                // lastRetryTime starts at 0, so the first offline call retries at once; after an
                // attempt ending at 1,000,000 ms, a call at 1,030,000 gives 30,000 < 60,000 and
                // only logs, while one at 1,060,000 retries.
                if (currentTime - lastRetryTime >= RETRY_INTERVAL) {
                    retryPendingRequest();
                } else {
                    Timber.w("Offline, retrying requests in 1 minute.");
                }
            } else {
                // Each request is polled off before it runs, so in this mode a request whose
                // execution fails is not put back in the queue.
                while (!pendingRequests.isEmpty()) {
                    BasePendingRequest request = pendingRequests.poll();
                    if (request != null) {
                        executeRequest(request);
                    }
                }
            }
        }
    }

    private void retryPendingRequest() {
        if (!pendingRequests.isEmpty()) {
            // peek leaves the request at the head, so it stays queued until it succeeds.
            BasePendingRequest request = pendingRequests.peek();
            executeRequest(request);
        }
    }

    private void executeRequest(BasePendingRequest request) {
        request.execute()
                .subscribe(
                        result -> {
                            Timber.i("Request executed successfully: %s", result);
                            synchronized (pendingRequests) {
                                // In offline mode this removes the head that peek left queued; an
                                // online request was already polled off before it ran.
                                pendingRequests.remove(request);
                            }
                            if (isOffline) {
                                lastRetryTime = System.currentTimeMillis();
                            }
                            // Re-entering lets the next request go; offline, the lastRetryTime
                            // just set makes this call wait out a fresh interval.
                            processPendingRequests();
                        },
                        throwable -> {
                            Timber.e(throwable, "Request execution failed, retry timeout initiated.");
                            if (isOffline) {
                                lastRetryTime = System.currentTimeMillis();
                            }
                        }
                );
    }
}
