/*
 * Stand-in for the cloud (Firebase) set-up's options: the application and sender ids of an app.
 */
package lib.cloud.setup;

public class CloudOptions {
    public final String applicationId;
    public final String senderId;

    CloudOptions(String applicationId, String senderId) {
        this.applicationId = applicationId;
        this.senderId = senderId;
    }

    public static class Builder {
        private String applicationId;
        private String senderId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public CloudOptions build() {
            return new CloudOptions(applicationId, senderId);
        }
    }
}
