/*
 * Runs the login screen's network calls. Each method builds an ApiService from RetrofitManager's
 * Retrofit inside a lambda, then passes that lambda, one of the six LiveData fields and the
 * loading flag to the inherited launch. Callers observe the fields for outcomes. The class keeps
 * no other state.
 */
package com.brarevel.tv.vm

import androidx.lifecycle.MutableLiveData
import com.brarevel.tv.api.ApiService
import com.brarevel.tv.model.LoginBean
import com.brarevel.tv.model.LoginHeadBean
import com.brarevel.tv.model.LoginWxHeadBean
import com.brarevel.tv.model.QRBean
import com.brarevel.tv.model.VersionBean
import com.brarevel.tv.model.WeChatBean
import com.brarevel.tv.util.HaoUtility
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.model.User
import com.dorrora.common.net.response.BaseResult
import com.dorrora.common.net.retrofit.RetrofitManager

class LoginVm : BaseViewModel() {
    var mQRData: MutableLiveData<BaseResult<Void, QRBean>> = MutableLiveData()
    var mWxParamData: MutableLiveData<BaseResult<Void, WeChatBean>> = MutableLiveData()
    /**
     * Both qrLogin and login write to this field, so a result here does not show which of the two
     * paths produced it.
     */
    var mUserLoginData: MutableLiveData<BaseResult<LoginHeadBean, LoginBean>> = MutableLiveData()
    /**
     * WeChat login uses a LoginWxHeadBean head and a User body, unlike the LoginHeadBean and
     * LoginBean pair in mUserLoginData.
     */
    var mUserLoginWxData: MutableLiveData<BaseResult<LoginWxHeadBean, User>> = MutableLiveData()
    var mUserInfoData: MutableLiveData<BaseResult<Void, User>> = MutableLiveData()
    var mVersionData: MutableLiveData<BaseResult<Void, VersionBean>> = MutableLiveData()

    fun getQrKey(isShowLoading: Boolean) {
        launch({
            RetrofitManager.getRetrofit().create(ApiService::class.java).getQrKey()
        }, mQRData, isShowLoading)
    }

    fun tvChatWebLogin(isShowLoading: Boolean) {
        launch({
            RetrofitManager.getRetrofit().create(ApiService::class.java).tvChatWebLogin()
        }, mWxParamData, isShowLoading)
    }

    /**
     * The key comes from the caller; this method does not read mQRData itself.
     */
    fun qrLogin(qrKey: String, isShowLoading: Boolean) {
        launch({
            RetrofitManager.getRetrofit().create(ApiService::class.java).qrLogin(qrKey)
        }, mUserLoginData, isShowLoading)
    }

    /**
     * The password is not sent as typed: it goes through HaoUtility.encodeMD5String first, and the
     * fixed 1 is passed unchanged as the third argument.
     */
    fun login(mobile: String, password: String, isShowLoading: Boolean) {
        launch({
            RetrofitManager.getRetrofit().create(ApiService::class.java)
                .login(mobile, HaoUtility.encodeMD5String(password), 1)
        }, mUserLoginData, isShowLoading)
    }

    fun weChatAppLogin(code: String, isShowLoading: Boolean) {
        launch({
            RetrofitManager.getRetrofit().create(ApiService::class.java).weChatAppLogin(code)
        }, mUserLoginWxData, isShowLoading)
    }

    fun getMyInfo(isShowLoading: Boolean) {
        launch({ RetrofitManager.getRetrofit().create(ApiService::class.java).getMyInfo() }
            , mUserInfoData, isShowLoading)
    }

    fun versionCheckVersion(isShowLoading: Boolean) {
        launch({ RetrofitManager.getRetrofit().create(ApiService::class.java).versionCheckVersion(1) }
            , mVersionData, isShowLoading)
    }
}
