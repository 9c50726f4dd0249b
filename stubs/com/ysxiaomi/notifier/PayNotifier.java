/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: told how a payment ended.
 */
package com.ysxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extrasParams);

    void onCancel(String orderID);

    void onFailed(String cpOrderID, String message, String trace);
}
