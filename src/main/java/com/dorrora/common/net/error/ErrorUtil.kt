/*
 * Converts a failed request's exception into an ErrorResult. The second overload also records
 * which request failed, and either one swaps a null or empty message for a fixed retry prompt.
 */
package com.dorrora.common.net.error

import retrofit2.HttpException

/**
 * 封装 错误类，在这里接收错误消息，统一处理
 */
object ErrorUtil {

  /**
   * 将请求异常转换为错误结果
   */
  fun getError(e: Throwable): ErrorResult {
    val error = ErrorResult()
    // Any other exception leaves code at its default 0.
    if (e is HttpException) {
      error.code = e.code()
    }
    error.errMsg = e.message
    if (error.errMsg.isNullOrEmpty()) {
      error.errMsg = "网络请求失败，请重试"
    }
    return error
  }

  /**
   * 同时请求多个接口，知道当前错误来自哪个请求序号
   */
  fun getError(apiIndex: Int, e: Throwable): ErrorResult {
    val error = ErrorResult()
    error.index = apiIndex
    if (e is HttpException) {
      error.code = e.code()
    }
    error.errMsg = e.message
    if (error.errMsg.isNullOrEmpty()) {
      error.errMsg = "网络请求失败，请重试"
    }
    return error
  }
}
