/*
 * Shows home-track entries in a seven-column leanback grid, one page of seven at a time. initData
 * asks the view model for the home data. Its observer splits a non-empty result into pages and
 * shows the first. Clicks forwarded by CarSelectAdapter then page backward or forward through
 * mCarList, chosen by the clicked entry's carNum. The activity is also Parcelable and carries only
 * mPage.
 */
package com.brarevel.tv.activity

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.brarevel.tv.adapter.CarSelectAdapter
import com.brarevel.tv.databinding.ActivityMenuBinding
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.presenter.CarMenuPresenter
import com.brarevel.tv.util.assemblyData
import com.brarevel.tv.vm.MainVm
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.ToastUtil

@Deprecated("")
class MenuActivity() :
    BaseActivity<MainVm, ActivityMenuBinding>(), CarSelectAdapter.ActionListener, Parcelable {

    /**
     * Pages built by assemblyData with size 7. It stays empty until a successful, non-empty
     * response arrives, so paging before that fills the grid with empty lists.
     */
    private var mCarList: List<List<HomeTrackBean>> = listOf()
    /**
     * Zero-based index into mCarList of the page on screen. The previous-page branch holds it at 0
     * or above, but nothing caps it at the top.
     */
    private var mPage: Int = 0
    private var mAdapter: ArrayObjectAdapter? = null

    constructor(parcel: Parcel) : this() {
        mPage = parcel.readInt()
    }

    override fun initView() {
        v.rvCar.setNumColumns(7)
        val rowAdapter = ArrayObjectAdapter(CarMenuPresenter())
        // The field keeps the ArrayObjectAdapter used for paging, while the grid gets the bridge
        // adapter.
        mAdapter = rowAdapter
        val carSelectAdapter = CarSelectAdapter(rowAdapter)
        carSelectAdapter.setOnItemClickedListener(this)
        v.rvCar.adapter = carSelectAdapter
    }

    override fun initClick() {

    }

    override fun initData() {
        vm.carHome(
            isShowLoading = false
        )
        vm.mHomeData.observe(this) {
            if (it.errorCode == 0) {
                if (!it.results.isNullOrEmpty()) {
                    LogUtil.e("size:" + it.results.size)
                    // 每页 7 条分页
                    mCarList = assemblyData(it.results, 7)
                    // The adapter is not cleared here, so each emission inserts the first page at
                    // the front of whatever the adapter already holds. With no pages, an empty
                    // list is added.
                    mAdapter?.addAll(0, mCarList.firstOrNull() ?: listOf<HomeTrackBean>())
                }
            }
        }
    }

    override fun onItemViewClickedListener(item: HomeTrackBean, focusView: View, position: Int) {
        when (item.carNum) {
            "全部" -> {

            }

            "上一页" -> {
                // Example: on page 0, mPage drops to -1, is reset to 0 and a toast is shown, while
                // the grid is left untouched.
                mPage--
                if (mPage < 0) {
                    mPage = 0
                    ToastUtil.showText(this, "当前已是第一页")
                } else {
                    mAdapter?.clear()
                    mAdapter?.addAll(0, mCarList.getOrNull(mPage) ?: listOf<HomeTrackBean>())
                }
            }

            "下一页" -> {
                // Past the last page, getOrNull returns null, so the grid is cleared and left
                // empty. For example, with 2 pages, moving to mPage 2 shows nothing and mPage
                // keeps counting up on further clicks.
                mPage++
                mAdapter?.clear()
                mAdapter?.addAll(0, mCarList.getOrNull(mPage) ?: listOf<HomeTrackBean>())
            }
        }
    }

    override fun OnItemFocusChangedListener(
        item: HomeTrackBean,
        hasFocus: Boolean,
        focusView: View
    ) {
    }

    /**
     * Only mPage is written, and the Parcel constructor reads it back. Both sides must keep the
     * same single-int layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuActivity> {
        override fun createFromParcel(parcel: Parcel): MenuActivity {
            return MenuActivity(parcel)
        }

        override fun newArray(size: Int): Array<MenuActivity?> {
            return arrayOfNulls(size)
        }
    }

}
