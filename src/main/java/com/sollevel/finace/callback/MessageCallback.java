/*
 * Callback that hands one string result to its listener.
 */
package com.sollevel.finace.callback;

/**
 * 字符串结果回调接口
 */
public interface MessageCallback {
    void onResult(String message);
}
