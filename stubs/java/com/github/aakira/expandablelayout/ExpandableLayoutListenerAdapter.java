// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.github.aakira.expandablelayout;

/**
 * ExpandableLayoutListener that ignores every call, for listeners that want only some of them.
 */
public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }
}
