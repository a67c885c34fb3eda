/*
 * Stand-in for the Google Mobile Ads SDK's VideoController of a native ad. The stand-in's test
 * ads carry no video.
 */
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Sets the callbacks for the video's life cycle. */
    public void a(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** Called when the video has played to its end. */
        public void a() {
        }
    }
}
