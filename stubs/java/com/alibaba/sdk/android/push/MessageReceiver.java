// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.MessageReceiver): the app's
// receiver of push notifications, declared in its manifest for the action RECEIVE; the push
// stand-in (noonesdk.PushServiceFactory) broadcasts each notification it fetched to it.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    /** The action a notification arrives with; its extras are "title", "summary" and "extraMap". */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    (Map<String, String>) intent.getSerializableExtra("extraMap"));
        }
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
