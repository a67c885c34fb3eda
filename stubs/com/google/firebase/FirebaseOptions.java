/*
 * Stand-in for the Firebase set-up's options: the application and sender ids of an app.
 */
package com.google.firebase;

/**
 * build() accepts a null or empty application id, where the Firebase SDK's build throws.
 */
public class FirebaseOptions {
    public final String applicationId;
    public final String gcmSenderId;

    FirebaseOptions(String applicationId, String gcmSenderId) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }

    public static class Builder {
        private String applicationId;
        private String gcmSenderId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(applicationId, gcmSenderId);
        }
    }
}
