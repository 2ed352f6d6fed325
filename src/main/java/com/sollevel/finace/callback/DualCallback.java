/*
 * Callback that passes the fields of a chosen quote to its listener.
 */
package com.sollevel.finace.callback;

/**
 * 双回调接口
 */
public interface DualCallback {
    /**
     * Every value, prices included, arrives as a string.
     */
    void onQuoteSelected(String code, String name, String selected, String ex, String decimal, String last, String open, String high, String low, String lastclose, String updown, String updownrate, String time, String p_start, String p_middle, String p_end, String p_draw);
}
