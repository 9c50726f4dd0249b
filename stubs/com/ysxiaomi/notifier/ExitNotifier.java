/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how an exit request ended.
 */
package com.ysxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
