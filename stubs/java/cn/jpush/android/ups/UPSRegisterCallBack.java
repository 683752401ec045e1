// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.ups;

/**
 * Answer of {@link JPushUPSManager#registerToken}.
 */
public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
