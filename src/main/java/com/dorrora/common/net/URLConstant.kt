/*
 * Holds the app's base address constant, reachable without an instance.
 */
package com.dorrora.common.net

/**
 * APP地址常量类
 */
class URLConstant {

  companion object {
    const val BASE_URL_QINIU = "http://cdn.example/"
  }
}
