// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project because no registry
// serves it. Only what the app's code uses, written from its callers.
package com.kongzue.dialog.interfaces;

/**
 * Told which BottomMenu item was tapped: its text and its index in the list given to show.
 */
public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
