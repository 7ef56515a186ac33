// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.CloudPushService): the device's
// aliases, which the push server would address messages to.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);
}
