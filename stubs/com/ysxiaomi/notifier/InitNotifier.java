/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how SDK init ended.
 */
package com.ysxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
