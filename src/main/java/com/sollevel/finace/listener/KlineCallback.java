/*
 * Callback that delivers a single K-line item to its listener.
 */
package com.sollevel.finace.listener;

import com.sollevel.finace.data.KlineItem;

/**
 * K线数据回调接口
 */
public interface KlineCallback {

    void onData(KlineItem klineItem);
}
