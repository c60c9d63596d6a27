/*
 * Each builder produces one kind of action. EmailBuilder sets action "email" with recipients,
 * subject and body, and leaves bucketName null. S3Builder sets action "s3" with only a bucket name
 * and leaves the e-mail fields null.
 */
package com.brileno.kioskapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server does with the files of a send_data call: e-mail them, or store them in an S3
 * bucket. Sent as JSON in the call's "actions" part.
 */
public class SendDataAction {

    private final String action;
    private final List<String> recipients;
    private final String subject;
    private final String body;
    /**
     * Gson writes and reads this field under the key "bucket_name" instead of the Java field name.
     */
    @SerializedName("bucket_name")
    private final String bucketName;

    private SendDataAction(String action, List<String> recipients, String subject, String body,
                           String bucketName) {
        this.action = action;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
        this.bucketName = bucketName;
    }

    public static class EmailBuilder {
        /**
         * The list is passed to the built action by reference, not copied, so recipients added
         * after build also show up in actions already built from this builder.
         */
        private final List<String> recipients = new ArrayList<>();
        private String subject;
        private String body;

        /**
         * Recipients keep the order they were added in, and one added twice is listed twice.
         */
        public EmailBuilder addReceipient(String recipient) {
            recipients.add(recipient);
            return this;
        }

        public EmailBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public EmailBuilder body(String body) {
            this.body = body;
            return this;
        }

        public SendDataAction build() {
            return new SendDataAction("email", recipients, subject, body, null);
        }
    }

    public static class S3Builder {
        private String bucketName;

        public S3Builder bucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public SendDataAction build() {
            return new SendDataAction("s3", null, null, null, bucketName);
        }
    }
}
