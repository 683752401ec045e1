// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.ups;

/**
 * The outcome of a token registration: the token (the device's registration id) and a return code,
 * 0 for success. The app only prints it.
 */
public class TokenResult {
    private final String token;
    private final int returnCode;

    TokenResult(String token, int returnCode) {
        this.token = token;
        this.returnCode = returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token='" + token + "', returnCode=" + returnCode + "}";
    }
}
