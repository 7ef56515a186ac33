/*
 * Runs the client side of a line-based TCP link. connect builds a fresh RxNetty client, stores the
 * open connection in the static mConnection, announces it with ConnectSuccessful and passes each
 * received line to RxNettyClientController.JudgeOperation. sendMessage writes through whatever
 * mConnection holds, so it only works between a connect and the next loss. Errors and completion
 * both go to lost, which clears mConnection and schedules one retry. running, set in onCreate and
 * cleared in onDestroy, stops retries once the service is gone.
 */
package com.selralia.kd.netty;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.selralia.kd.eventbus.ReConnectNetty;
import com.selralia.kd.netty.nettybean.ConnectSuccessful;
import com.selralia.kd.netty.nettybean.MessageEvent;
import com.selralia.kd.request.Api;

import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.util.CharsetUtil;
import io.reactivex.netty.RxNetty;
import io.reactivex.netty.channel.ObservableConnection;
import io.reactivex.netty.client.RxClient;
import io.reactivex.netty.pipeline.PipelineConfigurator;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长连接服务: keeps the socket to the push server (Api.getSocketHost():Api.getSocketPort()) while
 * it runs. Each message is one line of JSON, both ways: the server's go to
 * RxNettyClientController.JudgeOperation (which turns them into EventBus events), and every
 * MessageEvent posted in the app is written to the server. A lost connection is tried again every
 * 5 seconds, and at once on ReConnectNetty.
 */
public class CoreService extends Service {

    private static final String TAG = "CoreService";

    /**
     * Static and shared across threads: set on the connect thread, cleared by lost and disconnect,
     * and read by sendMessage; null means no usable connection.
     */
    public static ObservableConnection<ByteBuf, ByteBuf> mConnection;

    private RxClient<ByteBuf, ByteBuf> client;
    private Subscription subscription;
    /**
     * Checked by retries and by ReConnectNetty so nothing reconnects after onDestroy.
     */
    private boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        EventBus.getDefault().register(this);
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system may recreate the service after killing it, and onCreate then
        // connects again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // running is cleared before the teardown so a pending 5-second retry does nothing.
        running = false;
        EventBus.getDefault().unregister(this);
        disconnect();
        super.onDestroy();
    }

    private synchronized void connect() {
        // Tears down any previous client first, so at most one connection is kept. connect and
        // disconnect share the lock because the timer and EventBus threads can call them at once.
        disconnect();
        client = RxNetty.createTcpClient(Api.getSocketHost(), Api.getSocketPort(), new PipelineConfigurator<ByteBuf, ByteBuf>() {
            @Override
            public void configureNewPipeline(ChannelPipeline pipeline) {
                // Splits input at line ends, so each ByteBuf below is one message without its line
                // break; a line over 65536 bytes is rejected.
                pipeline.addLast(new LineBasedFrameDecoder(64 * 1024));
            }
        });
        subscription = client.connect()
                .flatMap(new Func1<ObservableConnection<ByteBuf, ByteBuf>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ObservableConnection<ByteBuf, ByteBuf> connection) {
                        // mConnection is set before ConnectSuccessful is posted, so listeners can
                        // send straight away.
                        mConnection = connection;
                        Log.e(TAG, "连接服务端成功");
                        EventBus.getDefault().post(new ConnectSuccessful());
                        return connection.getInput().map(new Func1<ByteBuf, String>() {
                            @Override
                            public String call(ByteBuf byteBuf) {
                                return byteBuf.toString(CharsetUtil.UTF_8);
                            }
                        });
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        Log.e("rsp_value--->", msg);
                        RxNettyClientController.JudgeOperation(CoreService.this, msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "连接失败: " + throwable);
                        lost();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        Log.e(TAG, "你掉线了");
                        lost();
                    }
                });
    }

    private synchronized void disconnect() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }

    private void lost() {
        // Cleared without closing, so sendMessage drops messages until a new connection is open.
        mConnection = null;
        Observable.timer(5, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Retries only while the service runs and no other connect has succeeded in the 5
                // seconds. A failed retry calls lost again, so attempts repeat every 5 seconds.
                if (running && mConnection == null) {
                    connect();
                }
            }
        });
    }

    /**
     * 发送消息 to the server, one line each.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void sendMessage(MessageEvent messageEvent) {
        // Read once into a local, so a concurrent lost or disconnect cannot null it between the
        // check and the write.
        ObservableConnection<ByteBuf, ByteBuf> connection = mConnection;
        if (connection == null || !connection.getChannel().isActive()) {
            Log.e(TAG, "未连接, 丢弃: " + messageEvent.getMsg());
            return;
        }
        // The line break ends the message, matching the one-line-per-message framing; messages
        // sent while disconnected are not kept.
        connection.writeStringAndFlush(messageEvent.getMsg() + "\n");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void reConnect(ReConnectNetty reConnectNetty) {
        // connect drops the current connection even if it is still open and starts a new one.
        if (running) {
            connect();
        }
    }
}
