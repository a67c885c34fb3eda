/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView, not an ad network: a request is answered
 * on the main looper by filling the view with a blank "Test Ad" banner and reporting d().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;
    private AdSize adSize = AdSize.j;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad for the request. */
    public void a(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText("Test Ad");
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.BLACK);
                banner.setBackgroundColor(Color.LTGRAY);
                float density = getResources().getDisplayMetrics().density;
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    /** Whether a request is still waiting for its answer. */
    public boolean b() {
        return loading;
    }
}
