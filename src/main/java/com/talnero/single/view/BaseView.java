package com.talnero.single.view;

import android.content.Context;
import android.view.View;

/**
 * A view with its own frame thread: from the time the view is attached to its window, and while
 * the thread flag holds, it asks for a frame every FRAME_TIME ms; each frame is drawn in onDraw.
 */
public class BaseView extends View implements Runnable {
    public static final long FRAME_TIME = 40;

    public volatile boolean threadFlag;

    public BaseView(Context context) {
        super(context);
    }

    public void setThreadFlag(boolean flag) {
        threadFlag = flag;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        threadFlag = true;
        new Thread(this).start();
    }

    @Override
    public void onDetachedFromWindow() {
        threadFlag = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        while (threadFlag) {
            postInvalidate();
            try {
                Thread.sleep(FRAME_TIME);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
