/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how a logout ended.
 */
package com.ysxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
