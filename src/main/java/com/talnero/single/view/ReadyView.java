package com.talnero.single.view;

import android.content.Context;

/**
 * Held by MainActivity only so that endGame can stop its thread.
 */
public class ReadyView extends BaseView {
    public ReadyView(Context context) {
        super(context);
    }
}
