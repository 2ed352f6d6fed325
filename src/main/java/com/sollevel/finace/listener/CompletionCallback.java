/*
 * Callback with no arguments that signals some work has finished.
 */
package com.sollevel.finace.listener;

/**
 * 完成回调接口
 */
public interface CompletionCallback {
    void onComplete();
}
