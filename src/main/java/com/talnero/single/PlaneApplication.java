/*
 * Sets up the process and tracks activities: onCreate stores the application in AppCtx, checks the
 * signature, initializes Firebase with explicit options, starts an ANR watchdog that reports
 * freezes to Crashlytics, initializes PrefsStore, and ends the process if a debugger is attached.
 * The lifecycle callbacks registered last keep activityList (created, not yet destroyed) and
 * ACTIVITY_COUNT (started minus stopped), both read by isBackground. Each newly created activity
 * also runs the emulator check, ending the process on a match, and repeats the signature check.
 */
package com.talnero.single;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;

import androidx.multidex.MultiDexApplication;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.xygeek.security.XySafeSDK;

import lib.device.check.SimulatorCheck;
import app.ui.immersive.SignatureHolder;
import app.ui.immersive.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class PlaneApplication extends MultiDexApplication {
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Null until onCreate runs; set before any activity exists.
     */
    public static Application AppCtx = null;
    /**
     * The capacity of 2 only sizes the first backing array; the list grows as activities are
     * added.
     */
    public static List<Activity> activityList = new ArrayList<>(2);

    public static int ACTIVITY_COUNT = 0;

    public static boolean isBackground() {
        // Either test alone means background: one activity created but then stopped leaves the
        // list at size 1 and the count at 0, so true is returned.
        if (ACTIVITY_COUNT < 1 || activityList.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCtx = this;
        XySafeSDK.checkHash(this, SignatureHolder.getSignature(), this.getPackageName());
        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
        builder.setApplicationId("APP_ID");
        builder.setGcmSenderId("SENDER_ID");
        FirebaseOptions options = builder.build();
        // Naming the app "[DEFAULT]" makes it the default FirebaseApp, which the getInstance calls
        // for Analytics and Crashlytics below use.
        FirebaseApp.initializeApp(this, options, "[DEFAULT]");
        ANRWatchDog watchDog = new ANRWatchDog();
        watchDog.setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                // Runs on the watchdog's own thread when the main thread stops responding, and
                // records the ANRError as a non-fatal exception.
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        });
        watchDog.start();

        // PrefsStore is ready before any activity is created, as MainActivity registers a listener
        // on PrefsStore.mPrefs in onStart.
        PrefsStore.init(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Quit at once when a debugger is attached.
        if (Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // SimulatorCheck.init is also called again in each onActivityCreated, just before
        // isSimulator.
        SimulatorCheck.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Added on create and removed in onActivityDestroyed, so the list holds only
                // activities not yet destroyed.
                activityList.add(activity);
                SimulatorCheck.init();
                boolean isCheckSimulator = SimulatorCheck.isSimulator(activity);
                if (isCheckSimulator) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                XySafeSDK.checkHash(activity, SignatureHolder.getSignature(), getPackageName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped; a value below 1 makes
                // isBackground return true.
                ACTIVITY_COUNT++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ACTIVITY_COUNT--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal matches the same instance added in onActivityCreated.
                activityList.remove(activity);
            }
        });
    }
}
