package com.talnero.single;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.plane.core.util.NetworkUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * On each connectivity change, posts 295 on the bus when a network is available and 296 when not.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Message message = Message.obtain();
        message.what = NetworkUtils.isNetworkAvailable(context) ? 295 : 296;
        EventBus.getDefault().post(message);
    }
}
