/*
 * Android service that owns one Socttest connection, replacing it on every start request and
 * stopping it when the service is destroyed.
 */
package com.selralia.kd.netty;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SocketService extends Service {
    Socttest mSocttest = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("onCreate()--->", "onBind(Intent intent)");
        // Returning null means the service cannot be bound and is driven only through start
        // requests.
        return null;
    }

    // 第一次创建
    @Override
    public void onCreate() {
        System.err.println("onCreate()");
        Log.e("onCreate()--->", "onCreate()");

        super.onCreate();
    }

    // 每次调用 只启动不会创建
    @Override
    public void onStart(Intent intent, int startId) {
        // The connection is set up off the main thread. Each start request reaches here through
        // the default onStartCommand.
        Thread mThread = new Thread(new Runnable() {
            public void run() {
                System.err.println("开始连接。。。");
                // 开始连接 int port, String host
                Socttest client;
                // The lock keeps concurrent starts from interleaving the stop-and-replace.
                // client.start() runs after the lock is released.
                synchronized (SocketService.this) {
                    if (mSocttest != null) {
                        mSocttest.stop();
                    }
                    // Port and host come from the system properties kd.socket.port and
                    // kd.socket.host, falling back to these defaults when unset.
                    client = mSocttest = new Socttest(SocketService.this.getApplicationContext(), Integer.getInteger("kd.socket.port", 8066), System.getProperty("kd.socket.host", "push-server.example"));
                }
                client.start();
            }
        });
        mThread.start();
        System.err.println("onStart");
    }

    // 销毁
    @Override
    public void onDestroy() {
        if (mSocttest != null) {
            mSocttest.stop();
            Log.e("停止通道----->", "onDestroy()");
            mSocttest = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
