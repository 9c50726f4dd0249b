/*
 * Base of the adapters that PluginManager keeps. It stores the Activity given by SetActivity or
 * Init; each adapter handles the lifecycle hooks that PluginManager passes on.
 */
package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class BaseSdkAdapter
{
	private Activity m_Activity = null;

	public void SetActivity(Activity activity)
	{
		m_Activity = activity;
	}

	public Activity GetActivity()
	{
		return m_Activity;
	}

	public void Init(Activity activity)
	{
		m_Activity = activity;
	}

	public abstract void OnActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void OnResume();

	public abstract void OnPause();

	public abstract void OnDestroy();

	public abstract void OnNewIntent(Intent intent);

	public abstract void OnCreate(Bundle savedInstanceState);

	public abstract void OnStop();

	public abstract void OnStart();

	public abstract void OnBackPressed();

	public abstract void OnRestart();

	public abstract void OnConfigurationChanged(Configuration newConfig);
}
