// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.api;

/**
 * A notification as JPush's server delivers it. Here a caller (a test) builds one and hands it to
 * the receiver's onNotifyMessageArrived/onNotifyMessageOpened directly.
 */
public class NotificationMessage {
    /**
     * The extras JSON sent with the notification.
     */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
