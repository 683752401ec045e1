// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.github.aakira.expandablelayout;

/**
 * Told as an ExpandableLinearLayout opens or closes by toggle(): onAnimationStart, then onPreOpen
 * or onPreClose; when the animation ends, onAnimationEnd, then onOpened or onClosed.
 * setExpanded tells nothing.
 */
public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
