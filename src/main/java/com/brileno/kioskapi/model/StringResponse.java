package com.brileno.kioskapi.model;

import okhttp3.Headers;

/**
 * Response of a plain HTTP request: the body as text and the reply's headers.
 */
public class StringResponse extends Response {

    private String body;
    private Headers headers;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
