package com.brarevel.tv.activity

import android.content.Intent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.brarevel.tv.adapter.KeyBoardAdapter
import com.brarevel.tv.adapter.SearchSelectAdapter
import com.brarevel.tv.databinding.ActivitySearchBinding
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.presenter.KeyboardPresenter
import com.brarevel.tv.presenter.SearchSelectPresenter
import com.brarevel.tv.util.searchList
import com.brarevel.tv.vm.SearchVm
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.ConfigSpKey
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.utils.SharePreferenceUtil
import com.dorrora.common.utils.ToastUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * 车辆搜索: the cars are fetched once and indexed with pinyin (searchList), then filtered locally
 * by the keyword typed on the on-screen keyboard.
 */
class SearchActivity : BaseActivity<SearchVm, ActivitySearchBinding>(),
    KeyBoardAdapter.ActionListener, SearchSelectPresenter.ActionListener {

    private var sp: SharePreferenceUtil? = null
    private var mCarAdapter: ArrayObjectAdapter? = null
    private var mCarList: MutableList<HomeTrackBean> = ArrayList()
    private var mKeyword = ""

    override fun initView() {
        sp = SharePreferenceUtil.getInstance()
        // A-Z then 0-9: 36 keys in 6 rows of 6.
        val keys = ('A'..'Z').map { it.toString() } + ('0'..'9').map { it.toString() }
        val keyAdapter = ArrayObjectAdapter(KeyboardPresenter())
        keyAdapter.addAll(0, keys)
        val keyBoardAdapter = KeyBoardAdapter(keyAdapter)
        keyBoardAdapter.setOnItemClickedListener(this)
        v.keyboard.setNumColumns(6)
        v.keyboard.setVerticalSpacing(DpUtil.dp2px(4))
        v.keyboard.setHorizontalSpacing(DpUtil.dp2px(4))
        v.keyboard.adapter = keyBoardAdapter

        val presenter = SearchSelectPresenter()
        presenter.setOnActionListener(this)
        mCarAdapter = ArrayObjectAdapter(presenter)
        v.rvCar.adapter = SearchSelectAdapter(mCarAdapter!!)
        showResult()
        v.keyboard.requestFocus()
    }

    override fun initClick() {
        v.btnDelete.setOnClickListener {
            if (mKeyword.isNotEmpty()) {
                mKeyword = mKeyword.dropLast(1)
                showResult()
            }
        }
        v.btnClear.setOnClickListener {
            mKeyword = ""
            showResult()
        }
    }

    override fun initData() {
        vm.mHomeData.observe(this) {
            when (it.errorCode) {
                0 -> {
                    mCarList = it.results ?: ArrayList()
                    // Fills pingYinName of every car, which the keyword is matched against.
                    searchList(mCarList)
                    showResult()
                }
                999 -> {
                    // The stored company no longer matches: refresh the user, then fetch again.
                    ToastUtil.showTextApi(this, it.errorStr, it.errorCode)
                    vm.getMyInfo(false)
                }
            }
        }
        vm.mUserInfoData.observe(this) {
            if (it.errorCode == 0) {
                val user = it.results
                BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, false)
                BaseUser.companyKey = user.companyKey
                sp?.setValue(ConfigSpKey.COMPANYKEY, user.companyKey)
                vm.carHome(true)
            }
        }
        vm.carHome(true)
    }

    /**
     * Shows the keyword and the cars whose pingYinName contains it, ignoring case. An empty
     * keyword matches every car; with no match tv_empty replaces the list.
     */
    private fun showResult() {
        v.tvKeyword.text = mKeyword
        // The hint is shown only while nothing has been typed.
        v.tvKeywordDes.visibility = if (mKeyword.isEmpty()) View.VISIBLE else View.INVISIBLE
        val result = mCarList.filter {
            mKeyword.isEmpty() || it.pingYinName?.contains(mKeyword, ignoreCase = true) == true
        }
        mCarAdapter?.clear()
        mCarAdapter?.addAll(0, result)
        v.tvEmpty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        v.rvCar.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onItemViewClickedListener(item: String) {
        mKeyword += item
        showResult()
    }

    override fun onTrajectoryClickListener(item: HomeTrackBean) {
        val intent = Intent(this, VehicleTrackActivity::class.java)
        intent.putExtra("vkey", item.vkey)
        intent.putExtra("deviceId", item.deviceId)
        startActivity(intent)
    }

    override fun onTrackClickListener(item: HomeTrackBean) {
        // MainActivity.onEvent(HomeTrackBean) centres the map on the car and follows it.
        EventBus.getDefault().post(item)
        finish()
    }
}
