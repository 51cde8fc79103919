/*
 * Adds fixed headers to each request sent through this OkHttp interceptor, taking credentials from
 * BaseUser and client details from SysUtils.
 */
package com.dorrora.common.net.interceptor

import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.SysUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器，添加请求头、用户数据等
 */
class HeaderInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
      // addHeader appends, so a header of the same name that is already on the request stays
      // alongside the new one.
      val builder = chain.request()
          .newBuilder()
          .addHeader("Authorization", BaseUser.authorization)
          .addHeader("Devicetype", "1")
          .addHeader("Clientversion", SysUtils.getAppVersion())
          .addHeader("Accept-Language", SysUtils.getSystemLanguage())
          .addHeader("CompanyKey", BaseUser.companyKey)
          .addHeader("Connection", "close")

    return chain.proceed(builder.build())
  }
}
