/*
 * Holds the LiveData for the car home screen, the GPS track list and the user's info, and the
 * methods that fill each one. Each method passes BaseViewModel's launch a block that builds an
 * ApiService from RetrofitManager and calls one endpoint, along with the LiveData for that call
 * and a loading flag. The three methods share no state, so they can be called in any order.
 */
package com.brarevel.tv.vm

import androidx.lifecycle.MutableLiveData
import com.brarevel.tv.api.ApiService
import com.brarevel.tv.model.CarLbsLogBean
import com.brarevel.tv.model.CarTitleBean
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.model.User
import com.dorrora.common.net.response.BaseResult
import com.dorrora.common.net.retrofit.RetrofitManager

class MainVm : BaseViewModel() {
    /**
     * Target of carHome; a new value replaces the last, so observers see only the latest home
     * response.
     */
    var mHomeData = MutableLiveData<BaseResult<CarTitleBean, MutableList<HomeTrackBean>>>()
    fun carHome(isShowLoading: Boolean) =
        launch(
            block = {
                RetrofitManager.getRetrofit().create(ApiService::class.java).carHome()
            },
            mHomeData,
            isShowLoading
        )


    var mGpsTrackListData =
        MutableLiveData<BaseResult<CarTitleBean, MutableList<CarLbsLogBean>>>()

    /**
     * isQueryByTime and gpsType default to 0, but vkey and deviceId come after them with no
     * defaults, so to use a default, callers must name the later arguments.
     */
    fun gpsTrackList(
        addDate: String,
        isQueryByTime: Int = 0,
        vkey: String?,
        deviceId: String?,
        gpsType: Int = 0,
        isShowLoading: Boolean
    ) =
        launch(
            block = {
                RetrofitManager.getRetrofit().create(ApiService::class.java)
                    .gpsTrackList(addDate, isQueryByTime, vkey, deviceId, gpsType)
            },
            mGpsTrackListData,
            isShowLoading
        )

    /**
     * BaseResult with Void as its first type parameter, filled by getMyInfo.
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
