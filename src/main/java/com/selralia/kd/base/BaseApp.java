package com.selralia.kd.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * The Application. Holds the signed-in member's model (kept in the preferences) for every screen.
 */
public class BaseApp extends BaseApplication {

    private static Context context;

    private static AppModel model;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        model = AppModel.init(context);
        initCloudChannel();
    }

    /** Starts push; MainActivity adds the member's alias ("user_" + id) that messages reach. */
    private void initCloudChannel() {
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("MyMessageReceiver", "阿里云推送初始化成功:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("MyMessageReceiver", "阿里云推送初始化失败:" + errorCode + " " + errorMessage);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static AppModel getModel() {
        return model;
    }

}
