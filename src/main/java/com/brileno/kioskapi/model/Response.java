package com.brileno.kioskapi.model;

import androidx.annotation.StringRes;

import com.brileno.kioskapi.R;

/**
 * Result of a kiosk server call. A body parsed from a successful reply keeps response code 0; a
 * failed call carries the HTTP status or one of the negative ErrorCode values, with a description.
 */
public class Response {

    private int responseCode;
    private String errorDescription;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public boolean isSuccess() {
        return responseCode == 0 || (responseCode >= 200 && responseCode < 300);
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * A response type whose payload can come back empty overrides this.
     */
    public boolean isEmpty() {
        return false;
    }

    public boolean isNetworkUnreachable() {
        return responseCode == ErrorCode.NETWORK_UNREACHABLE.getResponseCode();
    }

    /**
     * Response codes of failed calls with the message shown for each. API_SERVER_CHANGE is the
     * status by which the server sends the kiosk to the API server named in its Location header;
     * OkHttp does not follow it as a redirect.
     */
    public enum ErrorCode {
        SOMETHING_WRONG(-1, R.string.kioskapi_error_something_wrong),
        NETWORK_UNREACHABLE(-2, R.string.kioskapi_error_network_unreachable),
        BAD_REQUEST(400, R.string.kioskapi_error_bad_request),
        UNAUTHORIZED(401, R.string.kioskapi_error_unauthorized),
        FORBIDDEN(403, R.string.kioskapi_error_forbidden),
        NOT_FOUND(404, R.string.kioskapi_error_not_found),
        API_SERVER_CHANGE(421, R.string.kioskapi_error_api_server_change),
        INTERNAL_SERVER_ERROR(500, R.string.kioskapi_error_internal_server_error),
        SERVICE_UNAVAILABLE(503, R.string.kioskapi_error_service_unavailable);

        private final int responseCode;
        @StringRes
        private final int msgId;

        ErrorCode(int responseCode, @StringRes int msgId) {
            this.responseCode = responseCode;
            this.msgId = msgId;
        }

        public int getResponseCode() {
            return responseCode;
        }

        @StringRes
        public int getMsgId() {
            return msgId;
        }

        /**
         * A code without a constant of its own is SOMETHING_WRONG.
         */
        public static ErrorCode valueOf(int responseCode) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.responseCode == responseCode) {
                    return errorCode;
                }
            }
            return SOMETHING_WRONG;
        }
    }
}
