// Stand-in for Tiny (com.zxy.tiny), written for this project because no registry serves it. Only
// what the app's code uses, written from its callers.
package com.zxy.tiny.callback;

/**
 * Answer of a batch file compression: the output paths, in the order of the sources, on success;
 * the cause on failure.
 */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
