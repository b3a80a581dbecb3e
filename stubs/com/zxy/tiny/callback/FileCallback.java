package com.zxy.tiny.callback;

/**
 * Stand-in for Tiny's file callback (the library is not served here).
 */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
