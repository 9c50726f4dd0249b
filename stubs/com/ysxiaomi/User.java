/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: signs users in and out and takes
 * role data. A login while a user is signed in switches to a new user.
 */
package com.ysxiaomi;

import android.app.Activity;
import android.util.Log;

import com.ysxiaomi.entity.GameRoleInfo;
import com.ysxiaomi.entity.UserInfo;

import java.util.UUID;

/**
 * login refuses until Sdk is initialised. Otherwise it creates a new random user, and it reports a
 * switch if someone was already signed in. logout fails when nobody is signed in.
 */
public class User {
    private static final String TAG = "User";
    private static final User instance = new User();

    private UserInfo current = null;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Log.i(TAG, "login " + activity);
        if (!Sdk.getInstance().isInited()) {
            Platform.getInstance().getLoginNotifier().onFailed("-1", "sdk not initialized");
            return;
        }
        boolean switching = current != null;
        current = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        if (switching) {
            Platform.getInstance().getSwitchAccountNotifier().onSuccess(current);
        } else {
            Platform.getInstance().getLoginNotifier().onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout " + activity);
        if (current == null) {
            Platform.getInstance().getLogoutNotifier().onFailed("-1", "nobody signed in");
            return;
        }
        current = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(TAG, "setGameRoleInfo " + role.getGameRoleID() + " " + role.getGameRoleName() + " "
                + role.getGameUserLevel() + " " + role.getServerName() + " " + isCreate);
    }
}
