/*
 * The example's game: starts the plug-in the way a game does and forwards each Activity callback
 * to PluginManager. Its modules print every event they receive.
 */
package com.ixvivia.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.user.CsUser;

import java.util.HashMap;

/**
 * Hosts the plug-in the way a game would. onCreate starts it and installs one printing module for
 * each backend. Every other lifecycle override first calls the Activity's super method, then the
 * PluginManager method of the same name with the same arguments. ExampleGame drives this Activity.
 */
public class GameActivity extends Activity {

    /**
     * Turns every event it receives into one line of standard output. The name tells user events
     * apart from pay events. params is printed through HashMap.toString, so an event sent through
     * the two-argument OnModuleEvent prints as {}.
     */
    static class PrintModule extends BaseModule {
        private final String name;

        PrintModule(String name) {
            this.name = name;
        }

        @Override
        public void OnModuleEvent(int eventId, int code, HashMap<String, Object> params) {
            System.out.println(name + " module: event " + eventId + ", code " + code + ", params " + params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. SetUserModule and SetPayModule dereference the backend that CsUser
        // and CsPay hold, which is null until their Init runs, so the plug-in must be started
        // first. InitSDK comes after the modules are set so that the init result has a module to
        // reach; PluginJobsTest expects event 1/100 there.
        PluginManager.Init(this);
        CsUser.GetInstance().SetUserModule(new PrintModule("user"));
        CsPay.GetInstance().SetPayModule(new PrintModule("pay"));
        PluginManager.OnCreate(savedInstanceState);
        PluginManager.InitSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PluginManager.OnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginManager.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginManager.OnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PluginManager.OnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PluginManager.OnRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.OnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PluginManager.OnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginManager.OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PluginManager.OnBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PluginManager.OnConfigurationChanged(newConfig);
    }
}
