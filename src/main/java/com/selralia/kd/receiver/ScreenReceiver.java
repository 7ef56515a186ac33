/*
 * On each broadcast it receives, scans the running tasks for one whose top and base activities
 * both belong to the app package. If such a task exists and the static CoreService.mConnection is
 * null, has no channel or has an inactive channel, it posts a ReConnectNetty event on the default
 * EventBus. The actual reconnect is left to that event's subscribers.
 */
package com.selralia.kd.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selralia.kd.eventbus.ReConnectNetty;
import com.selralia.kd.netty.CoreService;

import io.netty.buffer.ByteBuf;
import io.reactivex.netty.channel.ObservableConnection;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScreenReceiver extends BroadcastReceiver {


    private static final String MY_PKG_NAME="com.selralia.kd";
    private  boolean isAppRunning=false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("receiver","解锁");
        ObservableConnection<ByteBuf, ByteBuf> mConnection = CoreService.mConnection;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list){
            // Both activities must match, and the scan stops at the first match;
            // getRunningTasks(100) returns at most 100 tasks.
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME)&& info.baseActivity.getPackageName().equals(MY_PKG_NAME)){
                isAppRunning=true;
                break;
            }
        }
        // Ask for a Netty reconnect when the app is in front but the connection is gone
        if (isAppRunning){
            // The checks short-circuit from left to right, so getChannel() is never called on a
            // null connection.
            if(mConnection==null || mConnection.getChannel()==null || !mConnection.getChannel().isActive()){
                Log.e("receiver","Netty重连");
                EventBus.getDefault().post(new ReConnectNetty());
            }
        }

    }
}
