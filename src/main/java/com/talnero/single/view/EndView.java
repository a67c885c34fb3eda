package com.talnero.single.view;

import android.content.Context;

/**
 * Held by MainActivity only so that endGame can stop its thread.
 */
public class EndView extends BaseView {
    public EndView(Context context) {
        super(context);
    }
}
