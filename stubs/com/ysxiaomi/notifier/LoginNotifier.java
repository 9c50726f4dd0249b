/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how a login ended.
 */
package com.ysxiaomi.notifier;

import com.ysxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
