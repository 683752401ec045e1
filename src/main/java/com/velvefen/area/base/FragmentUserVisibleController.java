package com.velvefen.area.base;

import androidx.fragment.app.Fragment;

/**
 * Works out whether a fragment is really in front of the user: resumed, with a true user-visible
 * hint, and not inside a parent fragment that is itself hidden. A fragment told to show while its
 * parent is hidden keeps its hint false and waits; when the parent shows, its waiting children
 * show, and when the parent hides, its showing children hide and wait again. Each change is
 * reported through UserVisibleCallback.onVisibleToUserChanged.
 */
public class FragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback callback;
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Called from onResume: a fragment whose hint is true becomes visible now, unless its parent is
     * hidden, in which case it waits for the parent.
     */
    public void resume() {
        if (fragment.getUserVisibleHint()) {
            Fragment parent = fragment.getParentFragment();
            if (parent != null && !parent.getUserVisibleHint()) {
                callback.setWaitingShowToUser(true);
                callback.callSuperSetUserVisibleHint(false);
                return;
            }
            callback.onVisibleToUserChanged(true, true);
        }
    }

    /**
     * Called from onPause: a fragment whose hint is true stops being visible now.
     */
    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(false, true);
        }
    }

    /**
     * Called after the fragment's own hint was set. The change is reported at once only while the
     * fragment is resumed; otherwise resume() reports it later.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Fragment parent = fragment.getParentFragment();
        if (isVisibleToUser && parent != null && !parent.getUserVisibleHint()) {
            // The parent is hidden, so this fragment cannot be seen yet: it waits for the parent
            // and its hint goes back to false.
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
            return;
        }

        if (fragment.isResumed()) {
            callback.onVisibleToUserChanged(isVisibleToUser, false);
        }

        // Children follow the parent. The child fragment manager exists only while attached.
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof UserVisibleCallback)) {
                continue;
            }
            UserVisibleCallback childCallback = (UserVisibleCallback) child;
            if (isVisibleToUser) {
                if (childCallback.isWaitingShowToUser()) {
                    childCallback.setWaitingShowToUser(false);
                    child.setUserVisibleHint(true);
                }
            } else if (childCallback.isVisibleToUser()) {
                child.setUserVisibleHint(false);
                childCallback.setWaitingShowToUser(true);
            }
        }
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public boolean isVisibleToUser() {
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    /**
     * Implemented by the fragment that owns the controller.
     */
    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        /**
         * Sets the platform hint without going back through the controller.
         */
        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        /**
         * invokeInResumeOrPause is true when the change comes from onResume or onPause rather than
         * from a hint change.
         */
        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
