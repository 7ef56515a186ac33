package com.selralia.kd.receiver;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.selralia.kd.beans.OrderEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The push receiver. An order notification carries the changed order's service in "type" (1 taxi,
 * 2 express, 5 freight, 6 designated driver, ...); the open order screens read their order again.
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d("MyMessageReceiver", "收到通知:" + title + "," + summary + "," + extraMap);
        if (extraMap != null && extraMap.get("type") != null) {
            EventBus.getDefault().post(new OrderEvent(Integer.parseInt(extraMap.get("type"))));
        }
    }
}
