package com.sollevel.finace.callback;

/**
 * 双回调接口
 */
public interface DualCallback {
    void onSuccess();
    void onFailure();
}
