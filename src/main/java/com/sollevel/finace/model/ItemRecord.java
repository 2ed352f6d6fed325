package com.sollevel.finace.model;

/**
 * ApiResponse 中的列表项对象（Gson）。
 */
public class ItemRecord {
}
