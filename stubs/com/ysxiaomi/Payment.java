/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: billing, which answers unpaid.
 * Only code among the tests sets paid.
 */
package com.ysxiaomi;

import android.app.Activity;
import android.util.Log;

import com.ysxiaomi.entity.GameRoleInfo;
import com.ysxiaomi.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final String TAG = "Payment";
    private static final Payment instance = new Payment();

    public static boolean paid = false;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "pay " + order.getCpOrderID() + " " + order.getGoodsID() + " " + order.getCount() + " "
                + order.getAmount());
        if (paid) {
            Platform.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(),
                    order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "not paid", "");
        }
    }
}
