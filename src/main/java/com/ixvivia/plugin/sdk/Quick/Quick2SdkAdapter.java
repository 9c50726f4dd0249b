/*
 * Connects the game's plugin layer to the SDK. Lifecycle hooks forward to the SDK singleton with
 * the stored Activity. User and pay requests become SDK login, logout, role-submit, pay and exit
 * calls, mostly posted to the UI thread. Results come back later through notifiers registered in
 * OnCreate, which report numeric events to the modules given by SetUserModule and SetPayModule.
 * Those modules must be set, and OnCreate must have run, before any SDK callback fires. Login and
 * switch-account successes store the user in m_CurUserInfo, and ToLogin forwards it.
 */
package com.ixvivia.plugin.sdk.Quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.BaseSdkAdapter;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.pay.InterfacePay;
import com.ixvivia.plugin.user.InterfaceUser;
import com.ysxiaomi.Payment;
import com.ysxiaomi.Platform;
import com.ysxiaomi.Sdk;
import com.ysxiaomi.User;
import com.ysxiaomi.entity.GameRoleInfo;
import com.ysxiaomi.entity.OrderInfo;
import com.ysxiaomi.entity.UserInfo;
import com.ysxiaomi.notifier.ExitNotifier;
import com.ysxiaomi.notifier.InitNotifier;
import com.ysxiaomi.notifier.LoginNotifier;
import com.ysxiaomi.notifier.LogoutNotifier;
import com.ysxiaomi.notifier.PayNotifier;
import com.ysxiaomi.notifier.SwitchAccountNotifier;
import com.ysxiaomi.utility.AppConfig;

import java.util.HashMap;

public class Quick2SdkAdapter extends BaseSdkAdapter implements InterfaceUser, InterfacePay {

    private static final String TAG = "Quick2SdkAdapter";

    /**
     * Receives init, login and logout events; stays null until SetUserModule runs.
     */
    private BaseModule m_User = null;

    private BaseModule m_Pay = null;

    /**
     * Set by a successful account switch. The next Login consumes it: it forwards m_CurUserInfo
     * without opening the SDK login, then clears the flag.
     */
    private boolean m_isSwitchAccount= false;

    /**
     * Last user reported by a login or switch-account success; ToLogin reads its UID and token.
     */
    private UserInfo m_CurUserInfo = null;

    @Override
    public void Init(Activity activity) {

        Log.i(TAG, "Init");
        // Only logs and defers to the base class; SDK setup itself happens in OnCreate.
        super.Init(activity);
    }


