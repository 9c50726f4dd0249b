/*
 * The game's way to the user backend that PluginManager.LoadSdks gives to Init.
 */
package com.ixvivia.plugin.user;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

/**
 * Forwards each user call, and its return value unchanged, to the InterfaceUser given to Init. One
 * shared instance is created when the class loads, so every caller reaches the same backend.
 */
public class CsUser
{
	private static CsUser g_Instance = new CsUser();

	/**
	 * Null until Init runs, and every method dereferences it, SetUserModule included. Any call
	 * made before Init therefore throws NullPointerException.
	 */
	private InterfaceUser m_User = null;

	public static CsUser GetInstance()
	{
		return g_Instance;
	}

	public void Init(InterfaceUser user)
	{
		m_User = user;
	}

	public void SetUserModule(BaseModule module)
	{
		m_User.SetUserModule(module);
	}

	public int Login()
	{
		return m_User.Login();
	}

	public int Logout()
	{
		return m_User.Logout();
	}

	public int IsLogined()
	{
		return m_User.IsLogined();
	}

	public int EnterPlatform()
	{
		return m_User.EnterPlatform();
	}

	public int IsNeedShowUserPlatform()
	{
		return m_User.IsNeedShowUserPlatform();
	}

	public int RealNameRegister()
	{
		return m_User.RealNameRegister();
	}

	public int AccountSwitch()
	{
		return m_User.AccountSwitch();
	}

	public int ShowToolBar(int place)
	{
		return m_User.ShowToolBar(place);
	}

	/**
	 * The map is handed on as it is; which keys matter is up to the InterfaceUser behind it.
	 */
	public int SubmitUserData(HashMap<String, String> ParaMap)
	{
		return m_User.SubmitUserData(ParaMap);
	}

	public int ExitGame()
	{
		return m_User.ExitGame();
	}

	public int IsNeedShowLogoutBtn()
	{
		return m_User.IsNeedShowLogoutBtn();
	}

	public String GetInterfaceName()
	{
		return m_User.GetInterfaceName();
	}
}
