/*
 * Stand-in for the Tapjoy offer-wall SDK's Tapjoy entry point, not an offer wall: connect succeeds
 * (answered on the main looper), placements come from TJPlacement, and a currency balance is kept
 * in memory: it starts at 0, an award adds to it, a spend takes from it but never below 0.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static final String CURRENCY = "coins";
    private static int balance = 0;

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectSuccess();
                }
            }
        });
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setActivity(Activity activity) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        int current;
        synchronized (Tapjoy.class) {
            current = balance;
        }
        listener.onGetCurrencyBalanceResponse(CURRENCY, current);
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        int current;
        synchronized (Tapjoy.class) {
            balance = Math.max(0, balance - amount);
            current = balance;
        }
        listener.onSpendCurrencyResponse(CURRENCY, current);
    }

    public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
        int current;
        synchronized (Tapjoy.class) {
            balance += amount;
            current = balance;
        }
        listener.onAwardCurrencyResponse(CURRENCY, current);
    }
}
