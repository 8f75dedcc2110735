// Stand-in for Alibaba Cloud push's CloudPushService (com.alibaba.sdk.android.push, not served).
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
