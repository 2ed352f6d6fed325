package com.sollevel.finace.model;

/**
 * ApiResponse 中的详情对象（Gson）。
 */
public class DetailRecord {
}
