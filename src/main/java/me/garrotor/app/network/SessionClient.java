/*
 * Sends kiosk, user, inventory, status, log and payment requests to the kiosk server as JSON POST
 * bodies, each on an AsyncTask. Every request follows BaseRequestAsyncTask.doInBackground: build a
 * body, post it to the current server URL plus a path, react to an unreachable network in
 * checkResponse, then turn the response into a result for onPostExecute. SensitiveRequestAsyncTask
 * adds retries: a task given an UndeliveredRequest rebuilds its body from the stored JSON, every
 * body gets a retry_count, and each response and body go to ResendUndeliveredRequestsBL.
 * dispatchUndeliveredRequest maps a stored type back to its task. Shared state is a failed-status
 * counter, the last kiosk login second and one scheduled inventory loop.
 */
package me.garrotor.app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brileno.kioskapi.ApiConstants;
import com.brileno.kioskapi.model.Response;
import com.brileno.kioskapi.model.StringResponse;
import com.brileno.kioskapi.preferences.KioskConfiguration;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.api.ApiManager;
import me.garrotor.app.bean.bl.EpochTimeBL;
import me.garrotor.app.bean.bl.ManagerDataBL;
import me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL;
import me.garrotor.app.bean.components.ComponentManager;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.gson.GsonManager;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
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

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton scope gives all callers one instance, so the status failure counter, the last login
 * second and the inventory schedule are shared by everyone who injects it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SessionClient {

    /**
     * Each path is appended to the current server URL by plain concatenation in buildUrl, so no
     * separator is added between the base URL and the path.
     */
    public static final String SERVICE_KIOSK_LOGIN_URL = "login";
    private static final String SERVICE_KIOSK_STATUS_UPDATE = "status";
    private static final String SERVICE_LOG_URL = "log";
    private static final String SERVICE_USER_LOGIN_URL = "user";
    private static final String SERVICE_LOGOUT_URL = "logout";
    private static final String SERVICE_PAYMENT_MESSAGE_URL = "payment_messages";
    /**
     * Read from login response headers; its value is used only when the login status is
     * API_SERVER_CHANGE, as the new server URL.
     */
    private static final String HEADER_LOCATION = "Location";
    private static final String SERVICE_ITEM_UPDATE_URL = "item";
    private static final String SERVICE_KIOSK_INVENTORY = "inventory";
    private static final String SERVICE_MANAGER_DATA_URL = "manager_data";
    /**
     * Consecutive failed first-attempt status posts allowed before the kiosk resets USB hardware
     * and reboots; retries are not counted.
     */
    private static final int KIOSK_STATUS_LIMIT = 6;

    @RootContext
    Context context;

    @Bean
    ApiManager apiManager;
    @Bean
    KioskInfo kioskInfo;
    @Bean
    ComponentManager componentManager;
    @Bean
    GsonManager gsonManager;
    @Bean
    InventoryDAO inventoryDAO;
    @Bean
    EpochTimeBL epochTimeBL;
    @Bean
    ManagerDataBL managerDataBL;
    @Bean
    RebootManager rebootManager;
    @Bean
    NetworkConnectionMonitor networkConnectionMonitor;
    @Bean
    ResendUndeliveredRequestsBL resendUndeliveredRequestsBL;

    /**
     * Handle of the running inventory schedule; null until the first start, and kept after cancel
     * so stop can be called again harmlessly.
     */
    private ScheduledFuture inventoryDispatchTask;
    /**
     * One worker thread, so scheduled inventory sends never run at the same time as each other;
     * sendInventory runs on this thread and then hands the upload to AsyncTask's serial executor.
     */
    private final ScheduledExecutorService inventoryDispatchExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Number of consecutive failed status posts that were not retries; reset to 0 by any
     * first-attempt status response that is not a failure.
     */
    private int failedKioskStatusCount = 0;
    /**
     * Second value sent in the previous kiosk login; Long.MIN_VALUE means the first login never
     * matches it.
     */
    private long lastKioskLoginTime = Long.MIN_VALUE;

    /**
     * Both callbacks are called from onPostExecute, so they run on the main thread; a status code
     * of -1 marks a local failure such as a skipped request or a missing kiosk id.
     */
    public interface OnLoginListener {
        void onLoginSuccess(String firstName, String lastName);

        void onLoginFailed(int statusCode, String reason);
    }

    /**
     * The server URL is read each time a request is built, so a change made by
     * setNewKioskServerUrl applies to every later request.
     */
    private String buildUrl(String endOfUrl) {
        return apiManager.getCurrentKioskServerUrl() + endOfUrl;
    }

    /**
     * synchronized so two callers cannot read and write lastKioskLoginTime at the same time.
     * Example: two calls in second 500 send 500 and then 501. The check compares only with the
     * value just before, so a third call still in second 500 sends 500 again.
     */
    public synchronized void kioskLogin(OnLoginListener onLoginListener) {
        long systemTimeMillis = System.currentTimeMillis();
        // Integer division drops the milliseconds, for example 12345 ms becomes 12 s, while the
        // exact milliseconds are still sent as timeMillis.
        long systemTimeSeconds = systemTimeMillis / TimeUnit.SECONDS.toMillis(1L);
        //make sure we don't send duplicate time
        if (systemTimeSeconds == lastKioskLoginTime) {
            systemTimeSeconds++;
        }
        lastKioskLoginTime = systemTimeSeconds;
        // The configuration is read at call time, so each login sends the settings and component
        // list current at that moment.
        KioskConfiguration kioskConfiguration = new KioskConfiguration(context);
        ApiLoginRequest apiLoginRequest = ApiLoginRequest.builder()
                .login("kiosk@vendor.example")
                .password("KIOSK_PASSWORD_PLACEHOLDER")
                .serial(kioskInfo.getSerial())
                .appVersionName(kioskInfo.getVersionName())
                .appVersionCode(kioskInfo.getVersionCode())
                .gcmId(kioskInfo.getGcmId())
                .components(componentManager.getComponentsList())
                .configuration(kioskConfiguration.getAllConfigurationSettings())
                .time(systemTimeSeconds)
                .timeMillis(systemTimeMillis)
                .build();
        // true selects the kiosk login path and the kiosk-specific handling in onPostExecute;
        // execute uses AsyncTask's default executor.
        LoginAsyncTask loginTask = new LoginAsyncTask(true, onLoginListener);
        loginTask.execute(apiLoginRequest);
    }

    /**
     * The body has only the credentials and the time, no serial or components; a successful reply
     * passes the names to the listener and leaves kioskInfo unchanged.
     */
    public void userLogin(String email, String password, OnLoginListener onLoginListener) {
        long systemTimeMillis = System.currentTimeMillis();
        long systemTimeSeconds = systemTimeMillis / TimeUnit.SECONDS.toMillis(1L);
        ApiLoginRequest apiLoginRequest = ApiLoginRequest.builder()
                .login(email)
                .password(password)
                .time(systemTimeSeconds)
                .timeMillis(systemTimeMillis)
                .build();
        LoginAsyncTask loginTask = new LoginAsyncTask(false, onLoginListener);
        loginTask.execute(apiLoginRequest);
    }

    private class LoginAsyncTask extends BaseRequestAsyncTask<ApiLoginRequest, LoginResponse> {

        private OnLoginListener onLoginListener;
        private boolean isKioskLoggingIn = false;

        private LoginAsyncTask(boolean isKioskLoggingIn, OnLoginListener onLoginListener) {
            this.isKioskLoggingIn = isKioskLoggingIn;
            this.onLoginListener = onLoginListener;
        }

        @Override
        protected String getUrlPath() {
            // Kiosk logins post to the login path and user logins to the user path; everything
            // else in the task is shared.
            return isKioskLoggingIn ? SERVICE_KIOSK_LOGIN_URL : SERVICE_USER_LOGIN_URL;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(ApiLoginRequest... apiLoginRequests) {
            // Serializes the request with Gson and reparses it as a JSONObject for the base task.
            // A parse error returns null, so the request is skipped and onPostExecute reports
            // failure -1 with "response null".
            JSONObject body = null;
            try {
                body = new JSONObject(gsonManager.toJson(apiLoginRequests[0]));
            } catch (JSONException e) {
                Timber.e(e);
                return null;
            }
            return body;
        }

        @Override
        protected LoginResponse doInBackground(ApiLoginRequest... apiLoginRequests) {
            // Only the login name and serial are logged; the password is never written to the log.
            if (isKioskLoggingIn) {
                Timber.d("Kiosk logging in with login: %s, serial: %s",
                        apiLoginRequests[0].getLogin(), kioskInfo.getSerial());
            } else {
                Timber.d("Admin logging in with login: %s",
                        apiLoginRequests[0].getLogin());
            }
            return super.doInBackground(apiLoginRequests);
        }

        @Override
        protected LoginResponse handleResponse(StringResponse response) {
            epochTimeBL.checkTimestamp(response);
            ApiLoginResponseBody loginResponseBody =
                    gsonManager.fromJsonQuietly(response.getBody(), ApiLoginResponseBody.class);
            // The header map can be absent, so the Location value stays null unless headers exist;
            // a null URL then fails the isUrlValid check on a server change.
            String apiServerUrl = null;
            if (response.getHeaders() != null) {
                apiServerUrl = response.getHeaders().get(HEADER_LOCATION);
            }
            // Status code, error text, the Location URL and the parsed body are combined into one
            // LoginResponse for onPostExecute to inspect.
            return LoginResponse.create(response.getResponseCode(), response.getErrorDescription(),
                    apiServerUrl, loginResponseBody);
        }

        @Override
        protected void onPostExecute(LoginResponse loginResponse) {
            // null comes from doInBackground when the body could not be built and no request was
            // sent.
            if (loginResponse == null) {
                onLoginFailed(-1, "response null");
            } else if (loginResponse.getStatusCode() == 200 || loginResponse.getStatusCode() == 406) {
                if (isKioskLoggingIn) {
                    // A kiosk login counts as successful only when the reply carries a kiosk id;
                    // the kiosk settings from the reply are stored before the listener is told.
                    if (loginResponse.getKioskId() != null) {
                        kioskInfo.setKioskInfo(
                                loginResponse.getKioskId(),
                                loginResponse.getFeatures(),
                                Currency.fromCurrencyCode(loginResponse.getDefaultCurrencyCode()),
                                loginResponse.getDefaultPreauthAmount(),
                                loginResponse.getMaxChargeAmount(),
                                RfidBand.fromRfidBandRegion(loginResponse.getRfidBand()),
                                loginResponse.getEpayConfiguration(),
                                loginResponse.getCampusId(),
                                loginResponse.getMinScansRequired(),
                                loginResponse.getValidReadingCyclesCount(),
                                true);
                        onLoginSuccess(loginResponse.getUserFirstName(), loginResponse.getUserLastName());
                    } else {
                        onLoginFailed(-1, "kiosk id is null");
                    }
                } else {
                    onLoginSuccess(loginResponse.getUserFirstName(), loginResponse.getUserLastName());
                }
            } else if (loginResponse.getStatusCode() == Response.ErrorCode.API_SERVER_CHANGE.getResponseCode()) {
                String apiServerUrl = loginResponse.getApiServerUrl();
                if (PantryUtils.isUrlValid(apiServerUrl)) {
                    apiManager.setNewKioskServerUrl(apiServerUrl);
                } else {
                    Timber.e("Error while trying to change api endpoint. Invalid URL: %s", apiServerUrl);
                    onLoginFailed(loginResponse.getStatusCode(), loginResponse.getReasonPhrase());
                }
            } else {
                // Every other status code, including server errors, goes to the listener with the
                // server's code and reason text.
                onLoginFailed(loginResponse.getStatusCode(), loginResponse.getReasonPhrase());
            }
        }

        /**
         * The listener can be null, in which case the result is dropped silently; the same holds
         * for failures below.
         */
        private void onLoginSuccess(String loginFirstName, String loginLastName) {
            if (onLoginListener != null) {
                onLoginListener.onLoginSuccess(loginFirstName, loginLastName);
            }
        }

        private void onLoginFailed(int errorCode, String reasonPhrase) {
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed(errorCode, reasonPhrase);
            }
        }
    }

    /**
     * The logout result is only logged; it is not a SensitiveRequestAsyncTask, so a failed logout
     * is never queued for retry.
     */
    public void logout() {
        new LogoutAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private class LogoutAsyncTask extends BaseRequestAsyncTask<Void, Void> {

        @Override
        @Nullable
        protected JSONObject buildBody(Void... voids) {
            JSONObject params = null;
            try {
                params = new JSONObject();
                long systemTimeSeconds = PantryUtils.getSecondsSince1970();
                params.put("time", systemTimeSeconds);
            } catch (Exception e) {
                // Any exception while building the body returns null, which makes the base task
                // skip the request.
                Timber.e(e, "Logout request failed");
                return null;
            }
            return params;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("received response to logout: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_LOGOUT_URL;
        }
    }

    /**
     * The serial executor runs item updates one at a time in call order, so an out update sent
     * before an in update reaches the server first.
     */
    public void sendOutInventoryItem(InventoryItem inventoryItem,
                                     String oldTagEpc,
                                     String tagPrice,
                                     long systemTimeSeconds) {
        ApiInventoryItem apiInventoryItem = ApiInventoryItem.createOutItem(inventoryItem,
                tagPrice, oldTagEpc, systemTimeSeconds);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiInventoryItem);
    }

    public void sendInInventoryItem(InventoryItem inventoryItem,
                                    String tagPriceDescription,
                                    String tagPrice,
                                    int temperatureVerificationPassed,
                                    long systemTimeSeconds) {
        ApiInventoryItem apiInventoryItem =
                ApiInventoryItem.createInItem(inventoryItem, tagPrice, tagPriceDescription,
                        temperatureVerificationPassed, systemTimeSeconds);
        new UpdateItemAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, apiInventoryItem);
    }

    /**
     * Failures are handed to ResendUndeliveredRequestsBL under the UPDATE_ITEM type together with
     * the exact body that was posted.
     */
    private class UpdateItemAsyncTask extends SensitiveRequestAsyncTask<ApiInventoryItem, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.UPDATE_ITEM;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(ApiInventoryItem... apiInventoryItem) {
            JSONObject params = null;
            try {
                params = new JSONObject(gsonManager.toJson(apiInventoryItem[0]));
            } catch (JSONException e) {
                Timber.e(e);
                return null;
            }
            return params;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            // Only a successful reply is logged; failures are left to the resend logic in
            // checkResponse.
            if (response.isSuccess()) {
                Timber.d("Item update response: %s", response.getBody());
            }
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_ITEM_UPDATE_URL;
        }
    }

    /**
     * execute uses AsyncTask's default executor rather than passing SERIAL_EXECUTOR explicitly as
     * the other senders do.
     */
    public void sendKioskStatus(KioskStatus kioskStatus) {
        SendKioskStatusTask kioskStatusTask = new SendKioskStatusTask();
        kioskStatusTask.execute(kioskStatus);
    }

    private class SendKioskStatusTask extends SensitiveRequestAsyncTask<KioskStatus, Void> {
        /**
         * Fixed fallback body used only when building the real status throws; it carries no
         * kiosk_id and no retry queue or uptime fields.
         */
        private static final String DEFAULT_BODY = "{"
                + "\"kiosk_temperature\":0,"
                + "\"kit_temperature\":0,"
                + "\"power\":1,"
                + "\"battery_level\":100,"
                + "\"time\":0,"
                + "\"rfid_0\":0,"
                + "\"rfid_1\":0,"
                + "\"rfid_2\":0,"
                + "\"rfid_3\":0"
                + "}";

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.KIOSK_STATUS;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(KioskStatus... kioskStatus) {
            JSONObject params = null;
            try {
                KioskStatus status = kioskStatus[0];
                params = new JSONObject();
                params.put("kiosk_id", status.getKioskId());
                // A missing temperature is sent as 0.0 rather than omitted or sent as null.
                params.put("kiosk_temperature", status.getFridgeTemperature() == null ? 0d : status.getFridgeTemperature());
                params.put("kiosk_temperature_count", status.getFridgeTemperatureCount());
                params.put("kit_temperature", status.getBoardTemperature() == null ? 0d : status.getBoardTemperature());
                params.put("power", status.getBatteryStatus());
                params.put("battery_level", status.getBatteryLevel());
                // temperature_tags is left out of the body entirely when the status has no list.
                List<ApiTagTemperatureMeasurement> temperatureTags = status.getTemperatureTags();
                if (temperatureTags != null) {
                    params.put("temperature_tags", new JSONArray(gsonManager.toJson(temperatureTags)));
                }
                // At least four antenna values are always sent. Example: [5, 7] is padded to [5,
                // 7, 0, 0], giving rfid_0 to rfid_3; a null array gives four zeros; a six-value
                // array is sent whole as rfid_0 to rfid_5.
                long[] rfidAntennaData;
                if (status.getRfidAntenna() == null) {
                    rfidAntennaData = new long[4];
                } else if (status.getRfidAntenna().length < 4) {
                    rfidAntennaData = Arrays.copyOf(status.getRfidAntenna(), 4);
                } else {
                    rfidAntennaData = status.getRfidAntenna();
                }
                for (int i = 0; i < rfidAntennaData.length; i++) {
                    params.put("rfid_" + i, rfidAntennaData[i]);
                }
                params.put("is_locked", status.isLockedDown());
                params.put("happy_hour", status.getHappyHour());
                params.put("retry_queue_length", status.getUndeliveredRequestsCount());
                params.put("app_uptime", status.getAppUptime());
                params.put("system_uptime", status.getSystemUptime());
                params.put("gcm_id", status.getGcmId());
                params.put("time", status.getTime());
                params.put("num_transactions_pending_sync", status.getPendingSyncTransactionNum());
            } catch (JSONException e) {
                Timber.e(e);
                try {
                    params = new JSONObject(DEFAULT_BODY);
                } catch (JSONException jsonException) {
                    Timber.e(jsonException);
                    return null;
                }
            }
            return params;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("Kiosk status update response status: %d %s", response.getResponseCode(), response.getErrorDescription());
            epochTimeBL.checkTimestamp(response);
            // Retries neither raise nor reset the counter, so only fresh status posts decide
            // whether the server is treated as unreachable.
            if (!isRetry()) {
                if (response.isFailure()) {
                    failedKioskStatusCount++;
                    // Example: five failures then a success reset the count to 0; six failures in
                    // a row trigger the reboot. The counter is not reset here, so a seventh
                    // failure would call the reboot again.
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

    public void sendInventory() {
        // The kiosk id is turned into a string to look up items for this location; when scheduled,
        // this lookup runs on the dispatch thread, not the main thread.
        List<InventoryItem> items = inventoryDAO.getInventoryItemsForLocation(kioskInfo.getKioskId() + "");
        SendInventoryAsyncTask sendInventoryTask = new SendInventoryAsyncTask();
        sendInventoryTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items.toArray(new InventoryItem[items.size()]));
    }

    private class SendInventoryAsyncTask extends SensitiveRequestAsyncTask<InventoryItem, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.INVENTORY;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(InventoryItem... inventoryItems) {
            // The body is only the list of EPCs and the time in seconds; an empty inventory still
            // posts an empty epc array.
            JSONObject params;
            try {
                params = new JSONObject();
                JSONArray epcArray = new JSONArray();
                for (InventoryItem inventoryItem : inventoryItems) {
                    epcArray.put(inventoryItem.getEpc());
                }
                params.put("epc", epcArray);
                long systemTimeSeconds = PantryUtils.getSecondsSince1970();
                params.put("time", systemTimeSeconds);
            } catch (JSONException e) {
                Timber.e(e);
                return null;
            }
            return params;
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("Current items response status: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_KIOSK_INVENTORY;
        }
    }

    public void updateManagerData() {
        new GetManagerDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private class GetManagerDataTask extends SensitiveRequestAsyncTask<Void, Set<ManagerData>> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.MANAGER_DATA;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(Void... voids) {
            JSONObject params = null;
            try {
                params = new JSONObject();
                // This time is in milliseconds, unlike the second values sent by the other
                // requests.
                params.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                Timber.e(e, e.getMessage());
                return null;
            }
            return params;
        }

        @Override
        protected Set<ManagerData> handleResponse(StringResponse response) {
            Timber.d("Manager data response status: %d %s", response.getResponseCode(),
                    response.getErrorDescription());
            // Any non-success reply or parse error returns null, which leaves the stored manager
            // data unchanged in onPostExecute.
            if (response.isSuccess()) {
                try {
                    // the body holds manager credentials, so it is not logged
                    Timber.d("Manger data response received");
                    JSONArray users = new JSONArray(response.getBody());
                    // Duplicates collapse only as far as ManagerData's equals and hashCode treat
                    // two entries as equal.
                    Set<ManagerData> userSet = new HashSet<>();
                    // Each array element must be an object; a field missing from it is simply left
                    // unset on the builder instead of failing the whole list.
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);
                        ManagerData.Builder builder = ManagerData.builder();
                        if (user.has("login")) {
                            builder.email(user.getString("login"));
                        }
                        if (user.has("password")) {
                            builder.password(user.getString("password"));
                        }
                        if (user.has("first_name")) {
                            builder.firstName(user.getString("first_name"));
                        }
                        if (user.has("last_name")) {
                            builder.lastName(user.getString("last_name"));
                        }
                        userSet.add(builder.build());
                    }
                    return userSet;
                } catch (Exception e) {
                    Timber.e(e, "Getting manager data request failed");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Set<ManagerData> users) {
            super.onPostExecute(users);
            // The stored data is replaced only when the whole list parsed, so a partial or failed
            // reply never clears it.
            if (users != null) {
                managerDataBL.updateManagerData(users);
            }
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_MANAGER_DATA_URL;
        }
    }

    /**
     * The message is converted on the caller's thread; if conversion fails, nothing is sent and
     * nothing is queued for retry, because no task is created.
     */
    public void sendLog(BaseLogBody message) {
        try {
            LogTask logTask = new LogTask();
            logTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new JSONObject(gsonManager.toJson(message)));
        } catch (JSONException e) {
            Timber.e(e, "Error constructing log message");
        }
    }

    private class LogTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.LOG;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(JSONObject... jsonObjects) {
            // The prepared object is posted as is; createBody then adds retry_count to this same
            // object.
            return jsonObjects[0];
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("Log response status: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_LOG_URL;
        }
    }

    /**
     * Same flow as sendLog: a conversion error is logged and the message is dropped without a
     * retry entry.
     */
    public void sendPaymentMessage(LogPaymentMessage message) {
        try {
            PaymentMessageTask paymentMessageTask = new PaymentMessageTask();
            paymentMessageTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    new JSONObject(gsonManager.toJson(message)));
        } catch (JSONException e) {
            Timber.e(e, "Error constructing payment message");
        }
    }

    private class PaymentMessageTask extends SensitiveRequestAsyncTask<JSONObject, Void> {

        @Override
        protected UndeliveredRequest.Type getType() {
            return UndeliveredRequest.Type.PAYMENT_MESSAGE;
        }

        @Override
        @Nullable
        protected JSONObject buildBody(JSONObject... jsonObjects) {
            return jsonObjects[0];
        }

        @Override
        protected Void handleResponse(StringResponse response) {
            Timber.d("Payment Message response status: %d %s", response.getResponseCode(), response.getErrorDescription());
            return null;
        }

        @Override
        protected String getUrlPath() {
            return SERVICE_PAYMENT_MESSAGE_URL;
        }
    }

    /**
     * Any exception thrown by sendInventory stops all later runs, because scheduleWithFixedDelay
     * suppresses further runs after one throws.
     */
    public void startInventoryDispatchTask() {
        stopInventoryDispatchTask();
        // Any earlier schedule is stopped first, so only one dispatch loop runs. Each call reuses
        // the same single-thread pool. The first send runs at once, and each next one runs 30 minutes
        // after the previous run ends.
        inventoryDispatchTask = inventoryDispatchExecutor
                .scheduleWithFixedDelay(
                        this::sendInventory,
                        0,
                        30, TimeUnit.MINUTES);
    }

    /**
     * cancel(false) lets a send that is already running finish and only stops the runs still to
     * come.
     */
    public void stopInventoryDispatchTask() {
        if (inventoryDispatchTask != null) {
            inventoryDispatchTask.cancel(false);
        }
    }

    /**
     * Each task is given its stored request before execute and run with no parameters; createBody
     * then takes the stored body, so buildBody, which reads element 0, is never called with an
     * empty array.
     */
    public void dispatchUndeliveredRequest(@NonNull UndeliveredRequest undeliveredRequest) {
        switch (undeliveredRequest.getTypeEnum()) {
            case UPDATE_ITEM:
                UpdateItemAsyncTask updateItemTask = new UpdateItemAsyncTask();
                updateItemTask.setUndeliveredRequest(undeliveredRequest);
                updateItemTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case INVENTORY:
                SendInventoryAsyncTask sendInventoryTask = new SendInventoryAsyncTask();
                sendInventoryTask.setUndeliveredRequest(undeliveredRequest);
                sendInventoryTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            // As a retry, this status post leaves failedKioskStatusCount untouched whatever the
            // reply.
            case KIOSK_STATUS:
                SendKioskStatusTask kioskStatusTask = new SendKioskStatusTask();
                kioskStatusTask.setUndeliveredRequest(undeliveredRequest);
                kioskStatusTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case MANAGER_DATA:
                GetManagerDataTask getManagerDataTask = new GetManagerDataTask();
                getManagerDataTask.setUndeliveredRequest(undeliveredRequest);
                getManagerDataTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case LOG:
                LogTask logTask = new LogTask();
                logTask.setUndeliveredRequest(undeliveredRequest);
                logTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case PAYMENT_MESSAGE:
                PaymentMessageTask paymentMessageTask = new PaymentMessageTask();
                paymentMessageTask.setUndeliveredRequest(undeliveredRequest);
                paymentMessageTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            // A type with no matching task is only logged and not sent.
            default:
                Timber.w("Unknown type: %s", undeliveredRequest.getType());
        }
    }

    /**
     * Wraps every request whose loss matters: the exact body posted and the server response go to
     * ResendUndeliveredRequestsBL, which decides what happens with failures.
     */
    private abstract class SensitiveRequestAsyncTask<Params, Result> extends BaseRequestAsyncTask<Params, Result> {
        /**
         * null for a first attempt; setUndeliveredRequest must be called before execute for the
         * task to act as a retry.
         */
        private UndeliveredRequest undeliveredRequest = null;
        /**
         * Kept after createBody so checkResponse can hand the resend logic the same body,
         * retry_count included, that was posted.
         */
        private JSONObject body = null;

        public void setUndeliveredRequest(@NonNull UndeliveredRequest undeliveredRequest) {
            this.undeliveredRequest = undeliveredRequest;
        }

        boolean isRetry() {
            return undeliveredRequest != null;
        }

        @Override
        protected JSONObject createBody(Params... paramsArray) {
            // If the stored body cannot be parsed, body stays null, so the request and the resend
            // check are both skipped.
            if (isRetry()) {
                try {
                    body = new JSONObject(undeliveredRequest.getBody());
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else {
                body = buildBody(paramsArray);
            }
            try {
                if (body != null) {
                    // A first attempt sends retry_count 0, a retry sends the stored count; put
                    // replaces any retry_count already in a stored body.
                    int retryCount = undeliveredRequest == null ? 0 : undeliveredRequest.getRetryCount();
                    body.put("retry_count", retryCount);
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
            return body;
        }

        @Override
        protected void checkResponse(Response response) {
            // The resend logic sees the response before the network check; getType tells it which
            // kind of request to store.
            resendUndeliveredRequestsBL.checkResponse(response, undeliveredRequest, getType(), body);
            super.checkResponse(response);
        }

        protected abstract UndeliveredRequest.Type getType();
    }

    private abstract class BaseRequestAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

        @Override
        protected Result doInBackground(Params... paramsArray) {
            // A null body returns null at once, so no request is sent and neither checkResponse
            // nor handleResponse runs.
            JSONObject body = createBody(paramsArray);
            if (body == null) {
                Timber.w("Body is null, skip request: %s", getClass().getSimpleName());
                return null;
            }
            StringResponse response = executeRequest(body);
            checkResponse(response);
            return handleResponse(response);
        }

        protected JSONObject createBody(Params... paramsArray) {
            return buildBody(paramsArray);
        }

        /**
         * Posts the body as JSON to the URL resolved when the request runs, so it follows any
         * server change made before that point.
         */
        protected StringResponse executeRequest(JSONObject body) {
            Request request = new Request.Builder()
                    .url(buildUrl(getUrlPath()))
                    .post(RequestBody.create(ApiConstants.MEDIA_TYPE_JSON, body.toString()))
                    .build();
            return apiManager.executeRequest(request);
        }

        /**
         * Only an unreachable network starts connectivity monitoring; other failures are left to
         * the subclasses.
         */
        protected void checkResponse(Response response) {
            if (response.isNetworkUnreachable()) {
                networkConnectionMonitor.monitorInternetConnectivity();
            }
        }

        protected abstract String getUrlPath();

        /**
         * Returning null skips the request; doInBackground then returns null as the task result.
         */
        @Nullable
        protected abstract JSONObject buildBody(Params... params);

        /**
         * Runs on the background thread; its result becomes the value passed to onPostExecute.
         */
        protected abstract Result handleResponse(StringResponse response);
    }
}
