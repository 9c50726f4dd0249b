/*
 * Where an adapter reports its events. The game implements OnModuleEvent and hands its modules
 * to CsUser and CsPay.
 */
package com.ixvivia.plugin;

import java.util.HashMap;

public abstract class BaseModule
{
	public abstract void OnModuleEvent(int eventId, int code, HashMap<String, Object> params);

	public void OnModuleEvent(int eventId, int code)
	{
		OnModuleEvent(eventId, code, new HashMap<String, Object>());
	}
}
