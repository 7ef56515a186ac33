// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.CloudPushService): registering
// the device and its aliases, which the push server addresses messages to.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);
}
