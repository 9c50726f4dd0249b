/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: keeps the notifiers that the other
 * stand-in classes report through.
 */
package com.ysxiaomi;

import com.ysxiaomi.notifier.ExitNotifier;
import com.ysxiaomi.notifier.InitNotifier;
import com.ysxiaomi.notifier.LoginNotifier;
import com.ysxiaomi.notifier.LogoutNotifier;
import com.ysxiaomi.notifier.PayNotifier;
import com.ysxiaomi.notifier.SwitchAccountNotifier;

/**
 * Holds one notifier of each kind. Sdk, User and Payment read them through package-private
 * getters, each null until its setter runs, so a report made before that throws
 * NullPointerException.
 */
public class Platform {
    private static final Platform instance = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    InitNotifier getInitNotifier() {
        return initNotifier;
    }

    LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    PayNotifier getPayNotifier() {
        return payNotifier;
    }

    ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
