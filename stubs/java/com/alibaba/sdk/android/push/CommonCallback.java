// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push), written for this project because
// no registry serves it (and its channel needs Aliyun's servers). Only what the app's code uses,
// written from its callers.
package com.alibaba.sdk.android.push;

/**
 * Answer of a cloud push call.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
