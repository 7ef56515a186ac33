/*
 * Keeps one Netty TCP client connection open and reconnects it after it drops. start clears the
 * stopped flag and calls connServer, which retries every 5 seconds on a one-thread executor until
 * a connect succeeds. Each attempt rebuilds the event loop group, the bootstrap and the pipeline.
 * The pipeline splits inbound bytes into lines, decodes them, and forwards JSON lines whose code
 * is 0 to NettyClientController. channelInactive reconnects unless stop has run, and the static ch
 * and isonline fields are shared by every instance.
 */
package com.selralia.kd.netty;

import android.content.Context;
import android.util.Log;

import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.netty.nettybean.ConnectSuccessful;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.ReferenceCountUtil;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Socttest {

    NioEventLoopGroup group = null;
    Bootstrap bootstrap;
    /**
     * Static, so each new connection replaces the channel seen by every instance and every caller.
     */
    public static Channel ch;
    public static boolean isonline = false;
    private ScheduledExecutorService executorService;
    /**
     * Volatile because stop runs on another thread while channelInactive reads the flag on a Netty
     * event loop thread.
     */
    private volatile boolean stopped = false;

    int port;
    String host;
    String userid = null;

    BaseApplication mTApplication = null;
    Context mContext;

    public Socttest(Context mContext, int port, String host) {
        this.port = port;
        this.host = host;
        this.mContext = mContext;
    }

    public void start() {
        stopped = false;
        connServer();
    }

    public void stop() {
        Log.e("channl--->", "stop()");
        // Set before the channel is closed, so the channelInactive that the close triggers sees it
        // and does not reconnect.
        stopped = true;
        if (ch != null && ch.isOpen()) {
            ch.close();
        }
        if (executorService != null) {
            executorService.shutdown();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        isonline = false;
    }


    public void connServer() {
        // A userid of "0" disables reconnection; any other value, including null, schedules
        // attempts.
        if ("0".equals(userid)) {
            Log.e("结束重练--->", "stop()");
        } else {
            isonline = false;
            if (executorService != null) {
                executorService.shutdown();
            }
            // 每 5 秒尝试连接一次，连接成功后停止重试
            executorService = Executors.newScheduledThreadPool(1);
            // Fixed delay: the first try runs 5 s after scheduling and each later try 5 s after
            // the previous one returns. If each connect fails after 3 s, tries run at about 5, 13
            // and 21 s.
            executorService.scheduleWithFixedDelay(new Runnable() {
                boolean isConnSucc = true;

                @Override
                public void run() {
                    isConnSucc = true;
                    try {
                        if (ch != null && ch.isOpen()) {
                            ch.close();
                        }
                        System.setProperty("java.net.preferIPv4Stack", "true");
                        System.setProperty("java.net.preferIPv6Addresses", "false");

                        if (group != null) {
                            group.shutdownGracefully();
                        }
                        group = new NioEventLoopGroup();
                        bootstrap = new Bootstrap();
                        bootstrap.channel(NioSocketChannel.class);
                        bootstrap.handler(new MyClientInitializer(mContext));
                        bootstrap.group(group);
                        bootstrap.option(ChannelOption.TCP_NODELAY, true);
                        // sync() blocks this executor thread until the connect completes and
                        // rethrows a failure. That failure sets isConnSucc to false and leaves the
                        // schedule running.
                        ch = bootstrap.connect(new InetSocketAddress(host, port)).sync().channel();
                        Log.e("host", "" + host);
                        Log.e("port", "" + port);
                        System.out.println("连接服务器完成");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isConnSucc = false;
                    } finally {
                        // Shutting down the executor after a success stops further attempts; the
                        // current task still finishes.
                        if (isConnSucc && executorService != null) {
                            executorService.shutdown();
                        }

                    }
                }
            }, 5, 5, TimeUnit.SECONDS);
        }
    }


    /**
     * Agent监听
     */
    public class MyClientInitializer extends ChannelInitializer<SocketChannel> {

        private Context context;
        public MyClientHandler1 mMyClientHandler = null;

        public MyClientInitializer(Context ctx) {
            this.context = ctx;
            // A new initializer, and so a new handler, is made for each connection attempt, so no
            // handler instance is added to two channels.
            mMyClientHandler = new MyClientHandler1(context);
        }

        @Override
        protected void initChannel(SocketChannel ch) throws Exception {
            ChannelPipeline pipeline = ch.pipeline();
            // 字符串解码 和 编码
            pipeline.addLast(new StringEncoder(Charset.forName("UTF-8")));
            // 每条消息一行: TCP may split or merge them
            pipeline.addLast(new LineBasedFrameDecoder(64 * 1024));
            // Inbound frames are cut at \n or \r\n, at most 64 KiB per line, and decoded as GBK.
            // Outbound strings are encoded as UTF-8.
            pipeline.addLast(new StringDecoder(Charset.forName("GBK")));
            // Fires IdleStateEvent after 40 s without reads, 50 s without writes, or 100 s without
            // either.
            pipeline.addLast(new IdleStateHandler(40, 50, 100, TimeUnit.SECONDS));
            // 自己的逻辑Handler
            pipeline.addLast("handler", mMyClientHandler);

        }

        public class MyClientHandler1 extends SimpleChannelInboundHandler<String> {
            private Context mContext;

            public MyClientHandler1(Context context) {
                mContext = context;
            }


            @Override
            protected void channelRead0(ChannelHandlerContext ctx, String msg) throws Exception {
                System.err.println("---call服务器发的消息---msg=" + msg);
                ReferenceCountUtil.release(msg);
            }


            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                Log.e("TAG-->", "连接服务端成功：");
                super.channelActive(ctx);

                isonline = true;
                EventBus.getDefault().post(new ConnectSuccessful());
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                ctx.channel().close();
                isonline = false;
                Log.e("TAG-->", "你掉线了");

                // Reconnects unless the drop came from stop(), which relies on stopped being set
                // before the close.
                if (!stopped) {
                    connServer();
                }
                super.channelInactive(ctx);
            }

            @Override
            public void channelRead(ChannelHandlerContext ctx, Object messageList) throws Exception {
                // channelRead is overridden directly, so every decoded line lands here. A line
                // that is not a JSON object makes the JSONObject constructor throw, and Netty
                // passes that exception along the pipeline.
                String msg = new String(messageList.toString().getBytes(), "utf-8");
                Log.e("rsp_value--->", "" + msg);
                JSONObject json = new JSONObject(msg);
                // A missing code defaults to -1, so only lines with code 0 are dispatched; the
                // rest are logged and dropped.
                int code = json.optInt("code", -1);
                if (code == 0) {
                    NettyClientController.JudgeOperation(ctx, messageList.toString());

                };
            }

        }
    }
}
