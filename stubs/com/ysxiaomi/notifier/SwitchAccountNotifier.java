/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how an account switch ended.
 */
package com.ysxiaomi.notifier;

import com.ysxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
