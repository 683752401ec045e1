// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.api;

/**
 * The result of an alias or tag operation, handed to the app's JPushMessageReceiver. errorCode 0
 * means success; alias is the alias the operation set or read (null for tag operations, or when no
 * alias is set).
 */
public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String alias;

    public JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

    /**
     * The sequence number the caller gave with the request.
     */
    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "'}";
    }
}
