/*
 * The jobs of the plug-in, started the way a game starts them, over the com.ysxiaomi stand-in.
 * PluginManager's adapter list and the stand-in's singletons live across tests, so each test
 * starts from a signed-out user and an unpaid stand-in.
 */
package com.ixvivia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.sdk.Quick.Quick2Application;
import com.ixvivia.plugin.user.CsUser;
import com.ysxiaomi.Payment;
import com.ysxiaomi.Sdk;
import com.ysxiaomi.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each test starts the plug-in in StartGame as a game would, then drives one job through CsUser,
 * CsPay or PluginManager. It checks two things: the eventId/code strings a recording module
 * collected, and the messages the com.ysxiaomi classes logged under their tags, read back through
 * ShadowLog. StartGame saves the init events before clearing the list, so init can still be
 * checked after the reset. Unpaid puts the payment flag back after every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest
{
	/**
	 * Records each event as "eventId/code" in the order it arrives and keeps the params of the
	 * latest one. A test can then compare the whole sequence with List.of and look into the last
	 * payload.
	 */
	static class Module extends BaseModule
	{
		final List<String> events = new ArrayList<String>();
		HashMap<String, Object> last = null;

		@Override
		public void OnModuleEvent(int eventId, int code, HashMap<String, Object> params)
		{
			events.add(eventId + "/" + code);
			last = params;
		}
	}

	private Activity activity;
	private Module user = new Module();
	private Module pay = new Module();
	private List<String> initEvents;

	@Before
	public void StartGame()
	{
		// setup() runs the Activity through create, start and resume before the plug-in sees it.
		// The tests compare the Activity strings in the logs with this instance.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginManager.Init(activity);
		CsUser.GetInstance().SetUserModule(user);
		CsPay.GetInstance().SetPayModule(pay);
		// Same order as GameActivity.onCreate: the modules are set before InitSDK, so the init
		// result has somewhere to go.
		PluginManager.OnCreate(null);
		PluginManager.InitSDK();
		// Copied before the clear below, because the test body reuses user.events.
		initEvents = new ArrayList<String>(user.events);
		// Calls the SDK's logout directly to sign out any user left over from an earlier test.
		// Whatever it reports to the user module is dropped by the clear. Its "logout <activity>"
		// line under the User tag stays, and RoleDataSubmitsLoginLvUpAndCreateRole expects that
		// line first.
		User.getInstance().logout(activity);
		user.events.clear();
	}

	@After
	public void Unpaid()
	{
		// Runs after every test, so setting Payment.paid in PayPaidReports201 does not carry over
		// to later tests.
		Payment.paid = false;
	}

	/**
	 * Messages logged under the tag, oldest first. Robolectric resets ShadowLog between tests, so
	 * each test sees only its own lines and those of StartGame.
	 */
	private static List<String> Logs(String tag)
	{
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			msgs.add(item.msg);
		}
		return msgs;
	}

	/**
	 * A complete order as the pay path reads it. Amount is the String "6", while ProductCount and
	 * GoldCount are Integers. PayUnpaidReports202 expects the log "pay CP-1 gold60 1 6", which is
	 * OrderId, ChannelProductId, ProductCount and Amount.
	 */
	private static HashMap<String, Object> Order()
	{
		HashMap<String, Object> order = new HashMap<String, Object>();
		order.put("Amount", "6");
		order.put("ProductCount", 1);
		order.put("ExtData", "ext");
		order.put("ProductName", "60 gold");
		order.put("OrderId", "CP-1");
		order.put("GoldCount", 60);
		order.put("ChannelProductId", "gold60");
		order.put("RoleId", "R1");
		order.put("RoleName", "Hero");
		order.put("RoleLevel", "10");
		order.put("ZoneId", "1");
		order.put("ZoneName", "Zone One");
		order.put("RoleBalance", "0");
		order.put("VipLevel", "0");
		order.put("PartyName", "Guild");
		order.put("RoleCreateTime", "1700000000");
		return order;
	}

	/**
	 * Each setGameRoleInfo log line shows RoleId, RoleName, RoleLevel and ZoneName in that order,
	 * followed by the create flag that Type chooses.
	 */
	private static HashMap<String, String> Role(String type)
	{
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("Type", type);
		role.put("RoleId", "R1");
		role.put("RoleName", "Hero");
		role.put("RoleLevel", "10");
		role.put("ZoneName", "Zone One");
		return role;
	}

	@Test
	public void AppStartRunsGameApplication()
	{
		// Robolectric creates the Application from the manifest. The second check expects the
		// com.ysxiaomi GameApplication onCreate to have logged as well.
		assertTrue(RuntimeEnvironment.getApplication() instanceof Quick2Application);
		assertTrue(Logs("GameApplication").contains("onCreate"));
	}

	@Test
	public void InitReachesSdkAndReportsToUserModule()
	{
		// Uses initEvents because StartGame clears user.events. 1/100 is expected to be the only
		// event the user module got during start.
		assertEquals(List.of("1/100"), initEvents);
		assertTrue(Logs("Sdk").contains("onCreate " + activity));
		assertTrue(Logs("Quick2SdkAdapter").contains("Init"));
	}

	/**
	 * Each Sdk lifecycle log carries the Activity it was given, so a match on activity shows the
	 * adapter passed on the very Activity that PluginManager.Init stored. OnNewIntent logs only
	 * the intent. OnActivityResult logs the Activity and both codes but not the data.
	 */
	@Test
	public void LifecycleReachesSdkWithStoredActivity()
	{
		PluginManager.OnStart();
		PluginManager.OnResume();
		PluginManager.OnPause();
		PluginManager.OnStop();
		PluginManager.OnRestart();
		PluginManager.OnDestroy();
		Intent intent = new Intent("next");
		PluginManager.OnNewIntent(intent);
		PluginManager.OnActivityResult(7, 8, null);
		List<String> logs = Logs("Sdk");
		for (String name : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy"})
		{
			assertTrue(name, logs.contains(name + " " + activity));
		}
		assertTrue(logs.contains("onNewIntent " + intent));
		assertTrue(logs.contains("onActivityResult " + activity + " 7 8"));

		// OnBackPressed and OnConfigurationChanged must add no Sdk line. Comparing the counts
		// checks this without naming a message.
		int before = Logs("Sdk").size();
		PluginManager.OnBackPressed();
		PluginManager.OnConfigurationChanged(new Configuration());
		assertEquals(before, Logs("Sdk").size());
	}

	@Test
	public void LoginReportsUserToUserModule()
	{
		// Login returns 0, while the outcome arrives separately as event 2/200. param1 and param2
		// change from one login to the next (see AccountSwitchHandsNewUserOnWithoutSecondLogin),
		// so only their presence is checked. param3 and param4 are fixed codes.
		assertEquals(0, CsUser.GetInstance().Login());
		assertEquals(List.of("2/200"), user.events);
		assertNotNull(user.last.get("param1"));
		assertNotNull(user.last.get("param2"));
		assertEquals("YOUR_CHANNEL_CODE", user.last.get("param3"));
		assertEquals("YOUR_PRODUCT_CODE", user.last.get("param4"));
	}

	@Test
	public void LoginBeforeSdkInitFails()
	{
		// Initialising again with empty codes leaves the Sdk not initialised, so User.login
		// reports failure. Login still returns 0, and the expected list holds only the login event
		// 2/201.
		Sdk.getInstance().init(activity, "", "");
		assertEquals(0, CsUser.GetInstance().Login());
		assertEquals(List.of("2/201"), user.events);
	}

	@Test
	public void LogoutReportsOnlyWhenSignedIn()
	{
		CsUser.GetInstance().Login();
		CsUser.GetInstance().Logout();
		assertEquals(List.of("2/200", "3/300"), user.events);

		// With nobody signed in, this second Logout is expected to add no event.
		CsUser.GetInstance().Logout();
		assertEquals(List.of("2/200", "3/300"), user.events);
	}

	@Test
	public void AccountSwitchHandsNewUserOnWithoutSecondLogin()
	{
		CsUser.GetInstance().Login();
		Object first = user.last.get("param1");
		// A Login while signed in makes the SDK report a switch. It is expected to reach the
		// module only as 3/300.
		CsUser.GetInstance().Login();
		assertEquals(List.of("2/200", "3/300"), user.events);

		// The next Login is expected to deliver 2/200 with a new param1 without adding a User log
		// line, so no SDK login runs for it.
		int sdkLogins = Logs("User").size();
		CsUser.GetInstance().Login();
		assertEquals(List.of("2/200", "3/300", "2/200"), user.events);
		assertNotEquals(first, user.last.get("param1"));
		assertEquals(sdkLogins, Logs("User").size());

		assertEquals(0, CsUser.GetInstance().AccountSwitch());
		assertEquals(List.of("2/200", "3/300", "2/200", "3/300"), user.events);
	}

	@Test
	public void RoleDataSubmitsLoginLvUpAndCreateRole()
	{
		// Login and LvUp are expected to submit with the create flag false, and CreateRole with
		// true. The first User line comes from the logout in StartGame.
		CsUser.GetInstance().SubmitUserData(Role("Login"));
		CsUser.GetInstance().SubmitUserData(Role("LvUp"));
		CsUser.GetInstance().SubmitUserData(Role("CreateRole"));
		assertEquals(List.of("logout " + activity, "setGameRoleInfo R1 Hero 10 Zone One false",
				"setGameRoleInfo R1 Hero 10 Zone One false", "setGameRoleInfo R1 Hero 10 Zone One true"),
				Logs("User"));
	}

	@Test
	public void RoleDataOfOtherTypesSubmitsNothing()
	{
		// Any other Type, including the two charge types, is expected to log nothing under User.
		int before = Logs("User").size();
		CsUser.GetInstance().SubmitUserData(Role("OnChargeRequest"));
		CsUser.GetInstance().SubmitUserData(Role("OnChargeSuccess"));
		CsUser.GetInstance().SubmitUserData(Role("Other"));
		assertEquals(before, Logs("User").size());
	}

	@Test
	public void PayUnpaidReports202()
	{
		// Pay returns true even though the SDK reports failure. The failure arrives as pay event
		// 1/202, and its params repeat type 1 and code 202.
		assertTrue(CsPay.GetInstance().Pay(Order()));
		assertTrue(Logs("Payment").contains("pay CP-1 gold60 1 6"));
		assertEquals(List.of("1/202"), pay.events);
		assertEquals(1, pay.last.get("type"));
		assertEquals(202, pay.last.get("code"));
	}

	@Test
	public void PayPaidReports201()
	{
		// With paid set, the SDK reports success, which is expected to arrive as 1/201.
		Payment.paid = true;
		CsPay.GetInstance().Pay(Order());
		assertEquals(List.of("1/201"), pay.events);
		assertEquals(1, pay.last.get("type"));
		assertEquals(201, pay.last.get("code"));
	}

	@Test
	public void PayWithoutRequiredKeyThrowsBeforeSdk()
	{
		HashMap<String, Object> order = Order();
		order.remove("ProductCount");
		// fail() throws AssertionError, which the catch does not take, so the test fails if Pay
		// returns normally. The checks below show the NullPointerException comes before
		// Payment.pay logs anything or a pay event is sent.
		try
		{
			CsPay.GetInstance().Pay(order);
			fail();
		}
		catch (NullPointerException e)
		{
		}
		assertTrue(Logs("Payment").isEmpty());
		assertTrue(pay.events.isEmpty());
	}

	@Test
	public void ExitShowsGameDialogWhoseExitEndsProcess()
	{
		// Sdk.exit logs and reports failure without showing a dialog, so the dialog checked here
		// comes from the game side.
		assertEquals(0, CsUser.GetInstance().ExitGame());
		assertTrue(Logs("Sdk").contains("exit " + activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs whatever the click posted to the main looper. Only after that is the kill that
		// Robolectric records visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void ExitDialogContinueKeepsPlaying()
	{
		CsUser.GetInstance().ExitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("继续游戏", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// The neutral button is expected to close the dialog and leave the process alive.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void ChannelQueriesGiveAdapterValues()
	{
		CsUser cs = CsUser.GetInstance();
		// IsLogined gives -1 even though nobody is signed in after StartGame. The test fixes each
		// of these answers, so any change to one of them shows up here.
		assertEquals(-1, cs.IsLogined());
		assertEquals(0, cs.ShowToolBar(0));
		assertEquals(-1, cs.EnterPlatform());
		assertEquals(-1, cs.IsNeedShowUserPlatform());
		assertEquals(-1, cs.RealNameRegister());
		assertEquals(0, cs.IsNeedShowLogoutBtn());
		assertEquals("quick2_android", cs.GetInterfaceName());
	}
}
