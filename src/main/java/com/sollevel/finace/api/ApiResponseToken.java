package com.sollevel.finace.api;

import com.google.gson.reflect.TypeToken;
import com.sollevel.finace.model.ApiResponse;

/**
 * ApiResponse 类型 token。
 */
class ApiResponseToken extends TypeToken<ApiResponse> {
}
