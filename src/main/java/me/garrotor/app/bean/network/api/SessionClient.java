/*
 * Sends the kiosk's HTTP calls to its backend: kiosk or user login, logout, item in and out
 * updates, inventory snapshots, periodic status, logs and payment messages. Each call is an
 * AsyncTask built on BaseRequestAsyncTask, which builds a JSON body, POSTs it to the current
 * server URL plus a path, checks the response and then parses it; subclasses supply the path, the
 * body and the parsing. SensitiveRequestAsyncTask adds a retry route: each response goes to
 * resendUndeliveredRequestsBL with the exact body sent, and dispatchUndeliveredRequest replays a
 * stored request by rebuilding the body from its saved text. Public senders queue tasks on
 * AsyncTask's serial executor (plain execute() also uses it by default on current Android), so
 * requests run one at a time in call order. Shared state is the last login second, the count of
 * consecutive failed status sends and the scheduled inventory executor.
 */
package me.garrotor.app.bean.network.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.brileno.kioskapi.model.Response;
import com.brileno.kioskapi.model.StringResponse;
import com.brileno.kioskapi.ApiConstants;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.bl.EpochTimeBL;
import me.garrotor.app.bean.bl.ManagerDataBL;
import me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL;
import me.garrotor.app.bean.components.ComponentManager;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.gson.GsonManager;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.db.InventoryProcessor;
import me.garrotor.app.model.Currency;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.KioskStatus;
import me.garrotor.app.model.LoginResponse;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.RfidBand;
import me.garrotor.app.model.UndeliveredRequest;
import me.garrotor.app.model.api.ApiInventoryItem;
import me.garrotor.app.model.api.ApiLoginRequest;
import me.garrotor.app.model.api.ApiLoginResponseBody;
import me.garrotor.app.model.api.ApiTagTemperatureMeasurement;
import me.garrotor.app.model.api.log.BaseLogBody;
import me.garrotor.app.model.api.log.LogPaymentMessage;
import me.garrotor.app.util.PantryUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SessionClient {

    /**
     * Header read from login responses; its value becomes the apiServerUrl used when the server
     * tells the kiosk to switch endpoints.
     */
    private static final String HEADER_LOCATION = "Location";

    /**
     * Path segments that buildUrl appends to the current server URL; each task returns one of them
     * from getUrlPath.
     */
    private static final String SERVICE_KIOSK_INVENTORY = "inventory";
    private static final String SERVICE_ITEM_UPDATE_URL = "item";
    private static final String SERVICE_USER_LOGIN_URL = "user";
    private static final String SERVICE_LOGOUT_URL = "logout";
    private static final String SERVICE_KIOSK_STATUS_UPDATE = "status";
    private static final String SERVICE_LOG_URL = "log";
    private static final String SERVICE_PAYMENT_MESSAGE_URL = "payment_messages";
    public static final String SERVICE_KIOSK_LOGIN_URL = "login";
    /**
     * Number of consecutive failed first-attempt status sends at which SendKioskStatusTask resets
     * the USB hardware and reboots.
     */
    private static final int KIOSK_STATUS_LIMIT = 6;
    private Set<ManagerData> result = null;
    Context context;
    ApiManager apiManager;
    KioskInfo kioskInfo;
    ComponentManager componentManager;
    NetworkConnectionMonitor networkConnectionMonitor;
    GsonManager gsonManager;
    EpochTimeBL epochTimeBL;
    RebootManager rebootManager;
    ManagerDataBL managerDataBL;
    InventoryDAO inventoryDAO;
    ResendUndeliveredRequestsBL resendUndeliveredRequestsBL;
    /**
     * Consecutive failures of non-retry status sends. It is set back to 0 by any successful one
     * and is only changed in SendKioskStatusTask.handleResponse.
     */
    private int failedKioskStatusCount = 0;
    /**
     * Last login time in whole seconds that was sent to the server. It starts at Long.MIN_VALUE,
     * so the first login always keeps the real clock value, and it is only read and written inside
     * the synchronized kioskLogin.
     */
    private long lastKioskLoginTime = Long.MIN_VALUE;
    /**
     * Handle and executor of the periodic sendInventory job; both stay null until
     * startInventoryDispatchTask runs, and stop sets the executor back to null.
     */
    private ScheduledFuture<?> inventoryDispatchTask;
    private ScheduledExecutorService inventoryDispatchExecutor;

    public static SessionClient getInstance(Context context) {
        return SessionClient_.getInstance_(context);
    }

    /**
     * Builds the login request from device info, the component list, the stored configuration and
     * the current GraphQL token, then runs a kiosk-mode LoginAsyncTask whose result reaches
     * onLoginListener on the main thread. The method is synchronized so that two callers cannot
     * both read lastKioskLoginTime and send the same second. After a bump the seconds field and
     * the raw timeMillis field can disagree.
     */
    public synchronized void kioskLogin(final OnLoginListener onLoginListener) {
        long time = System.currentTimeMillis();
        // Whole seconds since the epoch, truncated: 5,999 ms gives 5 s. If the previous login also
        // produced 5, this one is sent as 6. Any value not above the last stored value is
        // bumped to one past it.
        long timeInSeconds = time / TimeUnit.SECONDS.toMillis(1);
        // make the timestamp always increasing
        if (timeInSeconds <= lastKioskLoginTime) {
            timeInSeconds = lastKioskLoginTime + 1;
        }
        // Stored before the request is built, so the next call compares against the value that was
        // actually sent.
        lastKioskLoginTime = timeInSeconds;

        final KioskConfiguration kioskConfiguration = new KioskConfiguration(context);

        ApiLoginRequest request = ApiLoginRequest.builder()
                .login("kiosk@kiosk.example")
                .password("KIOSK_PASSWORD_PLACEHOLDER")
                .serial(kioskInfo.getSerial())
                .appVersionName(kioskInfo.getVersionName())
                .appVersionCode(kioskInfo.getVersionCode())
                .gcmId(kioskInfo.getGcmId())
                .graphqlAuthToken(apiManager.getGraphQLAuthToken())
                .components(componentManager.getComponentsList())
                .configuration(kioskConfiguration.getAllConfigurationSettings())
                .time(timeInSeconds)
                .timeMillis(time)
                .build();
        // Plain execute() runs on AsyncTask's default serial executor, in the same queue as the
        // other senders.
        new LoginAsyncTask(true, onLoginListener).execute(request);
    }

    /**
     * Callbacks are made from onPostExecute on the main thread. A failure code of -1 marks a local
     * failure (null response or missing kiosk id); any other code is the server's status code.
     */
    public interface OnLoginListener {
        void onLoginSuccess(String firstName, String lastName);
        void onLoginFailed(int statusCode, String reasonPhrase);
    }

    /**
     * Posts the current epoch seconds to the logout path; the response is only logged and nothing
     * is reported back to the caller.
     */
    public void logout() {
        new LogoutAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Wraps the item as an outgoing ApiInventoryItem and queues an UpdateItemAsyncTask. Because
     * that task is sensitive, its response goes to resendUndeliveredRequestsBL and can later be
     * replayed as UPDATE_ITEM.
     */
    public void sendOutInventoryItem(InventoryItem item, String reason, String orderId,
                                     long readingCycle) {
        ApiInventoryItem apiItem = ApiInventoryItem.createOutItem(item, orderId, reason, readingCycle);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiItem);
    }

    /**
     * Same as sendOutInventoryItem for an item coming in, and it also records the antenna that
     * read the item.
     */
    public void sendInInventoryItem(InventoryItem item, String reason, String orderId,
                                    int antenna, long readingCycle) {
        ApiInventoryItem apiItem = ApiInventoryItem.createInItem(item, orderId, reason, antenna, readingCycle);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiItem);
    }

    /**
     * Template for every request. doInBackground fixes the order createBody, executeRequest,
     * checkResponse, handleResponse, and subclasses fill in the path, the body and the parsing.
     */
    private abstract class BaseRequestAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

        @Override
        protected Result doInBackground(Params... params) {
            JSONObject body = createBody(params);
            // A null body skips the network call and checkResponse. The task returns null, so
            // onPostExecute receives null; in LoginAsyncTask that becomes a -1 "response null"
            // failure.
            if (body == null) {
                Timber.w("Body is null, skip request: %s", this.getClass().getSimpleName());
                return null;
            }

            StringResponse response = executeRequest(body);
            // checkResponse runs before handleResponse, so connectivity monitoring and retry
            // bookkeeping happen whatever the subclass then does with the result.
            checkResponse(response);
            return handleResponse(response);
        }

        /**
         * A hook kept apart from buildBody so that SensitiveRequestAsyncTask can take the body
         * from a stored request on retries, while buildBody only ever works from params.
         */
        protected JSONObject createBody(Params... params) {
            return buildBody(params);
        }

        /**
         * The URL is resolved on every call through buildUrl, so a server URL stored after a login
         * applies to every later request. The body is sent as its JSON string in a POST.
         */
        protected StringResponse executeRequest(JSONObject body) {
            final Request request = new Request.Builder()
                    .url(buildUrl(getUrlPath()))
                    .post(RequestBody.create(ApiConstants.MEDIA_TYPE_JSON, body.toString()))
                    .build();

            return apiManager.executeRequest(request);
        }

        protected void checkResponse(Response response) {
            // Only an unreachable network starts the connectivity monitor; HTTP error codes are
            // not handled here.
            if (response.isNetworkUnreachable()) {
                networkConnectionMonitor.monitorInternetConnectivity();
            }
        }

        protected abstract String getUrlPath();

        protected abstract JSONObject buildBody(Params... params);

        protected abstract Result handleResponse(StringResponse response);
    }

    private abstract class SensitiveRequestAsyncTask<Params, Result> extends BaseRequestAsyncTask<Params, Result> {

        /**
         * Set only by dispatchUndeliveredRequest; a non-null value marks this run as a replay.
         */
        private UndeliveredRequest undeliveredRequest = null;
        /**
         * Kept after createBody so that checkResponse can give resendUndeliveredRequestsBL the
         * exact JSON that was sent.
         */
        private JSONObject body = null;

        public void setUndeliveredRequest(UndeliveredRequest undeliveredRequest) {
            this.undeliveredRequest = undeliveredRequest;
        }

        boolean isRetry() {
            return undeliveredRequest != null;
        }

        @Override
        protected JSONObject createBody(Params... params) {
            // A replay runs with no params, so the body is parsed from the saved text. If parsing
            // fails, body stays null and the base class skips the request.
            if (isRetry()) {
                try {
                    body = new JSONObject(undeliveredRequest.getBody());
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else {
                body = buildBody(params);
            }
            if (body != null) {
                try {
                    // Overwrites any retry_count already in a stored body: 0 on a first send, or
                    // the count held by the UndeliveredRequest on a replay.
                    body.put("retry_count", undeliveredRequest == null ? 0 : undeliveredRequest.getRetryCount());
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
            return body;
        }

        @Override
        protected void checkResponse(Response response) {
            // Gets the stored request (null on a first send), the type and the body, and runs
            // before the base connectivity check.
            resendUndeliveredRequestsBL.checkResponse(response, undeliveredRequest, getType(), body);
            super.checkResponse(response);
        }

        protected abstract UndeliveredRequest.Type getType();
    }

    private final class LoginAsyncTask extends BaseRequestAsyncTask<ApiLoginRequest, LoginResponse> {

        /**
         * True sends to the login path and false to the user path; kioskLogin always passes true.
         */
        private boolean isKioskLoggingIn = false;
        private final OnLoginListener onLoginListener;

        private LoginAsyncTask(boolean isKioskLoggingIn, OnLoginListener  onLoginListener) {
            this.isKioskLoggingIn = isKioskLoggingIn;
            this.onLoginListener = onLoginListener;
        }

        @Override
        protected String getUrlPath() {
            return isKioskLoggingIn ? SERVICE_KIOSK_LOGIN_URL : SERVICE_USER_LOGIN_URL;
        }

        @Override
        protected JSONObject buildBody(ApiLoginRequest... params) {
            try {
                // The request is serialized by Gson and parsed back into a JSONObject. A parse
                // error returns null, so the request is skipped and the listener gets -1 "response
                // null".
                return new JSONObject(gsonManager.toJson(params[0]));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected LoginResponse doInBackground(ApiLoginRequest... params) {
            if (isKioskLoggingIn) {
                Timber.d("Kiosk logging in with login: %s, serial: %s", params[0].getLogin(), kioskInfo.getSerial());
            } else {
                Timber.d("Admin logging in with login: %s", params[0].getLogin());
            }
            return super.doInBackground(params);
        }

        @Override
        protected LoginResponse handleResponse(StringResponse response) {
            // The timestamp is checked on every login response, failed ones included.
            epochTimeBL.checkTimestamp(response);

            ApiLoginResponseBody body = gsonManager.fromJsonQuietly(response.getBody(), ApiLoginResponseBody.class);
            // When the headers are null, apiServerUrl is null, and a server-change response then
            // fails the URL check in onPostExecute.
            String apiServerUrl = (response.getHeaders() != null) ? (response.getHeaders().get(HEADER_LOCATION)) : null;
            // The cut-off is stored globally on InventoryProcessor only when the server sends one;
            // otherwise the previous value stays in force.
            if (body != null && body.getCutOffTimeMinutes() != null) {
                InventoryProcessor.setCutOffTime(body.getCutOffTimeMinutes());
            }
            return LoginResponse.create(response.getResponseCode(), response.getErrorDescription(), apiServerUrl, body);
        }

        @Override
        protected void onPostExecute(LoginResponse response) {
            // Runs on the main thread. A null response means the body could not be built, because
            // handleResponse itself always returns a LoginResponse.
            if (response == null) {
                onLoginFailed(-1, "response null");
            } else if (response.getStatusCode() == 200 || response.getStatusCode() == 406) {
                if (isKioskLoggingIn) {
                    // A kiosk login counts as successful only when the server returned a kiosk id;
                    // without one the listener gets -1.
                    if (response.getKioskId() != null) {
                        Integer finalizationDuration = response.getFinalizeDuration();
                        if (finalizationDuration != null) {
                            // Converts minutes to milliseconds and narrows to int, so 3 minutes
                            // becomes 180000. A null duration stays null.
                            finalizationDuration = (int) TimeUnit.MINUTES.toMillis(finalizationDuration);
                        }
                        kioskInfo.setKioskInfo(
                                response.getKioskId(),
                                response.getFeatures(),
                                Currency.fromCurrencyCode(response.getDefaultCurrencyCode()),
                                response.getDefaultPreauthAmount(),
                                response.getMaxChargeAmount(),
                                RfidBand.fromRfidBandRegion(response.getRfidBand()),
                                response.getEpayConfiguration(),
                                response.getCampusId(),
                                response.getScanLogic(),
                                response.getMinScansRequired(),
                                response.getValidReadingCyclesCount(),
                                finalizationDuration,
						true);

                        // The token is replaced only when it is non-empty, so a response without
                        // one keeps the token sent with this login.
                        if (!TextUtils.isEmpty(response.getGraphqlAuthToken())) {
                            apiManager.setGraphQLAuthToken(response.getGraphqlAuthToken());
                        }

                        onLoginSuccess(response.getUserFirstName(), response.getUserLastName());
                    } else {
                        onLoginFailed(-1, "kiosk id is null");
                    }
                } else {
					// A user login needs no kiosk id, and nothing is stored.
					onLoginSuccess(response.getUserFirstName(), response.getUserLastName());
				}
            } else {
                // On a server change the new URL is stored, which logs the kiosk in there, and
                // the method returns without notifying the listener. Only an invalid URL reports
                // a failure.
                if (response.getStatusCode() == Response.ErrorCode
                        .API_SERVER_CHANGE.getResponseCode()) {
                    String newApiUrl = response.getApiServerUrl();
                    if (PantryUtils.isUrlValid(newApiUrl)) {
                        apiManager.setNewKioskServerUrl(newApiUrl);
                    } else {
                        Timber.e("Error while trying to change api endpoint. Invalid URL: %s", newApiUrl);
                        onLoginFailed(response.getStatusCode(), response.getReasonPhrase());
                    }
                    return;
                }

                // Every other status is passed on with its code and reason phrase.
                onLoginFailed(response.getStatusCode(), response.getReasonPhrase());
            }
        }

        /**
         * The listener may be null, in which case results are dropped.
         */
        private void onLoginSuccess(String userFirstName, String userLastName){
            if (onLoginListener != null) {
                onLoginListener.onLoginSuccess(userFirstName, userLastName);
            }
        }

        private void onLoginFailed(int code, String message){
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed(code, message);
            }
        }
    }

    /**
     * Posts a logout with the current time and only logs the reply.
     */
    private final class LogoutAsyncTask extends BaseRequestAsyncTask<Void, Void>{

        @Override
        protected String getUrlPath() {
            return SERVICE_LOGOUT_URL;
        }

        @Override
        protected JSONObject buildBody(Void... params) {
            JSONObject request = null;
            try {
                request = new JSONObject();
                request.put("time", PantryUtils.getSecondsSince1970());
            } catch (Exception e) {
                Timber.e(e, "Logout request failed");
            }
            return request;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("received response to logout: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }
    }

    private final class SendKioskStatusTask extends SensitiveRequestAsyncTask<KioskStatus, Void> {

        /**
         * Fallback sent when building the real body throws JSONException, so the server still gets
         * a status with neutral readings and four zero antenna counters.
         */
        private static final String DEFAULT_BODY = "{\"kiosk_temperature\":0,\"kit_temperature\":0,\"power\":1,\"battery_level\":100,\"time\":0,\"rfid_0\":0,\"rfid_1\":0,\"rfid_2\":0,\"rfid_3\":0}";

        @Override
        protected String getUrlPath() {
            return SERVICE_KIOSK_STATUS_UPDATE;
        }

        @Override
        protected JSONObject buildBody(KioskStatus... params) {
            try {
                KioskStatus status = params[0];
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("kiosk_id", status.getKioskId());
                // A missing temperature is sent as 0.0, not left out; the board temperature below
                // follows the same rule.
                jsonObject.put("kiosk_temperature", status.getFridgeTemperature() == null ? 0.0 : status.getFridgeTemperature().doubleValue());
                jsonObject.put("kiosk_temperature_count", status.getFridgeTemperatureCount());
                jsonObject.put("kit_temperature", status.getBoardTemperature() != null ? status.getBoardTemperature().doubleValue() : 0.0);
                jsonObject.put("power", status.getBatteryStatus());
                jsonObject.put("battery_level", status.getBatteryLevel());

                List<ApiTagTemperatureMeasurement> temperatureTags = status.getTemperatureTags();
                // Tags are serialized by Gson and parsed into a JSONArray; the key is left out
                // when the list is null.
                if (temperatureTags != null) {
                    JSONArray temperatureTagsArray = new JSONArray(gsonManager.toJson(temperatureTags));
                    jsonObject.put("temperature_tags", temperatureTagsArray);
                }

                // always send at least four antenna counters
                long[] array = status.getRfidAntenna() == null
                        ? new long[4]
                        : (status.getRfidAntenna().length < 4)
                        ? Arrays.copyOf(status.getRfidAntenna(), 4)
                        : status.getRfidAntenna();
                // One rfid_N key per counter. For example, [5, 7] is padded to [5, 7, 0, 0] and
                // sends rfid_0=5, rfid_1=7, rfid_2=0 and rfid_3=0, while six counters send rfid_0
                // through rfid_5.
                for (int i = 0; i < array.length; i++) {
                    jsonObject.put("rfid_" + i, array[i]);
                }
                jsonObject.put("is_locked", status.isLockedDown());
                jsonObject.put("happy_hour", status.getHappyHour());
                jsonObject.put("retry_queue_length", status.getUndeliveredRequestsCount());
                jsonObject.put("app_uptime", status.getAppUptime());
                jsonObject.put("system_uptime", status.getSystemUptime());
                jsonObject.put("gcm_id", status.getGcmId());
                jsonObject.put("time", status.getTime());
                jsonObject.put("num_transactions_pending_sync", status.getPendingSyncTransactionNum());
                jsonObject.put("num_transactions_pending_finalize", status.getPendingFinalizeTransactionNum());
                return jsonObject;

            } catch (JSONException e) {
                Timber.e(e);
            }

            // Reached only after a JSONException above. If even the fallback fails to parse, null
            // skips the request.
            try {
                return new JSONObject(DEFAULT_BODY);
            } catch (JSONException e) {
                Timber.e(e);
            }

            return null;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            epochTimeBL.checkTimestamp(response);
            // Replays never change the counter, so only live status sends can cause a reboot. For
            // example, five failures followed by a success set it back to 0, six failures in a row
            // trigger a reset and reboot, and each further failure while the count is 6 or more
            // triggers it again.
            if (!isRetry()) {
                if (response.isFailure()) {
                    failedKioskStatusCount = failedKioskStatusCount + 1;
                    if (failedKioskStatusCount >= KIOSK_STATUS_LIMIT) {
                        Timber.w("Failed status counter is exceeded: %d", KIOSK_STATUS_LIMIT);
                        rebootManager.resetUsbHardwareAndReboot(RebootReason.SERVER_UNREACHABLE);
                    }
                } else {
                    failedKioskStatusCount = 0;
                }
            }
            return null;
        }

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.KIOSK_STATUS;
        }
    }

    /**
     * Sends the EPCs of the given items, with the current epoch seconds, as one inventory
     * snapshot.
     */
    private final class SendInventoryAsyncTask extends SensitiveRequestAsyncTask<InventoryItem, Void> {

        @Override
        protected String getUrlPath() {
            return SERVICE_KIOSK_INVENTORY;
        }

        @Override
        protected JSONObject buildBody(InventoryItem... items) {
            try {
                JSONObject jsonRequest = new JSONObject();

                JSONArray epcArray = new JSONArray();
                // An empty item list still sends a request, with "epc" set to an empty array.
                for (InventoryItem item : items) {
                    epcArray.put(item.getEpc());
                }
                jsonRequest.put("epc", epcArray);
                jsonRequest.put("time", PantryUtils.getSecondsSince1970());
                return jsonRequest;
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            // Nothing is parsed; delivery failures are handled through checkResponse and
            // resendUndeliveredRequestsBL.
            return null;
        }

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.INVENTORY;
        }
    }

    private final class UpdateItemAsyncTask extends SensitiveRequestAsyncTask<ApiInventoryItem, Void> {

        @Override
        protected String getUrlPath() {
            return SERVICE_ITEM_UPDATE_URL;
        }

        @Override
        protected JSONObject buildBody(ApiInventoryItem... items) {
            try {
                ApiInventoryItem item = items[0];
                return new JSONObject(gsonManager.toJson(item));
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            // The body is logged only on success; failures are left to the retry bookkeeping in
            // checkResponse.
            if (response.isSuccess()) {
                Timber.d("Item update response: %s", response.getBody());
            }
            return null;
        }

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.UPDATE_ITEM;
        }
    }

    private final class LogTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected String getUrlPath() {
            return SERVICE_LOG_URL;
        }

        @Override
        protected JSONObject buildBody(JSONObject... jsonObjects) {
            // The caller's prebuilt JSON is sent unchanged; retry_count is then added to that same
            // object by createBody.
            return jsonObjects[0];
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            return null;
        }

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.LOG;
        }
    }

    private final class PaymentMessageTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected String getUrlPath() {
            return SERVICE_PAYMENT_MESSAGE_URL;
        }

        @Override
        protected JSONObject buildBody(JSONObject... jsonObjects) {
            // Like LogTask, passes the prebuilt JSON through; createBody then adds retry_count to
            // it.
            return jsonObjects[0];
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("Payment Message response status: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.PAYMENT_MESSAGE;
        }
    }

    public void sendKioskStatus(KioskStatus status) {
        // Runs on the default serial executor, so status sends queue behind the other requests.
        new SendKioskStatusTask().execute(status);
    }

    public void sendInventory() {
        // Reads the items stored under the kiosk id, used as a location string. Only the database
        // read runs on the calling thread (the scheduler thread when dispatched); the network call
        // is queued.
        List<InventoryItem> items = inventoryDAO.getInventoryItemsForLocation(String.valueOf(kioskInfo.getKioskId()));
        new SendInventoryAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items.toArray(new InventoryItem[items.size()]));
    }

    public void sendLog(BaseLogBody logBody) {
        try {
            // The log body is serialized by Gson and parsed back. If that fails, the message is
            // logged and dropped, and nothing is stored for a retry.
            new LogTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new JSONObject(gsonManager.toJson(logBody)));
        } catch (JSONException e) {
            Timber.e(e, "Error constructing log message");
        }
    }

    public void sendPaymentMessage(LogPaymentMessage paymentMessage) {
        try {
            new PaymentMessageTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new JSONObject(gsonManager.toJson(paymentMessage)));
        } catch (JSONException e) {
            Timber.e(e, "Error constructing payment message");
        }
    }

    public void startInventoryDispatchTask() {
        // Stopping first means a restart never leaves a second scheduler running.
        stopInventoryDispatchTask();

        inventoryDispatchExecutor = Executors.newScheduledThreadPool(1);
        // The first run starts at once, and each later run starts 30 minutes after the previous
        // one returns. Since a run only queues an AsyncTask, that is about 30 minutes between
        // snapshots being queued.
        inventoryDispatchTask = inventoryDispatchExecutor.scheduleWithFixedDelay(this::sendInventory, 0, 30, TimeUnit.MINUTES);
    }

    public void stopInventoryDispatchTask() {
        if (inventoryDispatchTask != null) {
            // cancel(false) lets a sendInventory run already in progress finish, and shutdown then
            // stops the executor's thread.
            inventoryDispatchTask.cancel(false);
        }
        if (inventoryDispatchExecutor != null) {
            inventoryDispatchExecutor.shutdown();
            inventoryDispatchExecutor = null;
        }
    }

    public void dispatchUndeliveredRequest(UndeliveredRequest request) {
        // Each replay task runs with no params, so its body comes from the stored text. Types not
        // listed here, INVENTORY among them, only log a warning.
        switch (request.getTypeEnum()) {
            case KIOSK_STATUS:
                SendKioskStatusTask kioskStatusTask = new SendKioskStatusTask();
                kioskStatusTask.setUndeliveredRequest(request);
                kioskStatusTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case PAYMENT_MESSAGE:
                PaymentMessageTask paymentMessageTask = new PaymentMessageTask();
                paymentMessageTask.setUndeliveredRequest(request);
                paymentMessageTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case UPDATE_ITEM:
                UpdateItemAsyncTask updateItemAsyncTask = new UpdateItemAsyncTask();
                updateItemAsyncTask.setUndeliveredRequest(request);
                updateItemAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case LOG:
                LogTask logTask = new LogTask();
                logTask.setUndeliveredRequest(request);
                logTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            default:
                Timber.w("Unknown type: %s", request.getType());
                break;
        }
    }

    private String buildUrl(String urlPath) {
        // Plain string concatenation: the path is appended right after the stored base URL, with
        // no slash added between them.
        return apiManager.getCurrentKioskServerUrl() + urlPath;
    }
}
