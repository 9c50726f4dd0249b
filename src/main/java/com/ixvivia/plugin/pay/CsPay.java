/*
 * The game's way to the pay backend that PluginManager.LoadSdks gives to Init.
 */
package com.ixvivia.plugin.pay;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public class CsPay
{
	private static CsPay g_Instance = new CsPay();

	private InterfacePay m_Pay = null;

	public static CsPay GetInstance()
	{
		return g_Instance;
	}

	public void Init(InterfacePay pay)
	{
		m_Pay = pay;
	}

	public void SetPayModule(BaseModule module)
	{
		m_Pay.SetPayModule(module);
	}

	public boolean Pay(HashMap<String, Object> ParaMap)
	{
		return m_Pay.Pay(ParaMap);
	}
}
