/*
 * Starts the example game under Robolectric and plays it as a player would: log in, create a
 * role, pay, log out and ask to exit. Run it with: mvn -q test -Dtest=ExampleGame
 */
package com.ixvivia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.user.CsUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

/**
 * Runs one scripted session under Robolectric. It builds GameActivity through create, start and
 * resume so that its onCreate starts the plug-in. It then drives CsUser and CsPay in the order a
 * player would, prints the exit dialog and takes the Activity down again. Nothing is asserted: the
 * output is the printed lines, together with the events that GameActivity's printing modules
 * write.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // create() has to run before any CsUser or CsPay call, because GameActivity.onCreate is
        // where the plug-in is started and the modules are set.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create().start().resume();

        CsUser.GetInstance().Login();

        HashMap<String, String> role = new HashMap<>();
        role.put("Type", "CreateRole");
        role.put("RoleId", "1001");
        role.put("RoleName", "Hero");
        role.put("RoleLevel", "1");
        role.put("ZoneName", "Zone One");
        CsUser.GetInstance().SubmitUserData(role);

        HashMap<String, Object> order = new HashMap<>();
        order.put("Amount", 6);
        order.put("ProductCount", 1);
        order.put("ExtData", "");
        order.put("ProductName", "60 gold");
        order.put("OrderId", "CP-0001");
        order.put("GoldCount", 60);
        order.put("ChannelProductId", "gold60");
        order.put("RoleId", "1001");
        order.put("RoleName", "Hero");
        order.put("RoleLevel", "1");
        order.put("ZoneId", "1");
        order.put("ZoneName", "Zone One");
        order.put("RoleBalance", "0");
        order.put("VipLevel", "0");
        order.put("PartyName", "");
        order.put("RoleCreateTime", "1700000000");
        // The return value is ignored. How the payment ended reaches the pay module that
        // GameActivity set, and that module prints it.
        CsPay.GetInstance().Pay(order);

        CsUser.GetInstance().Logout();

        CsUser.GetInstance().ExitGame();
        // getLatestAlertDialog gives null when no dialog was created, so the print below would
        // throw NullPointerException if ExitGame showed none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog shown: " + dialog.isShowing() + ", " + shadowOf(dialog).getTitle()
                + " / " + shadowOf(dialog).getMessage());

        // Runs the rest of the lifecycle, so GameActivity passes OnPause, OnStop and OnDestroy on
        // to PluginManager.
        game.pause().stop().destroy();
        System.out.println("game destroyed");
    }
}
