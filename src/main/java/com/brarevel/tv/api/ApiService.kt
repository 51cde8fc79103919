/*
 * Declares the Retrofit HTTP endpoints the TV app calls for login, version and splash checks, QR
 * and WeChat login, car lists and GPS tracks. Each call returns a BaseResult parameterised by two
 * model types. All but one are suspend functions for coroutine callers. carHomeDialog returns an
 * RxJava Observable instead. Defaults such as isTv = 1, deviceType = 1 and gpsType = 0 let callers
 * omit those query values.
 */
package com.brarevel.tv.api

import com.brarevel.tv.model.CarLbsLogBean
import com.brarevel.tv.model.CarTitleBean
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.model.LoginBean
import com.brarevel.tv.model.LoginHeadBean
import com.brarevel.tv.model.LoginWxHeadBean
import com.brarevel.tv.model.QRBean
import com.brarevel.tv.model.SplashBean
import com.brarevel.tv.model.VersionBean
import com.brarevel.tv.model.WeChatBean
import com.dorrora.common.model.User
import com.dorrora.common.net.response.BaseResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Mobile, password and type are sent as URL query parameters of a GET, and the result types
     * match those of qrLogin.
     */
    @GET("User/login")
    suspend fun login(
        @Query("mobile") mobile: String,
        @Query("password") password: String,
        @Query("type") type: Int
    ): BaseResult<LoginHeadBean, LoginBean>

    @GET("System/versionCheckVersison")
    suspend fun versionCheckVersion(
        @Query("isTv") isTv: Int = 1
    ): BaseResult<Void, VersionBean>


    @GET("System/splashScreenGetBgImage")
    suspend fun splashScreenGetBgImage(
        @Query("isTv") isTv: Int = 1
    ): BaseResult<Void, SplashBean>

    /**
     * FormUrlEncoded makes Retrofit send qrKey in a form-encoded POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("User/qrLogin")
    suspend fun qrLogin(
        @Field("qrKey") qrKey: String
    ): BaseResult<LoginHeadBean, LoginBean>

    @GET("User/getQrKey")
    suspend fun getQrKey(
        @Query("deviceType") deviceType: Int = 1
    ): BaseResult<Void, QRBean>


    @GET("Link/carHome")
    suspend fun carHome(
        @Query("gpsType") gpsType: Int = 0
    ): BaseResult<CarTitleBean, MutableList<HomeTrackBean>>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null vkey or
     * deviceId is not sent.
     */
    @GET("Link/gpsTrackList")
    suspend fun gpsTrackList(
        @Query("addDate") addDate: String,
        @Query("isQueryByTime") isQueryByTime: Int = 0,
        @Query("vkey") vkey: String?,
        @Query("deviceId") deviceId: String?,
        @Query("gpsType") gpsType: Int = 0
    ): BaseResult<CarTitleBean, MutableList<CarLbsLogBean>>


    @GET("System/tvChatWebLogin")
    suspend fun tvChatWebLogin(): BaseResult<Void, WeChatBean>

    /**
     * Same path as carHome but wrapped in an Observable, so callers such as MenuDialogFragment can
     * subscribe instead of suspending.
     */
    @GET("Link/carHome")
    fun carHomeDialog(
        @Query("gpsType") gpsType: Int = 0
    ): Observable<BaseResult<CarTitleBean, List<HomeTrackBean>>>


    @GET("User/getMyInfo")
    suspend fun getMyInfo(): BaseResult<Void, User>

    @GET("System/weChatAppLogin")
    suspend fun weChatAppLogin(
        @Query("code") code: String
    ): BaseResult<LoginWxHeadBean, User>

}
