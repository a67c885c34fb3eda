/*
 * Stand-in for the Tapjoy offer-wall SDK's TJPlacement, not an offer wall: a request is answered
 * on the main looper with content that is ready and available; showing it reports show, then
 * dismiss, and uses the content up.
 */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        main.post(new Runnable() {
            @Override
            public void run() {
                contentReady = true;
                if (listener != null) {
                    listener.onRequestSuccess(TJPlacement.this);
                    listener.onContentReady(TJPlacement.this);
                }
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onContentShow(TJPlacement.this);
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onContentDismiss(TJPlacement.this);
                }
            }
        });
    }
}
