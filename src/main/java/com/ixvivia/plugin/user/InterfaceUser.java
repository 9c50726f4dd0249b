/*
 * The user calls that an adapter serves to the game through CsUser.
 */
package com.ixvivia.plugin.user;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public interface InterfaceUser
{
	int Login();

	int Logout();

	int IsLogined();

	int ShowToolBar(int place);

	int EnterPlatform();

	int IsNeedShowUserPlatform();

	int RealNameRegister();

	int AccountSwitch();

	int SubmitUserData(HashMap<String, String> ParaMap);

	int ExitGame();

	int IsNeedShowLogoutBtn();

	String GetInterfaceName();

	void SetUserModule(BaseModule module);
}
