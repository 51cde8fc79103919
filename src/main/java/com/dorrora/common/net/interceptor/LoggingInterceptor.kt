package com.dorrora.common.net.interceptor

import com.dorrora.common.utils.LogUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and url, then the status and body of its response. The body is
 * peeked, so the caller still reads it whole.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogUtil.e("--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            LogUtil.e("<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        val body = try {
            response.peekBody(MAX_BODY).string()
        } catch (e: IOException) {
            "(body unreadable: $e)"
        }
        LogUtil.e("<-- ${response.code} ${request.method} ${request.url} (${ms}ms)\n$body")
        return response
    }

    private companion object {
        const val MAX_BODY = 1024L * 1024L
    }
}
