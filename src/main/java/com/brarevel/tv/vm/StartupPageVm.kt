/*
 * Fetches the splash screen's background image data through ApiService and passes launch the
 * LiveData for the result, with a loading flag.
 */
package com.brarevel.tv.vm

import androidx.lifecycle.MutableLiveData
import com.brarevel.tv.api.ApiService
import com.brarevel.tv.model.SplashBean
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.net.response.BaseResult
import com.dorrora.common.net.retrofit.RetrofitManager

class StartupPageVm : BaseViewModel() {
    /**
     * The only LiveData here, filled just by splashScreenGetBgImage.
     */
    var mSplashPageData = MutableLiveData<BaseResult<Void, SplashBean>>()
    fun splashScreenGetBgImage(isShowLoading: Boolean) =
        launch(
            block = {
                RetrofitManager.getRetrofit().create(ApiService::class.java).splashScreenGetBgImage()
            },
            mSplashPageData,
            isShowLoading
        )

}
