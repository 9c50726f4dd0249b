/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: init, the Activity callbacks,
 * which only log their name and Activity, and exit, which has no dialog of its own.
 */
package com.ysxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ysxiaomi.utility.AppConfig;

/**
 * init sets the flag only when both codes are non-empty, reports the result to the init notifier
 * and is what User.login checks. The lifecycle methods only log. exit logs and always reports
 * failure.
 */
public class Sdk {
    private static final String TAG = "Sdk";
    private static final Sdk instance = new Sdk();

    private boolean inited = false;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String channelCode) {
        inited = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(channelCode);
        AppConfig.getInstance().setChannelType(channelCode);
        if (inited) {
            Platform.getInstance().getInitNotifier().onSuccess();
        } else {
            Platform.getInstance().getInitNotifier().onFailed("product or channel code missing", "");
        }
    }

    boolean isInited() {
        return inited;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity);
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode);
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit " + activity);
        Platform.getInstance().getExitNotifier().onFailed("-1", "no exit dialog");
    }
}
