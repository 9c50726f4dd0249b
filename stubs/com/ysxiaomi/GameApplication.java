/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: the channel's Application.
 */
package com.ysxiaomi;

import android.app.Application;
import android.util.Log;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("GameApplication", "onCreate");
    }
}
