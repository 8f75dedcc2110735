// Stand-in for Alibaba Cloud push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk, not served):
// push is not rebuilt; the service only keeps the bound account and answers success.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        private String account;

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            // The callback runs before bindAccount returns; the SDK answers later, once its server
            // replies.
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String unbound = account;
            account = null;
            callback.onSuccess(unbound);
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
