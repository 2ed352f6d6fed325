/*
 * Callback with no arguments that signals some work has failed.
 */
package com.sollevel.finace.listener;

/**
 * 失败回调接口
 */
public interface FailureCallback {
    void onFailure();
}
