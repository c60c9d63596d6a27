/*
 * An alert body built step by step. Each Builder setter stores one field and returns the builder,
 * so calls chain, and build copies all five fields into a new AlertRequest. Fields never set stay
 * null, or zero for time.
 */
package com.brileno.kioskapi.model;

/**
 * Body of the alert call: when, what kind, a subject and text, and an emoji for the message.
 */
public class AlertRequest {

    private final long time;
    private final String type;
    private final String subject;
    private final String body;
    private final String emoji;

    /**
     * The fields are copied here and are final, so changing the builder after build does not alter
     * an alert already built.
     */
    private AlertRequest(Builder builder) {
        time = builder.time;
        type = builder.type;
        subject = builder.subject;
        body = builder.body;
        emoji = builder.emoji;
    }

    public static class Builder {
        private long time;
        private String type;
        private String subject;
        private String body;
        private String emoji;

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder emoji(String emoji) {
            this.emoji = emoji;
            return this;
        }

        public AlertRequest build() {
            return new AlertRequest(this);
        }
    }
}
