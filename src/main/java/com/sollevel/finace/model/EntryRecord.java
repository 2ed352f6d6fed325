package com.sollevel.finace.model;

/**
 * ApiResponse 中的条目对象（Gson）。
 */
public class EntryRecord {
}
