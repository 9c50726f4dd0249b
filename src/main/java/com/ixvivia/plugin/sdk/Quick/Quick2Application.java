/*
 * Application class that only defers to GameApplication's own startup.
 */
package com.ixvivia.plugin.sdk.Quick;

import com.ysxiaomi.GameApplication;

public class Quick2Application extends GameApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
