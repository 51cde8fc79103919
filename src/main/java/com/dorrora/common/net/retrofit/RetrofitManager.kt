/*
 * Lazily builds one shared Retrofit instance and hands out service proxies from it. getRetrofit
 * creates the instance on its first call, using an OkHttp client from getClient that carries the
 * persistent cookie jar and both interceptors. create<T> goes through getRetrofit, so the first
 * service creation triggers all of this setup.
 */
package com.dorrora.common.net.retrofit

import com.dorrora.common.CommonApp
import com.dorrora.common.net.interceptor.HeaderInterceptor
import com.dorrora.common.net.interceptor.LoggingInterceptor
import com.dorrora.common.utils.BaseConfig
import com.dorrora.common.utils.Tools
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 60L
    private const val WRITE_TIMEOUT = 60L
    /**
     * Cookies are cached in memory and persisted through SharedPreferences. CommonApp.instance
     * must therefore be ready when this object is first touched.
     */
    private var cookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(CommonApp.instance)
    )
    private var mRetrofit: Retrofit? = null
    private fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    fun getRetrofit(): Retrofit {
        if (null == mRetrofit) {
            mRetrofit = Retrofit.Builder()
                .baseUrl("${if (Tools.IsDebug()) "http" else "https"}://${BaseConfig.API_HOST()}/")
                .validateEagerly(true)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                ))
                .client(getClient())
                .build()
        }
        return mRetrofit!!
    }


    inline fun <reified T> create(): T =
        getRetrofit().create(T::class.java)
}
