/*
 * Shows a full-screen car picker dialog. getData fetches the car list once through carHomeDialog
 * and groups it with assemblyData2, and one group at a time fills a six-column grid. mPage,
 * mMaxPage and mCarList are shared between getData and the Up and Down buttons, which clamp mPage
 * and swap the adapter's contents. Presenter callbacks either open VehicleTrackActivity for a car
 * or hand it to the host's ActionListener. Other buttons open search, post a logout event or
 * report "all". The pending request is disposed in onDestroyView.
 */
package com.brarevel.tv.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.ArrayObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.activity.SearchActivity
import com.brarevel.tv.activity.VehicleTrackActivity
import com.brarevel.tv.adapter.CarSelectAdapter
import com.brarevel.tv.api.ApiService
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.presenter.CarMenuPresenter
import com.brarevel.tv.util.assemblyData2
import com.dorrora.common.dialog.BaseDialogFragment
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.dorrora.common.model.BaseUser
import com.dorrora.common.net.retrofit.RetrofitManager
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.StringUtil
import com.dorrora.common.utils.ToastUtil
import com.dorrora.common.widget.AppVerticalGridView
import com.dorrora.common.widget.ScaleTextView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MenuDialogFragment : BaseDialogFragment(), CarSelectAdapter.ActionListener,
    ViewTreeObserver.OnGlobalFocusChangeListener, CarMenuPresenter.ActionListener {

    private var mLastFocusedView: View? = null
    private var mAdapter: ArrayObjectAdapter? = null
    private var mCarSelectAdapter: CarSelectAdapter? = null
    private var mCurrentFocusedItem: HomeTrackBean? = null
    /**
     * mPage is a 0-based index into mCarList, and the labels show it plus one. mMaxPage stays 0
     * until a non-empty response arrives.
     */
    private var mPage: Int = 0
    private var mMaxPage: Int = 0
    private var mCarList: List<List<HomeTrackBean>> = emptyList()
    private var mTvTotalCar: TextView? = null
    private var mTvCurrentPage: TextView? = null
    private var mTvMaxPage: TextView? = null
    private var mDisposable: Disposable? = null

    override fun setWindowAttributes(window: Window?) {
        // Registering on the decor view's ViewTreeObserver makes onGlobalFocusChanged fire for
        // each focus move inside this dialog window.
        window?.decorView?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        window?.setWindowAnimations(
            R.style.bottomToTopAnim
        )
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the speed dialog, this window fills the whole screen.
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        QMUIStatusBarHelper.translucent(window)
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When no user is logged in, the company name view keeps its layout text.
        val user = BaseUser.currentUser
        if (user != null) {
            val tvCompanyName: TextView = findViewById(R.id.tv_company_name)
            tvCompanyName.text = user.company
        }
        val rvCar: AppVerticalGridView = findViewById(R.id.rv_car)
        rvCar.setNumColumns(6)
        rvCar.setVerticalSpacing(DpUtil.dp2px(4))
        rvCar.setHorizontalSpacing(DpUtil.dp2px(12))
        val presenter = CarMenuPresenter()
        presenter.setActionListener(this)
        mAdapter = ArrayObjectAdapter(presenter)
        mCarSelectAdapter = CarSelectAdapter(mAdapter!!)
        mCarSelectAdapter?.setOnItemClickedListener(this)
        rvCar.adapter = mCarSelectAdapter
        // getData runs before the page and total TextViews are looked up. This works because
        // observeOn(mainThread) delivers the response only after onActivityCreated returns, when
        // those fields are already set.
        getData()

        mTvTotalCar = findViewById(R.id.tv_car_numbers)
        mTvCurrentPage = findViewById(R.id.tv_current_page)
        mTvMaxPage = findViewById(R.id.tv_total_page)

        findViewById<AppCompatImageView>(R.id.btn_search).setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        findViewById<AppCompatImageView>(R.id.btn_logout).setOnClickListener {
            // The dialog is dismissed first, then LOGIN_OUT is posted on the default EventBus for
            // whichever subscriber handles logout.
            dismiss()
            EventBus.getDefault()
                .post(EventMessage(EventCode.LOGIN_OUT))
        }

        val btnAll: ScaleTextView = findViewById(R.id.btn_all)
        btnAll.setOnClickListener {
            // mListener is declared further down. The host is told before the dialog dismisses
            // itself.
            mListener?.onAllClickListener()
            dismiss()
        }

        val btnUp: ScaleTextView = findViewById(R.id.btn_up)
        btnUp.setOnClickListener {
            // Stepping below page 0 resets mPage to 0, shows a toast and leaves the grid
            // untouched. For example, on page 0 mPage goes to -1 and straight back to 0.
            mPage--
            if (mPage < 0) {
                mPage = 0
                ToastUtil.showText(mContext, "当前已是第一页")
                return@setOnClickListener
            } else {
                mTvCurrentPage?.text = "${mPage + 1}"
            }
            mTvMaxPage?.text = StringUtil.concat("/", mMaxPage.toString())
            mAdapter?.clear()
            // getOrElse shows an empty page instead of throwing when mCarList has no group at that
            // index.
            mAdapter?.addAll(0, mCarList.getOrElse(mPage) { emptyList() })
        }

        val btnDown: ScaleTextView = findViewById(R.id.btn_down)
        btnDown.setOnClickListener {
            // Stepping to or past mMaxPage clamps to the last page and shows a toast. With
            // mMaxPage 3 on page 2, mPage becomes 3 and is reset to 2. With mMaxPage 0, maxOf(-1,
            // 0) gives 0.
            mPage++
            if (mPage >= mMaxPage) {
                mPage = maxOf(mMaxPage - 1, 0)
                ToastUtil.showText(mContext, "当前已是最后一页")
                return@setOnClickListener
            } else {
                mTvCurrentPage?.text = "${mPage + 1}"
            }
            mTvMaxPage?.text = StringUtil.concat("/", mMaxPage.toString())
            mAdapter?.clear()
            mAdapter?.addAll(0, mCarList.getOrElse(mPage) { emptyList() })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a late response from writing into the destroyed views and adapter.
        mDisposable?.dispose()
    }

    private fun getData() {
        mDisposable = RetrofitManager.getRetrofit()
            .create(ApiService::class.java)
            .carHomeDialog()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-zero errorCode or an empty list leaves the grid empty and the labels
                // unchanged, and no message is shown.
                if (it.errorCode == 0 && !it.results.isNullOrEmpty()) {
                    mTvTotalCar?.text = StringUtil.concat("选择车辆(", it.results?.size?.toString() ?: "0", ")")
                    // Page count at 12 per page, rounded up. For example, 25 cars give 3 and 24 give 2.
                    mMaxPage = (it.results?.size!! + 3*4 - 1)/(3*4)

                    // Only the first group is shown at first. mPage is not reset here and starts
                    // at 0.
                    mCarList = assemblyData2(it.results!!, 6)
                    mAdapter?.addAll(0, mCarList.getOrElse(0) { emptyList() })
                    mTvCurrentPage?.text = "${mPage + 1}"
                    mTvMaxPage?.text = StringUtil.concat("/", mMaxPage.toString())
                }
            }, {
                // Network or parsing failures surface as a long toast carrying the throwable's
                // message.
                ToastUtil.showText(mContext, it.message, ToastUtil.TYPE_LONG)
            })
    }

    override fun onItemViewClickedListener(item: HomeTrackBean, focusView: View, position: Int) {
        // This only records the clicked car. Opening or tracking a car goes through the presenter
        // callbacks below.
        mCurrentFocusedItem = item
    }

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog

    override fun getLayoutId() = R.layout.dialog_menu

    private var mListener: ActionListener? = null

    fun setOnActionListener(listener: ActionListener) {
        this.mListener = listener
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Both views are only logged, and focus is not otherwise acted on here.
        LogUtil.e("onGlobalFocusChanged newFocus: $newFocus")
        LogUtil.e("onGlobalFocusChanged oldFocus: $oldFocus")
    }

    override fun onTrajectoryClickListener(data: HomeTrackBean) {
        // requireContext throws if the fragment is no longer attached when the callback arrives.
        val intent = Intent(requireContext(), VehicleTrackActivity::class.java)
        // The car's vkey and deviceId tell the track screen which car to load.
        intent.putExtra("vkey", data.vkey)
        intent.putExtra("deviceId", data.deviceId)
        startActivity(intent)
        dismiss()
    }

    override fun onTrackClickListener(data: HomeTrackBean) {
        // The listener centres the map on the car before the dialog is dismissed.
        mListener?.onTrackClickListener(data)
        dismiss()
    }

    override fun OnItemFocusChangedListener(
        item: HomeTrackBean,
        hasFocus: Boolean,
        focusView: View
    ) {
    }

    /**
     * The host implements this: onAllClickListener for the All button and onTrackClickListener for
     * a car chosen through the presenter's track action.
     */
    interface ActionListener {
        fun onAllClickListener()
        fun onTrackClickListener(data: HomeTrackBean)
    }
}
