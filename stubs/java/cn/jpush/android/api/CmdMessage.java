// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.api;

/**
 * The result of an SDK command. The app only logs it, so it carries nothing.
 */
public class CmdMessage {
}
