// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory).
// There is no push service here: the service keeps the device's aliases in memory and, once
// registered, fetches the notifications queued for them from the address in the system property
// "kd.push.url" (the stand-in server's "stand-in/push"; unset, nothing is delivered) on a thread
// of its own, and broadcasts each to the app's MessageReceiver on the main thread.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One static LocalPushService backs every call, so aliases and the poller outlive a single test:
 * register clears the aliases and starts the daemon poller only the first time. Every 300 ms the
 * poller joins the aliases with commas and fetches their queue; failures are only logged. Each
 * notification is posted to the main looper, and its broadcast is dropped if init or register has
 * replaced the context in the meantime.
 */
public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        /** How often the queued notifications are fetched, in milliseconds. */
        private static final long POLL_MS = 300;

        private final Set<String> aliases = new LinkedHashSet<>();
        private volatile Context context;
        private Thread poller;

        /** A start of the app: it delivers to this app, for the aliases the app adds from now on. */
        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            this.context = context.getApplicationContext();
            aliases.clear();
            if (poller == null) {
                poller = new Thread(this::poll, "push-stand-in");
                poller.setDaemon(true);
                poller.start();
            }
            if (callback != null) {
                callback.onSuccess("registered");
            }
        }

        @Override
        public synchronized void addAlias(String alias, CommonCallback callback) {
            if (alias == null || alias.isEmpty()) {
                if (callback != null) {
                    callback.onFailed("ALIAS_EMPTY", "the alias is empty");
                }
                return;
            }
            aliases.add(alias);
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }

        @Override
        public synchronized void removeAlias(String alias, CommonCallback callback) {
            aliases.remove(alias);
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }

        private void poll() {
            while (true) {
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                String url = System.getProperty("kd.push.url");
                String list;
                synchronized (this) {
                    list = String.join(",", aliases);
                }
                if (url == null || list.isEmpty()) {
                    continue;
                }
                try {
                    deliver(fetch(url, list));
                } catch (IOException | JSONException e) {
                    Log.w("PushServiceFactory", "push fetch failed: " + e);
                }
            }
        }

        private static JSONArray fetch(String url, String aliases) throws IOException, JSONException {
            HttpURLConnection c = (HttpURLConnection) new URL(url + "?aliases="
                    + URLEncoder.encode(aliases, "UTF-8")).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("data");
            } finally {
                c.disconnect();
            }
        }

        private void deliver(JSONArray list) throws JSONException {
            Context app = context;
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject n = list.getJSONObject(i);
                JSONObject extras = n.optJSONObject("extras");
                HashMap<String, String> extraMap = new HashMap<>();
                for (Iterator<String> k = extras == null ? null : extras.keys(); k != null && k.hasNext(); ) {
                    String key = k.next();
                    extraMap.put(key, extras.getString(key));
                }
                Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                        .putExtra("title", n.optString("title"))
                        .putExtra("summary", n.optString("summary"))
                        .putExtra("extraMap", extraMap);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (context == app) {
                        app.sendBroadcast(intent);
                    }
                });
            }
        }
    }
}
