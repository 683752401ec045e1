// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push), written for this project because
// no registry serves it (and its channel needs Aliyun's servers). Only what the app's code uses,
// written from its callers.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Entry point: init once, then take the push service.
 */
public class PushServiceFactory {
    private static CloudPushService service = new CloudPushService(null);

    public static synchronized void init(Context context) {
        service = new CloudPushService(context.getApplicationContext());
    }

    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
