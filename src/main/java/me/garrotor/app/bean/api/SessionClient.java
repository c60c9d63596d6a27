/*
 * Sends the kiosk's requests to its server as JSON POSTs on background AsyncTasks: kiosk and user
 * login, logout, item in/out updates, status reports, inventory snapshots, logs and payment
 * messages, plus a GraphQL query for manager accounts. Each public entry method builds a request
 * object and starts a task. BaseRequestAsyncTask runs the shared pipeline: build the body, post it
 * to the current server URL plus a path, check the response, then handle it.
 * SensitiveRequestAsyncTask adds a retry_count field and passes each response and body to the
 * undelivered-request logic, and dispatchUndeliveredRequest replays stored bodies through those
 * same tasks. Most tasks are started on AsyncTask.SERIAL_EXECUTOR, so they go out one at a time in
 * submission order.
 */
package me.garrotor.app.bean.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.brileno.kioskapi.ApiConstants;
import com.brileno.kioskapi.model.StringResponse;
import com.brileno.kioskapi.preferences.KioskConfiguration;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.AuthzGetKioskAccessUserQuery;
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
import me.garrotor.app.model.ManagerDataPermissions;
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
     * Path segments appended to the current kiosk server URL by buildUrl; only the kiosk login
     * path is public.
     */
    private static final String SERVICE_LOG_URL = "log";
    private static final String SERVICE_PAYMENT_MESSAGE_URL = "payment_messages";
    public static final String SERVICE_KIOSK_LOGIN_URL = "login";
    private static final String SERVICE_USER_LOGIN_URL = "user";
    private static final String SERVICE_LOGOUT_URL = "logout";
    private static final String SERVICE_ITEM_UPDATE_URL = "item";
    private static final String SERVICE_KIOSK_STATUS_UPDATE = "status";
    private static final String SERVICE_KIOSK_INVENTORY = "inventory";
    private static final String SERVICE_MANAGER_DATA_URL = "manager_data";
    /**
     * Number of consecutive failed first-attempt status reports that triggers a USB reset and
     * reboot in SendKioskStatusTask.handleResponse.
     */
    private static final int KIOSK_STATUS_LIMIT = 6;
    /**
     * Response header read after a login; its value reaches LoginResponse.create as the location,
     * or null when the response has no headers.
     */
    private static final String HEADER_LOCATION = "Location";
    /**
     * Counts consecutive failed non-retry status reports and is reset to zero by any non-failure
     * response; it is read and written only inside SendKioskStatusTask.handleResponse.
     */
    private int failedKioskStatusCount = 0;

    /**
     * These package-private collaborators are assigned from outside the class; each must be set
     * before a method that uses it is called.
     */
    ApiManager apiManager;
    InventoryDAO inventoryDAO;
    ManagerDataBL managerDataBL;
    KioskInfo kioskInfo;
    ResendUndeliveredRequestsBL resendUndeliveredRequestsBL;
    ComponentManager componentManager;
    EpochTimeBL epochTimeBL;
    RebootManager rebootManager;
    GsonManager gsonManager;
    Context context;
    NetworkConnectionMonitor networkConnectionMonitor;
    /**
     * The periodic inventory schedule and its one-thread executor: startInventoryDispatchTask
     * replaces both, and stopInventoryDispatchTask cancels the future and shuts down and clears
     * the executor.
     */
    private ScheduledFuture<?> inventoryDispatchTask;
    private ScheduledExecutorService inventoryDispatchExecutor;

    /**
     * Last manager set produced by GetManagerDataTask's GraphQL callback; it stays null until a
     * query returns data and is not cleared between runs.
     */
    private Set<ManagerData> managerDataList = null;

    /**
     * Last seconds value sent in a kiosk login; starting at Long.MIN_VALUE means the first login's
     * time is never bumped.
     */
    private long lastKioskLoginTime = Long.MIN_VALUE;

    /**
     * Synchronized so the read, compare and write of lastKioskLoginTime happen as one step across
     * threads. time is whole seconds from the millisecond clock, e.g. 5999 ms gives 5. If a second
     * login also falls in second 5 it is sent as 6, and a third as 7, so time can run ahead of the
     * clock while timeMillis always stays the raw reading.
     */
    public synchronized void kioskLogin(OnLoginListener loginListener) {
        long timeMillis = System.currentTimeMillis();
        long time = timeMillis / TimeUnit.SECONDS.toMillis(1);
        // Consecutive logins within the same second get distinct timestamps
        if (time <= lastKioskLoginTime) {
            time = lastKioskLoginTime + 1;
        }
        lastKioskLoginTime = time;
        // Configuration settings are read fresh on each call, so the login reports the settings
        // current at that moment.
        KioskConfiguration kioskConfiguration = new KioskConfiguration(context);
        ApiLoginRequest loginRequest = ApiLoginRequest.builder()
                .login("kiosk@kiosk-vendor.example")
                .password("<KIOSK_PASSWORD>")
                .serial(kioskInfo.getSerial())
                .appVersionName(kioskInfo.getVersionName())
                .appVersionCode(kioskInfo.getVersionCode())
                .gcmId(kioskInfo.getGcmId())
                .graphqlAuthToken(apiManager.getGraphQLAuthToken())
                .components(componentManager.getComponentsList())
                .configuration(kioskConfiguration.getAllConfigurationSettings())
                .time(time)
                .timeMillis(timeMillis)
                .build();
        // The kiosk flag selects the kiosk login path, and on success onPostExecute stores the
        // returned kiosk info and GraphQL token.
        new LoginAsyncTask(true, loginListener).execute(loginRequest);
    }

    /**
     * Sends only credentials and time, with no lastKioskLoginTime adjustment, so two user logins
     * in the same second share the same time value. The result reaches the listener only through
     * LoginAsyncTask.onPostExecute.
     */
    public void userLogin(String login, String password, OnLoginListener loginListener) {
        long timeMillis = System.currentTimeMillis();
        long time = timeMillis / TimeUnit.SECONDS.toMillis(1);
        ApiLoginRequest body = ApiLoginRequest.builder()
                .login(login)
                .password(password)
                .time(time)
                .timeMillis(timeMillis)
                .build();
        new LoginAsyncTask(false, loginListener).execute(body);
    }

    public void logout() {
        // The serial executor keeps the logout behind any serial task already queued.
        new LogoutAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Converts the item into an out-record and queues it as an UPDATE_ITEM request, whose response
     * and body are handed to resendUndeliveredRequestsBL.
     */
    public void sendOutInventoryItem(InventoryItem item, String userId, String passCode, long outTime) {
        ApiInventoryItem apiInventoryItem = ApiInventoryItem.createOutItem(item, passCode, userId, outTime);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiInventoryItem);
    }

    /**
     * Same path as the out-record, but the record also carries the item price and the in-time.
     */
    public void sendInInventoryItem(InventoryItem item, String userId, String passCode, int itemPrice, long inTime) {
        ApiInventoryItem apiInventoryItem = ApiInventoryItem.createInItem(item, passCode, userId, itemPrice, inTime);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiInventoryItem);
    }

    public void sendKioskStatus(KioskStatus kioskStatus) {
        // Started with execute() rather than an explicit executor, unlike the other sensitive
        // requests.
        new SendKioskStatusTask().execute(kioskStatus);
    }

    /**
     * Reads this kiosk's items on the caller's thread, which is the dispatch executor's thread
     * when scheduled, and sends their EPCs. An empty location still sends a body with an empty epc
     * array.
     */
    public void sendInventory() {
        String kioskId = String.valueOf(kioskInfo.getKioskId());
        List<InventoryItem> kioskInventory = inventoryDAO.getInventoryItemsForLocation(kioskId);
        new SendInventoryAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, kioskInventory.toArray(new InventoryItem[kioskInventory.size()]));
    }

    public void updateManagerData() {
        // Starts the GraphQL manager-data fetch; managerDataBL is updated only when a non-null set
        // comes back.
        new GetManagerDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * The body is serialized by Gson and reparsed into a JSONObject so retry_count can later be
     * added to it; if that fails, the error is logged and nothing is sent.
     */
    public void sendLog(BaseLogBody logBody) {
        try {
            JSONObject jsonObject = new JSONObject(gsonManager.toJson(logBody));
            new LogTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, jsonObject);
        } catch (JSONException e) {
            Timber.e(e, "Error constructing log message");
        }
    }

    public void sendPaymentMessage(LogPaymentMessage paymentMessage) {
        try {
            JSONObject jsonObject = new JSONObject(gsonManager.toJson(paymentMessage));
            new PaymentMessageTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, jsonObject);
        } catch (JSONException e) {
            Timber.e(e, "Error constructing payment message");
        }
    }

    /**
     * Any earlier schedule is stopped first, so at most one executor is running at a time. The
     * first send runs at once (delay 0), and each later one starts 30 minutes after the previous
     * run finishes, because the delay is fixed rather than the rate.
     */
    public void startInventoryDispatchTask() {
        stopInventoryDispatchTask();
        inventoryDispatchExecutor = Executors.newScheduledThreadPool(1);
        inventoryDispatchTask = inventoryDispatchExecutor.scheduleWithFixedDelay(this::sendInventory,
                0, 30L, TimeUnit.MINUTES);
    }

    /**
     * cancel(false) lets a sendInventory already running finish, and shutdown stops further runs.
     * It does nothing harmful when nothing was started, because both fields are null-checked.
     */
    public void stopInventoryDispatchTask() {
        if (inventoryDispatchTask != null) {
            inventoryDispatchTask.cancel(false);
        }
        if (inventoryDispatchExecutor != null) {
            inventoryDispatchExecutor.shutdown();
            inventoryDispatchExecutor = null;
        }
    }

    /**
     * Replays a stored request. The task is started without params, so
     * SensitiveRequestAsyncTask.createBody uses the stored body and stored retry count instead of
     * buildBody. Types without a case here, such as INVENTORY and MANAGER_DATA, only log a
     * warning.
     */
    public void dispatchUndeliveredRequest(UndeliveredRequest request) {
        switch (request.getTypeEnum()) {
            case UPDATE_ITEM:
                UpdateItemAsyncTask updateTask = new UpdateItemAsyncTask();
                updateTask.setUndeliveredRequest(request);
                updateTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case KIOSK_STATUS:
                SendKioskStatusTask statusTask = new SendKioskStatusTask();
                statusTask.setUndeliveredRequest(request);
                statusTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case LOG:
                LogTask logTask = new LogTask();
                logTask.setUndeliveredRequest(request);
                logTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case PAYMENT_MESSAGE:
                PaymentMessageTask paymentMessageTask = new PaymentMessageTask();
                paymentMessageTask.setUndeliveredRequest(request);
                paymentMessageTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            default:
                Timber.w("Unknown type: %s", request.getType());
                break;
        }
    }

    private String buildUrl(String urlService) {
        // No separator is inserted, so the path is appended directly to whatever
        // getCurrentKioskServerUrl returns.
        return apiManager.getCurrentKioskServerUrl() + urlService;
    }

    /**
     * Runs each request in doInBackground as createBody, executeRequest, checkResponse,
     * handleResponse; subclasses supply the path, the body and the response handling. A null body
     * skips the network call and returns null, which onPostExecute then receives as its result.
     */
    private abstract class BaseRequestAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

        @Override
        protected Result doInBackground(Params... params) {

            // createBody is the hook SensitiveRequestAsyncTask overrides to add retry data; here
            // it only delegates to buildBody.
            JSONObject body = createBody(params);
            if (body == null) {
                Timber.w("Body is null, skip request: %s", getClass().getSimpleName());
                return null;
            }

            StringResponse response = executeRequest(body);

            // checkResponse runs before handleResponse, so retry bookkeeping and connectivity
            // monitoring happen even for tasks whose handleResponse ignores the response.
            checkResponse(response);

            return handleResponse(response);

        }

        protected JSONObject createBody(Params... params) {
            return buildBody(params);
        }

        /**
         * Every request is a JSON POST, executed synchronously by apiManager on this background
         * thread.
         */
        protected StringResponse executeRequest(JSONObject body) {
            Request request = new Request.Builder()
                    .url(buildUrl(getUrlPath()))
                    .post(RequestBody.create(ApiConstants.MEDIA_TYPE_JSON, body.toString()))
                    .build();

            return apiManager.executeRequest(request);
        }

        /**
         * A network-unreachable response starts connectivity monitoring; other failures are left
         * to subclass handling.
         */
        protected void checkResponse(com.brileno.kioskapi.model.Response response) {
            if (response.isNetworkUnreachable()) {
                networkConnectionMonitor.monitorInternetConnectivity();
            }
        }

        protected abstract Result handleResponse(StringResponse stringResponse);

        protected abstract String getUrlPath();

        protected abstract JSONObject buildBody(Params... params);
    }

    /**
     * A task either sends fresh params or, when setUndeliveredRequest was called before it
     * started, re-sends the stored body. The body actually sent is kept in a field so
     * checkResponse can hand it to resendUndeliveredRequestsBL.
     */
    private abstract class SensitiveRequestAsyncTask<Params, Result> extends BaseRequestAsyncTask<Params, Result> {

        private JSONObject body = null;
        private UndeliveredRequest undeliveredRequest = null;

        /**
         * Must be called before the task is executed, because createBody reads the field on the
         * background thread.
         */
        public void setUndeliveredRequest(UndeliveredRequest undeliveredRequest) {
            this.undeliveredRequest = undeliveredRequest;
        }

        boolean isRetry() {
            return undeliveredRequest != null;
        }

        @Override
        protected JSONObject createBody(Params... params) {
            // A stored body that fails to parse leaves body null, so doInBackground skips the
            // request.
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
                    // Fresh requests send retry_count 0, and retries send the stored count: a
                    // request stored with count 2 goes out with retry_count 2. put overwrites any
                    // retry_count already in the stored body.
                    int retryCount = (undeliveredRequest == null)? 0 : undeliveredRequest.getRetryCount();
                    body.put("retry_count", retryCount);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
            return body;
        }

        @Override
        protected void checkResponse(com.brileno.kioskapi.model.Response response) {
            // The resend logic receives the response, the stored request (null on a first
            // attempt), the task's type and the exact body that was posted.
            resendUndeliveredRequestsBL.checkResponse(response, undeliveredRequest, getType(), body);
            super.checkResponse(response);
        }

        protected abstract UndeliveredRequest.Type getType();

    }

    /**
     * Extends the base task rather than the sensitive one, so failed logins are never handed to
     * the resend logic.
     */
    private final class LoginAsyncTask extends BaseRequestAsyncTask<ApiLoginRequest, LoginResponse> {

        private final OnLoginListener onLoginListener;
        private boolean isKioskLoggingIn;

        private LoginAsyncTask(boolean isKioskLoggingIn, OnLoginListener onLoginListener) {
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
                // Only params[0] is serialized; the whole request object becomes the JSON body.
                return new JSONObject(gsonManager.toJson(params[0]));
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        /**
         * Overridden only to log the login name and, for the kiosk, its serial before the shared
         * pipeline runs.
         */
        @Override
        protected LoginResponse doInBackground(ApiLoginRequest... body) {
            if (isKioskLoggingIn) {
                Timber.d("Kiosk logging in with login: %s, serial: %s", body[0].getLogin(),
                        kioskInfo.getSerial());
            } else {
                Timber.d("Admin logging in with login: %s", body[0].getLogin());
            }
            return super.doInBackground(body);
        }

        @Override
        protected LoginResponse handleResponse(StringResponse response) {
            epochTimeBL.checkTimestamp(response);
            ApiLoginResponseBody body = gsonManager.fromJsonQuietly(response.getBody(), ApiLoginResponseBody.class);
            String location = response.getHeaders() != null ? response.getHeaders().get(HEADER_LOCATION) : null;
            if (body != null && body.getCutOffTimeMinutes() != null) {
                InventoryProcessor.setCutOffTime(body.getCutOffTimeMinutes());
            }
            return LoginResponse.create(response.getResponseCode(), response.getErrorDescription(), location, body);
        }

        @Override
        protected void onPostExecute(LoginResponse result) {
            if (result == null) {
                onLoginFailed(-1, "response null");
                return;
            }
            if (result.getStatusCode() == HttpURLConnection.HTTP_OK
                    || result.getStatusCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                if (isKioskLoggingIn) {
                    if (result.getKioskId() != null) {
                        kioskInfo.setKioskInfo(result.getKioskId(), result.getFeatures(),
                                Currency.fromCurrencyCode(result.getDefaultCurrencyCode()), result.getDefaultPreauthAmount(),
                                result.getMaxChargeAmount(), RfidBand.fromRfidBandRegion(result.getRfidBand()),
                                result.getEpayConfiguration(), result.getCampusId(), result.getScanLogic(),
                                result.getMinScansRequired(), result.getValidReadingCyclesCount(),
                                result.getFinalizeDuration(), true);

                        // The existing GraphQL token is kept when the response token is null or
                        // empty.
                        if (!TextUtils.isEmpty(result.getGraphqlAuthToken())) {
                            apiManager.setGraphQLAuthToken(result.getGraphqlAuthToken());
                        }
                        onLoginSuccess(result.getUserFirstName(), result.getUserLastName());
                    } else {
                        onLoginFailed(-1, "kiosk id is null");
                    }
                } else {
                    onLoginSuccess(result.getUserFirstName(), result.getUserLastName());
                }
            } else if (result.getStatusCode()
                    == com.brileno.kioskapi.model.Response.ErrorCode.API_SERVER_CHANGE.getResponseCode()) {
                // For a server-change status with a valid URL, only the endpoint is switched and
                // the listener gets no callback; an invalid URL reports a failure instead.
                String newServerUrl = result.getApiServerUrl();
                if (PantryUtils.isUrlValid(newServerUrl)) {
                    apiManager.setNewKioskServerUrl(newServerUrl);
                } else {
                    Timber.e("Error while trying to change api endpoint. Invalid URL: %s", newServerUrl);
                    onLoginFailed(result.getStatusCode(), result.getReasonPhrase());
                }
            } else {
                onLoginFailed(result.getStatusCode(), result.getReasonPhrase());
            }
        }

        /**
         * The listener may be null, in which case the outcome is dropped silently.
         */
        private void onLoginSuccess(String firstName, String lastName) {
            if (onLoginListener != null) {
                onLoginListener.onLoginSuccess(firstName, lastName);
            }
        }

        private void onLoginFailed(int errorCode, String errorMessage) {
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed(errorCode, errorMessage);
            }
        }

    }

    /**
     * Posts only the current time in seconds and logs the outcome; nothing is retried and no one
     * is notified.
     */
    private final class LogoutAsyncTask extends BaseRequestAsyncTask<Void, Void> {

        @Override
        protected Void handleResponse(StringResponse stringResponse) {
            Timber.d("received response to logout: %d %s", stringResponse.getResponseCode(),
                    stringResponse.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_LOGOUT_URL;
        }

        @Override
        protected JSONObject buildBody(Void... params) {
            try {
                JSONObject body = new JSONObject();
                body.put("time", PantryUtils.getSecondsSince1970());
                return body;
            } catch (Exception e) {
                Timber.e(e, "Logout request failed");
                return null;
            }
        }

    }

    /**
     * Sent as UPDATE_ITEM; the response body is logged only when the response reports success.
     */
    private final class UpdateItemAsyncTask extends SensitiveRequestAsyncTask<ApiInventoryItem, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.UPDATE_ITEM;
        }

        @Override
        protected JSONObject buildBody(ApiInventoryItem... params) {
            try {
                ApiInventoryItem inventoryItem = params[0];
                return new JSONObject(gsonManager.toJson(inventoryItem));
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected Void handleResponse(StringResponse stringResponse) {
            if (stringResponse.isSuccess()) {
                Timber.d("Item update response: %s", stringResponse.getBody());
            }
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_ITEM_UPDATE_URL;
        }
    }

    private final class SendKioskStatusTask extends
            SensitiveRequestAsyncTask<KioskStatus, Void> {

        /**
         * Fallback body returned when building from the status throws JSONException; it holds
         * fixed default values and has no kiosk_id.
         */
        private static final String DEFAULT_BODY = "{\"kiosk_temperature\":0,\"kit_temperature\":0,\"power\":1,\"battery_level\":100,\"time\":0,\"rfid_0\":0,\"rfid_1\":0,\"rfid_2\":0,\"rfid_3\":0}";

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.KIOSK_STATUS;
        }

        @Override
        protected JSONObject buildBody(KioskStatus... params) {
            try {

                // Params
                KioskStatus kioskStatus = params[0];
                // Body
                JSONObject body = new JSONObject();
                body.put("kiosk_id", kioskStatus.getKioskId());
                // A null fridge or board temperature is reported as 0.0.
                body.put("kiosk_temperature", kioskStatus.getFridgeTemperature() == null ? 0.0
                        : kioskStatus.getFridgeTemperature());
                body.put("kiosk_temperature_count", kioskStatus.getFridgeTemperatureCount());
                body.put("kit_temperature", kioskStatus.getBoardTemperature() == null ? 0.0
                        : kioskStatus.getBoardTemperature());
                // The "power" field carries the battery status, and "battery_level" carries the
                // level.
                body.put("power", kioskStatus.getBatteryStatus());
                body.put("battery_level", kioskStatus.getBatteryLevel());
                List<ApiTagTemperatureMeasurement> temperatureTags = kioskStatus.getTemperatureTags();
                if (temperatureTags != null) {
                    // Temperature tags are added only when the list is non-null; they are
                    // serialized by Gson and then parsed into a JSONArray.
                    String json = gsonManager.toJson(temperatureTags);
                    body.put("temperature_tags", new JSONArray(json));
                }
                // Always report at least four antenna values
                long[] rfidAntennaData;
                if (kioskStatus.getRfidAntenna() == null) {
                    rfidAntennaData = new long[4];
                } else if (kioskStatus.getRfidAntenna().length < 4) {
                    // Shorter arrays are zero-padded, so {7, 9} becomes {7, 9, 0, 0}. Arrays of
                    // four or more are sent whole, so six entries give rfid_0 through rfid_5.
                    rfidAntennaData = Arrays.copyOf(kioskStatus.getRfidAntenna(), 4);
                } else {
                    rfidAntennaData = kioskStatus.getRfidAntenna();
                }

                for (int i = 0; i < rfidAntennaData.length; i++) {
                    body.put("rfid_" + i, rfidAntennaData[i]);
                }
                body.put("is_locked", kioskStatus.isLockedDown());
                body.put("happy_hour", kioskStatus.getHappyHour());
                body.put("retry_queue_length", kioskStatus.getUndeliveredRequestsCount());
                body.put("app_uptime", kioskStatus.getAppUptime());
                body.put("system_uptime", kioskStatus.getSystemUptime());
                body.put("gcm_id", kioskStatus.getGcmId());
                body.put("time", kioskStatus.getTime());
                body.put("num_transactions_pending_sync", kioskStatus.getPendingSyncTransactionNum());
                body.put("num_transactions_pending_finalize", kioskStatus.getPendingFinalizeTransactionNum());

                return body;
            } catch (JSONException e) {
                Timber.e(e);
                try {
                    return new JSONObject(DEFAULT_BODY);
                } catch (JSONException e1) {
                    Timber.e(e1);
                }
            }
            return null;
        }

        @Override
        protected Void handleResponse(StringResponse stringResponse) {

            // The clock check runs for every status response, whether or not it is a retry.
            epochTimeBL.checkTimestamp(stringResponse);
            if (!isRetry()) {
                if (stringResponse.isFailure()) {
                    failedKioskStatusCount++;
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
        protected String getUrlPath() {
            return SERVICE_KIOSK_STATUS_UPDATE;
        }
    }

    /**
     * Sent as INVENTORY; it lists EPCs in the order the DAO returned the items, keeping any
     * duplicates.
     */
    private final class SendInventoryAsyncTask extends SensitiveRequestAsyncTask<InventoryItem, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.INVENTORY;
        }

        @Override
        protected JSONObject buildBody(InventoryItem... params) {
            try {
                // Body
                JSONObject body = new JSONObject();
                // Add items
                JSONArray itemsJsonArray = new JSONArray();
                for (InventoryItem item : params) {
                    itemsJsonArray.put(item.getEpc());
                }
                body.put("epc", itemsJsonArray);
                body.put("time", PantryUtils.getSecondsSince1970());
                return body;
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected Void handleResponse(StringResponse stringResponse) {
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_KIOSK_INVENTORY;
        }
    }

    /**
     * Keeps a body and path for the sensitive base, but overrides doInBackground so the REST
     * pipeline is not used. Instead it runs an Apollo GraphQL query for the kiosk's campus and
     * blocks for up to 10 seconds for the answer.
     */
    private final class GetManagerDataTask extends SensitiveRequestAsyncTask<Void, Set<ManagerData>> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.MANAGER_DATA;
        }

        @Override
        protected JSONObject buildBody(Void... params) {
            JSONObject body = new JSONObject();
            try {
                // This body's time is in milliseconds, unlike the seconds used by the logout and
                // inventory bodies.
                body.put("time", System.currentTimeMillis());
                return body;
            } catch (JSONException e) {
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected Set<ManagerData> handleResponse(StringResponse stringResponse) {
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_MANAGER_DATA_URL;
        }

        @Override
        protected Set<ManagerData> doInBackground(Void... body) {
            // The latch bridges Apollo's asynchronous callback to this blocking method. Both
            // callbacks count it down, so await returns early on failure as well as on success.
            final CountDownLatch latch = new CountDownLatch(1);
            apiManager.getApolloClient().query(
                    new AuthzGetKioskAccessUserQuery(String.valueOf(kioskInfo.getCampusId())))
                    .enqueue(new ApolloCall.Callback<AuthzGetKioskAccessUserQuery.Data>() {
                        @Override
                        public void onResponse(Response<AuthzGetKioskAccessUserQuery.Data> response) {
                            if (response.getData() != null) {
                                AuthzGetKioskAccessUserQuery.AuthzGetUsersByPermissions result =
                                        response.getData().authzGetUsersByPermissions();
                                // Written from Apollo's callback thread into the outer field,
                                // which doInBackground then returns.
                                managerDataList = consumeResponse(result.results());
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onFailure(ApolloException e) {
                            Timber.e(e);
                            latch.countDown();
                        }
                    });

            try {
                // On a timeout or an interrupt, whatever the field holds at that moment is
                // returned, which may be the set from an earlier run or null.
                boolean isLatchSuccessful = latch.await(10, TimeUnit.SECONDS);
                Timber.d("Manager data sync response: latchAwait = %s", isLatchSuccessful);
            } catch (InterruptedException e) {
                Timber.e(e);
            }
            return managerDataList;
        }

        /**
         * Every result gets RESTOCK permission, and the password field takes the hash. The HashSet
         * drops entries that ManagerData considers equal.
         */
        private Set<ManagerData> consumeResponse(List<AuthzGetKioskAccessUserQuery.Result> results) {
            Set<ManagerData> managerDataResult = new HashSet<>();
            for (AuthzGetKioskAccessUserQuery.Result managerData : results) {
                ManagerData.Builder builder = ManagerData.builder();
                builder.email(managerData.email());
                builder.username(managerData.username());
                builder.password(managerData.passwordHash());
                builder.firstName(managerData.firstName());
                builder.lastName(managerData.lastName());
                builder.permissions(ManagerDataPermissions.RESTOCK);
                managerDataResult.add(builder.build());
            }

            return managerDataResult;
        }

        @Override
        protected void onPostExecute(Set<ManagerData> managerDataList) {
            super.onPostExecute(managerDataList);
            if (managerDataList != null) {
                managerDataBL.updateManagerData(managerDataList);
            }
        }
    }

    /**
     * The prebuilt JSON is sent as is, so retry_count is added to the same object that sendLog
     * created.
     */
    private final class LogTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.LOG;
        }

        @Override
        protected JSONObject buildBody(JSONObject... params) {
            return params[0];
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_LOG_URL;
        }

        @Override
        protected Void handleResponse(StringResponse stringResponse) {
            return null;
        }

    }

    /**
     * Works the same way as LogTask, and the response status and error description are logged.
     */
    private final class PaymentMessageTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.PAYMENT_MESSAGE;
        }

        @Override
        protected JSONObject buildBody(JSONObject... params) {
            return params[0];
        }

        @Override
        protected Void handleResponse(StringResponse stringResponse) {
            Timber.d("Payment Message response status: %d %s", stringResponse.getResponseCode(),
                    stringResponse.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_PAYMENT_MESSAGE_URL;
        }
    }

    /**
     * Called from LoginAsyncTask.onPostExecute on the main thread. The failure code is -1 for
     * local errors, such as a null response or a missing kiosk id, and the response status code
     * otherwise.
     */
    public interface OnLoginListener {
        void onLoginSuccess(String firstName, String lastName);

        void onLoginFailed(int error, String errorMessage);
    }

}
