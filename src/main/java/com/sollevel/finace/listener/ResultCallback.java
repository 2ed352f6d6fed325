/*
 * Callback that reports one string result to its listener.
 */
package com.sollevel.finace.listener;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    void onResult(String result);
}
