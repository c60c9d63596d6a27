package me.garrotor.app.bean.bl;

import com.brileno.kioskapi.model.Response;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.dao.UndeliveredRequestsDAO;
import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.model.UndeliveredRequest;
import me.garrotor.app.util.PantryUtils;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Keeps the requests the server did not take and sends them again: a failed first send is
 * stored for its first retry, a failed retry counts one more, a delivered retry is removed.
 */
public class ResendUndeliveredRequestsBL {

    private static final long RESEND_PERIOD_MINUTES = 5;

    UndeliveredRequestsDAO undeliveredRequestsDAO;
    SessionClient sessionClient;

    private ScheduledExecutorService resendExecutor;

    /**
     * Called with the server's answer to a request of the given type. request is the stored one
     * for a retry and null for a first send; body is what was sent.
     */
    public void checkResponse(Response response, UndeliveredRequest request, UndeliveredRequest.Type type, JSONObject body) {
        if (response.isSuccess()) {
            if (request != null) {
                undeliveredRequestsDAO.remove(request.getId());
            }
            return;
        }
        long failTime = PantryUtils.getSecondsSince1970();
        if (request == null) {
            undeliveredRequestsDAO.add(UndeliveredRequest.builder()
                    .setType(type)
                    .setBody(String.valueOf(body))
                    .setResponseCode(response.getResponseCode())
                    .setFailTime(failTime)
                    .build());
        } else {
            undeliveredRequestsDAO.update(UndeliveredRequest.builder()
                    .setId(request.getId())
                    .setType(request.getType())
                    .setBody(request.getBody())
                    .setResponseCode(response.getResponseCode())
                    .setFailTime(failTime)
                    .setRetryCount(request.getRetryCount() + 1)
                    .build());
        }
    }

    public long getUndeliveredRequestsCount() {
        return undeliveredRequestsDAO.totalCount();
    }

    /**
     * Sends the stored requests again every five minutes, the first time at once.
     */
    public synchronized void start() {
        if (resendExecutor != null) return;
        resendExecutor = Executors.newSingleThreadScheduledExecutor();
        resendExecutor.scheduleWithFixedDelay(this::resendUndeliveredRequests, 0, RESEND_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    public void resendUndeliveredRequests() {
        try {
            for (UndeliveredRequest request : undeliveredRequestsDAO.getAllUndeliveredRequests()) {
                sessionClient.dispatchUndeliveredRequest(request);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Resending undelivered requests failed");
        }
    }
}