    /**
     * Each lifecycle hook from here down forwards to the SDK singleton with the Activity from
     * GetActivity.
     */
    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i(TAG, "OnActivityResult");
        Sdk.getInstance().onActivityResult(GetActivity(), requestCode, resultCode, data);
    }
    @Override
    public void OnResume() {
        Log.i(TAG, "OnResume");
        Sdk.getInstance().onResume(GetActivity());
    }

    @Override
    public void OnPause() {
        Log.i(TAG, "OnPause");
        Sdk.getInstance().onPause(GetActivity());
    }
    @Override
    public void OnNewIntent(Intent intent) {
        Log.i(TAG, "OnNewIntent");
        // Unlike the other hooks, this one passes only the Intent and no Activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void OnDestroy() {
        Log.i(TAG, "OnDestroy");
        Sdk.getInstance().onDestroy(GetActivity());
    }

    @Override
    public void OnStop() {

        Log.i(TAG, "OnStop");
        Sdk.getInstance().onStop(GetActivity());
    }

    @Override
    public void OnRestart() {

        Log.i(TAG, "OnRestart");
        Sdk.getInstance().onRestart(GetActivity());
    }

    @Override
    public void OnStart()
    {
        Log.i(TAG, "OnStart");
        Sdk.getInstance().onStart(GetActivity());
    }

    @Override
    public void OnCreate(Bundle savedInstanceState)
    {
        // All notifiers are registered before the SDK init below is posted, so init, login, pay
        // and exit results always find a handler.
        Log.i(TAG, "OnCreate");

        //设置初始化的回调函数
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Init Success");
                // Successful SDK init reports event 1, code 100 to the user module; a failure is
                // only logged.
                m_User.OnModuleEvent(1, 100);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i(TAG, "Init Failed");
                Log.i(TAG, message);
            }
        });
        //设置登录的回调函数
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "Login Success");
                // The user must be stored before ToLogin, because ToLogin reads the UID and token
                // from m_CurUserInfo.
                m_CurUserInfo = userInfo;
                ToLogin();
            }

            @Override
            public void onFailed(String code, String message) {
                Log.i(TAG, "Login onFailed");
                // A failure reports event 2, code 201. Success reaches event 2, code 200 through
                // ToLogin. A cancel reports nothing.
                m_User.OnModuleEvent(2, 201);
            }

            @Override
            public void onCancel() {

            }
        });

        //设置登出的回调函数
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Logout success reports event 3, code 300; a failed logout reports nothing.
                m_User.OnModuleEvent(3, 300);
            }
            @Override
            public void onFailed(String code, String message) {

            }
        });

        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "登录成功:");
                // A switch is reported to the game as a logout (event 3, code 300), not as a
                // login. When the game then calls Login, the flag makes it hand over this stored
                // user through ToLogin.
                m_isSwitchAccount = true;
                m_CurUserInfo = userInfo;
                m_User.OnModuleEvent(3, 300);
            }

            @Override
            public void onFailed(String code, String msg) {
                // If the switch fails, the current SDK user is logged out.
                User.getInstance().logout(GetActivity());
            }

            @Override
            public void onCancel() {

            }
        });

        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderID, String cpOrderID, String extrasParams) {

                // Success sends event 1, code 201 to the pay module, with type 1 and the same code
                // in the map. Failure below does the same with 202, and a cancel reports nothing.
                HashMap<String,Object> hm = new HashMap<String,Object>();
                hm.put("type", 1);
                hm.put("code", 201);
                m_Pay.OnModuleEvent(1, 201, hm);
            }

            @Override
            public void onCancel(String orderID) {}

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

                Log.d(TAG, "onFailed " + cpOrderID);

                HashMap<String,Object> hm = new HashMap<String,Object>();
                hm.put("type", 1);
                hm.put("code", 202);
                m_Pay.OnModuleEvent(1, 202, hm);
            }
        });

        //设置退出的回调函数
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A confirmed exit ends the process at once. A failed SDK exit falls back to the
                // game's own dialog in DefaultExit.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String code, String message) {
                DefaultExit();
            }
        });

        // 初始化SDK
        PluginManager.RunInGuiThread(new Runnable() {
            @Override
            public void run() {
                // When OnCreate runs on the UI thread, this init runs right away, before onCreate
                // below. Called from another thread, it is queued and may run after onCreate.
                Sdk.getInstance().init(GetActivity(),
                        "YOUR_PRODUCT_CODE",
                        "YOUR_CHANNEL_CODE");
            }
        });

        Sdk.getInstance().onCreate(GetActivity());
    }

    @Override
    public void OnBackPressed()
    {

    }

    @Override
    public void OnConfigurationChanged(Configuration newConfig)
    {

    }


    @Override
    public boolean Pay(HashMap<String, Object> ParaMap)
    {
        // Builds one order and role description from ParaMap and passes it to the SDK on the UI
        // thread. Returns true once the call is queued; the outcome arrives later through the pay
        // notifier.
        Log.i(TAG, "Pay");
        String l_url = "";
        if(ParaMap.containsKey("url"))
        {
            l_url = ParaMap.get("url").toString();
        }
        // Amount can be anything whose string form parses as an int, such as 6 or "6".
        // ProductCount and GoldCount must already be Integer objects, or the casts throw. A
        // missing required key makes get return null, so toString or unboxing throws before
        // anything reaches the SDK.
        int amount = Integer.parseInt(ParaMap.get("Amount").toString()); //充值金额
        int productCount =(Integer)ParaMap.get("ProductCount"); //数量
        String extData = ParaMap.get("ExtData").toString();//拓展数据
        String productName = ParaMap.get("ProductName").toString();//商品名字
        // The game's OrderId becomes the CP order ID sent with the order, and ChannelProductId
        // becomes the goods ID.
        String cpOrderId =ParaMap.get("OrderId").toString();//CP订单号
        int GoldCount =(Integer)ParaMap.get("GoldCount");//元宝数
        String channelProductId = ParaMap.get("ChannelProductId").toString();//商品ID
        //角色相关信息
        String roleId = ParaMap.get("RoleId").toString();//角色ID
        String roleName =ParaMap.get("RoleName").toString();//角色名字
        String roleLevel =ParaMap.get("RoleLevel").toString();//角色等级
        String zoneId = ParaMap.get("ZoneId").toString();//所在区
        String zoneName = ParaMap.get("ZoneName").toString();//区名称
        String roleBalance = ParaMap.get("RoleBalance").toString();//角色余额
        String vipLevel = ParaMap.get("VipLevel").toString();//VIP等级
        String partyName = ParaMap.get("PartyName").toString();//工会名称
        String roleCreateTime = ParaMap.get("RoleCreateTime").toString(); //角色创建时间


        //创建GameRoleInfo
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(zoneId);
        gameRoleInfo.setServerName(zoneName);
        gameRoleInfo.setGameRoleName(roleName);
        gameRoleInfo.setGameRoleID(roleId);
        gameRoleInfo.setGameUserLevel(roleLevel);
        gameRoleInfo.setVipLevel(vipLevel);
        gameRoleInfo.setGameBalance(roleBalance);
        gameRoleInfo.setPartyName(partyName);
        gameRoleInfo.setRoleCreateTime(roleCreateTime);

        //创建OrderInfo
        final OrderInfo orderInfo = new OrderInfo();
        // Only count and amount are numeric in the order; the remaining order fields are strings
        // taken from the map.
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setGoodsName(productName);
        orderInfo.setCount(productCount);
        orderInfo.setAmount(amount);
        orderInfo.setGoodsID(channelProductId);
        orderInfo.setExtrasParams(extData);

        // The info objects are final so this Runnable can capture them for the UI thread.
        PluginManager.RunInGuiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(GetActivity(), orderInfo, gameRoleInfo);
            }
        });


        return true;
    }

    @Override
    public void SetPayModule(BaseModule module)
    {
        Log.i(TAG, "SetPayModule");
        m_Pay = module;
    }

    @Override
    public int Login() {
        Log.i(TAG, "Login");
        // After an account switch, the stored user is forwarded directly and the flag cleared.
        // Otherwise the SDK login UI opens, and its notifier reports back. Always returns 0.
        if (m_isSwitchAccount) {
            ToLogin();
            m_isSwitchAccount = false;
        }
        else {
            PluginManager.RunInGuiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(GetActivity());
                }
            });
        }
        return 0;
    }

    @Override
    public int Logout() {
        Log.i(TAG, "Logout");
        PluginManager.RunInGuiThread(new Runnable() {
            @Override
            public void run() {
                // The result arrives through the logout notifier, not through this method's return
                // value.
                User.getInstance().logout(GetActivity());
            }
        });

        return 0;
    }

    @Override
    public int IsLogined() {
        Log.i(TAG, "IsLogined");
        // Always -1, like EnterPlatform, IsNeedShowUserPlatform and RealNameRegister; ShowToolBar
        // and IsNeedShowLogoutBtn always return 0. None of them touch the SDK.
        return -1;
    }

    @Override
    public int ShowToolBar(int place) {
        Log.i(TAG, "ShowToolBar");
        return 0;
    }

    @Override
    public int EnterPlatform() {
        Log.i(TAG, "EnterPlatform");
        return -1;
    }

    @Override
    public int IsNeedShowUserPlatform() {
        Log.i(TAG, "IsNeedShowUserPlatform");
        return -1;
    }

    @Override
    public int RealNameRegister() {
        Log.i(TAG, "RealNameRegister");
        return -1;
    }

    @Override
    public int AccountSwitch() {
        Log.i(TAG, "AccountSwitch");
        // Unlike Logout, this calls the SDK on the caller's thread instead of posting to the UI
        // thread.
        User.getInstance().logout(GetActivity());
        return 0;
    }

    @Override
    public int SubmitUserData(HashMap<String, String> ParaMap)
    {
        Log.i(TAG, "SubmitUserData");
        /** 角色信息  **/
        String roleId = ParaMap.get("RoleId");           //角色ID
        String roleName = ParaMap.get("RoleName");        //角色名称
        String roleLevel = ParaMap.get("RoleLevel");       //角色等级
        String zoneId = ParaMap.get("ZoneId");           //区服id
        String zoneName = ParaMap.get("ZoneName");        //服务器名称
        String roleBalance = ParaMap.get("RoleBalance");    //角色的余额
        String vipLevel = ParaMap.get("VipLevel");        //角色的VIP等级
        String roleCreateTime = ParaMap.get("RoleCreateTime");//角色的创建时间
        String partyId = ParaMap.get("PartyId");          //工会id
        String partyName = ParaMap.get("PartyName");        //工会名称
        String roleGender = ParaMap.get("RoleGender");      //性别
        String rolePower = ParaMap.get("RolePower");       //角色的战力值
        String partyRoleId = ParaMap.get("PartyRoleId");     // 工会角色id
        String partyRoleName = ParaMap.get("PartyRoleName");   //工会角色名称
        String professionId = ParaMap.get("ProfessionId");   //职业id
        String profession = ParaMap.get("Profession");     //职业名称
        String friendList = ParaMap.get("friendList");     //好友列表

        // Type selects the SDK call in the switch below. Login and LvUp submit the role with
        // false, CreateRole with true. OnChargeRequest, OnChargeSuccess and any unknown value
        // submit nothing.
        String type = ParaMap.get("Type");				 //SubmitUserData type

        //创建GameRoleInfo
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setGameBalance(roleBalance);
        gameRoleInfo.setGameRoleID(roleId);
        gameRoleInfo.setServerID(zoneId);

        gameRoleInfo.setGameUserLevel(roleLevel);
        gameRoleInfo.setServerName(zoneName);

        gameRoleInfo.setGameRoleName(roleName);
        gameRoleInfo.setRoleCreateTime(roleCreateTime);
        gameRoleInfo.setVipLevel(vipLevel);

        gameRoleInfo.setGameRoleGender(roleGender);
        gameRoleInfo.setProfessionId(professionId);//设置职业id
        gameRoleInfo.setProfession(profession);//设置职业名称
        gameRoleInfo.setGameRolePower(rolePower);
        gameRoleInfo.setPartyId(partyId);
        gameRoleInfo.setPartyName(partyName);
        gameRoleInfo.setPartyRoleId(partyRoleId);
        gameRoleInfo.setPartyRoleName(partyRoleName);
        gameRoleInfo.setFriendlist(friendList);//设置好友列表
        // The role is built on the calling thread; only the submit itself is posted to the UI
        // thread.
        Log.d(TAG, "SubmitUserData zoneName:" + zoneName + " type:" + type);
        PluginManager.RunInGuiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {

                    case "Login"://进入游戏时

                        Log.d(TAG, "enter game");
                        User.getInstance().setGameRoleInfo(GetActivity(), gameRoleInfo, false);
                        break;
                    case "LvUp"://当角色升级时
                        Log.d(TAG, "level up");
                        User.getInstance().setGameRoleInfo(GetActivity(), gameRoleInfo, false);
                        break;
                    case "CreateRole"://当创建角色时
                        Log.d(TAG, "create role");
                        User.getInstance().setGameRoleInfo(GetActivity(), gameRoleInfo, true);
                        break;
                    case "OnChargeRequest"://充值请求
                        break;
                    case "OnChargeSuccess"://充值完成
                        break;
                }
            }
        });
        return 0;
    }

    @Override
    public int ExitGame()
    {
        Log.i(TAG, "ExitGame");
        PluginManager.RunInGuiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "ExitGame ");
                // The SDK reports the user's choice through the exit notifier registered in
                // OnCreate.
                Sdk.getInstance().exit(GetActivity());
            }
        });
        return 0;
    }

    @Override
    public int IsNeedShowLogoutBtn() {return 0;}

    @Override
    public String GetInterfaceName()
    {
        Log.i(TAG, "GetInterfaceName");
        // Fixed identifier for this adapter, returned regardless of state.
        return "quick2_android";
    }

    @Override
    public void SetUserModule(BaseModule  module)
    {
        Log.i(TAG, "SetUserModule");
        m_User = module;
    }

    private void DefaultExit() {

        Log.i(TAG, "DefaultExit");
        // Reached only from the exit notifier's failure path. The Exit button kills the process;
        // Continue just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(GetActivity());
        dialog.setTitle("提示");
        //设置可点击的按钮，最多有三个(确定，取消，中立)
        dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        dialog.setNeutralButton("继续游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setMessage("是否退出游戏?");
        dialog.create().show();
    }

    private void ToLogin() {
        // Puts the stored user's UID, token, the channel type and the product code into param1 to
        // param4, then reports event 2, code 200 to the user module. m_CurUserInfo must already be
        // set by a login or switch success.
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("param1", m_CurUserInfo.getUID());
        hm.put("param2", m_CurUserInfo.getToken());
        hm.put("param3", AppConfig.getInstance().getChannelType());
        hm.put("param4", "YOUR_PRODUCT_CODE");
        m_User.OnModuleEvent(2, 200, hm);
        Log.d(TAG, "UID:" + m_CurUserInfo.getUID());
        Log.d(TAG, "ChannelType:" + AppConfig.getInstance().getChannelType());
    }
}
