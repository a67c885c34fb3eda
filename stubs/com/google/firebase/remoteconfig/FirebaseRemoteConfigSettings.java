/*
 * Stand-in for Firebase Remote Config's settings: whether developer mode is on.
 */
package com.google.firebase.remoteconfig;

/**
 * Holds only the flag; real Firebase reads it through isDeveloperModeEnabled(), not a field.
 */
public class FirebaseRemoteConfigSettings {
    public final boolean developerMode;

    FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public static class Builder {
        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
