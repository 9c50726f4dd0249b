/*
 * Keeps a static list of SDK adapters and passes each Activity lifecycle callback to every
 * adapter, in the order they were added. Init stores the Activity, fills the list through
 * LoadSdks, and gives the Activity to each adapter. InitSDK later runs each adapter's Init with
 * that stored Activity. RunInGuiThread also uses the stored Activity, so Init must run before
 * either of them.
 */
package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.sdk.Quick.Quick2SdkAdapter;
import com.ixvivia.plugin.user.CsUser;

import java.util.ArrayList;

public class PluginManager
{

	/**
	 * Adapters in insertion order, walked front to back by every loop below. Nothing removes
	 * entries, so a second Init call adds another adapter.
	 */
	private static ArrayList<BaseSdkAdapter> g_SdkLists = new ArrayList<BaseSdkAdapter>();

	private static Activity g_Activity = null;

	public static void RunInGuiThread(Runnable r)
	{
		// Needs Init to have stored an Activity. runOnUiThread runs r at once when already on the
		// main thread; otherwise it queues r there.
		g_Activity.runOnUiThread(r);
	}
	
	public static void InitSDK()
	{
		OnInit(g_Activity);
	}
	
	public static void Init(Activity activity)
	{
		g_Activity = activity;

		// Loading comes before the loop, so the adapters just added also receive the Activity.
		LoadSdks();

		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.SetActivity(activity);
		}
	}

	public static void AddSdk(BaseSdkAdapter sdk)
	{
		g_SdkLists.add(sdk);
	}

	public static void OnInit(Activity activity)
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.Init(activity);
		}
	}

	public static void OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnActivityResult(requestCode, resultCode, data);
		}
	}

	public static void OnResume()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnResume();
		}
	}

	public static void OnPause()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnPause();
		}
	}

	public static void OnDestroy()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnDestroy();
		}
	}

	public static void OnNewIntent(Intent intent)
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnNewIntent(intent);
		}
	}

	public static void OnCreate(Bundle savedInstanceState)
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnCreate(savedInstanceState);
		}
	}

	public static void OnStop()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnStop();
		}
	}

	public static void OnStart()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnStart();
		}
	}

	public static void OnBackPressed()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnBackPressed();
		}
	}

	public static void OnRestart()
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnRestart();
		}
	}

	public static void OnConfigurationChanged(Configuration newConfig)
	{
		for (BaseSdkAdapter sdk : g_SdkLists)
		{
			sdk.OnConfigurationChanged(newConfig);
		}
	}
	
	public static void LoadSdks()
	{
		// One adapter instance serves as both the user backend and the pay backend registered
		// below.
		Quick2SdkAdapter adapter = new Quick2SdkAdapter();
		AddSdk(adapter);
		
		CsUser.GetInstance().Init(adapter);
		CsPay.GetInstance().Init(adapter);
	}
}
