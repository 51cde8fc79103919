/*
 * Loads the car home data and the user's info for the search screen, much as MainVm does. Each
 * method passes launch its own LiveData, an ApiService call built through RetrofitManager, and a
 * flag for whether to show loading.
 */
package com.brarevel.tv.vm

import androidx.lifecycle.MutableLiveData
import com.brarevel.tv.api.ApiService
import com.brarevel.tv.model.CarTitleBean
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.model.User
import com.dorrora.common.net.response.BaseResult
import com.dorrora.common.net.retrofit.RetrofitManager

class SearchVm : BaseViewModel() {
    var mHomeData = MutableLiveData<BaseResult<CarTitleBean, MutableList<HomeTrackBean>>>()
    fun carHome(isShowLoading: Boolean) =
        launch(
            block = {
                RetrofitManager.getRetrofit().create(ApiService::class.java).carHome()
            },
            mHomeData,
            isShowLoading
        )
    /**
     * A separate LiveData from MainVm's, so results fetched here reach only SearchVm's observers.
     */
    var mUserInfoData = MutableLiveData<BaseResult<Void, User>>()

    fun getMyInfo(isShowLoading: Boolean) =
        launch(
            block = {
                RetrofitManager.getRetrofit().create(ApiService::class.java).getMyInfo()
            },
            mUserInfoData,
            isShowLoading
        )

}
