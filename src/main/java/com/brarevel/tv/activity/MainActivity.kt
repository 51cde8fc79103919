/*
 * Shows a live map of a fleet's cars. On resume it asks the view model for home data at once, then
 * again every five seconds until pause, destroy or logout disposes the timer. Each successful
 * response updates four status counters and converts every car's GPS position into a map
 * coordinate. Below the cluster threshold sent with the response, cars are drawn as rotated
 * markers with info windows; otherwise they go through a ClusterManager. After individual markers
 * are drawn, mTrackBean decides whether the camera fits every car or follows one car at zoom 18.
 */
package com.brarevel.tv.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.brarevel.tv.R
import com.brarevel.tv.databinding.ActivityMainBinding
import com.brarevel.tv.dialog.MenuDialogFragment
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.vm.MainVm
import com.brarevel.tv.widget.ClusterManager
import com.brarevel.tv.widget.MyItem
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.CarUtil
import com.dorrora.common.utils.ConfigSpKey
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.SharePreferenceUtil
import com.dorrora.common.utils.StringUtil
import com.dorrora.common.utils.ToastUtil
import com.dorrora.common.utils.Utils
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

import org.greenrobot.eventbus.Subscribe

/**
 * Implements the focus listener only to log focus changes, the click listener for the logout, menu
 * and search buttons, and the menu dialog's listener that picks one car to follow or returns to
 * showing all of them.
 */
class MainActivity :
    BaseActivity<MainVm, ActivityMainBinding>(),
    ViewTreeObserver.OnGlobalFocusChangeListener,
    View.OnClickListener, MenuDialogFragment.ActionListener {

    /**
     * Subscription of the five-second polling timer. Each startTime replaces it, and onPause
     * disposes it before the next onResume starts a new one.
     */
    private var mDisposable: Disposable? = null
    private var mBaiDuMap: BaiduMap? = null
    private var sp: SharePreferenceUtil? = null
    /**
     * Null means the camera fits every car after each draw of individual markers; otherwise it
     * follows the car with the same vkey.
     */
    private var mTrackBean: HomeTrackBean? = null
    /**
     * Markers drawn by addCarMark. During a round the previous round's markers sit at the head,
     * followed by the markers just added.
     */
    private val mMarkerCarList: ArrayList<Marker> = ArrayList()
    /**
     * Starts at 0, so the first round of individual markers removes nothing.
     */
    private var mCarSize = 0
    /**
     * Cluster threshold from the response's extraInfo. While it is 0, no list is smaller than it,
     * so every non-empty list is clustered.
     */
    private var clusterNum = 0
    private var mClusterManager: ClusterManager<MyItem>? = null
    /**
     * Reused for both drawing paths and cleared at the start of each.
     */
    private var items: ArrayList<MyItem>? = null


    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sp = SharePreferenceUtil.getInstance()
        items = ArrayList()
        mBaiDuMap = v.bmapView.map
        mClusterManager = ClusterManager(this, mBaiDuMap)
        // The bounds contain a single point, so newLatLngBounds centres the map on the clicked
        // cluster's position.
        mClusterManager?.setOnClusterClickListener { cluster ->
            val builder = LatLngBounds.Builder()
            val position = cluster.position
            builder.include(position)
            val mapStatusUpdate: MapStatusUpdate =
                MapStatusUpdateFactory.newLatLngBounds(builder.build())

            mBaiDuMap?.setMapStatus(mapStatusUpdate)
            false
        }
        // Shows the cached company name before any network response arrives.
        val currentUser = BaseUser.currentUser
        currentUser?.let {
            v.tvCompanyName.text = it.company
        }

        v.bmapView.showScaleControl(false)
        v.bmapView.showZoomControls(false)

    }


    override fun onResume() {
        super.onResume()
        v.bmapView.onResume()

        // interval emits its first tick only after five seconds, so data is fetched once here to
        // fill the map immediately.
        getData()
        startTime()

    }

    override fun onPause() {
        super.onPause()
        v.bmapView.onPause()
        // Stops polling while the activity is not visible.
        cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        v.bmapView.onDestroy()
        cancel()
    }

    /**
     * Called from onPause, onDestroy and both logout paths. Disposing an already disposed RxJava
     * subscription does nothing, so repeated calls are harmless.
     */
    private fun cancel() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    override fun initClick() {
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        v.btnLogout.setOnClickListener(this)
        v.btnMenu.setOnClickListener(this)
        v.btnSearch.setOnClickListener(this)

    }

    override fun initData() {
        // A result with errorCode 0 updates the counters and the map. errorCode 999 shows the
        // server's message and requests user info again. Any other code is ignored.
        vm.mHomeData.observe(this) { homeCarBean ->
            if (homeCarBean.errorCode == 0) {

                val extraInfo = homeCarBean.extraInfo
                if (extraInfo != null) {
                    v.tvRunning.text = StringUtil.concat(
                        getString(R.string.azl_tv_01),
                        " ",
                        extraInfo.drivingNum.toString()
                    )
                    v.tvStop.text = StringUtil.concat(
                        getString(R.string.azl_tv_02), " ",
                        extraInfo.stopNum.toString()
                    )
                    v.tvOverSpeed.text = StringUtil.concat(
                        getString(R.string.azl_tv_03), " ",
                        extraInfo.overSpeedNum.toString()
                    )
                    v.tvOffline.text = StringUtil.concat(
                        getString(R.string.azl_tv_04),
                        " ",
                        extraInfo.offNum.toString()
                    )

                    clusterNum = extraInfo.clusterNum

                }
                if (!homeCarBean.results.isNullOrEmpty()) {
                    convertGps(homeCarBean.results).let {
                        // Example: with clusterNum 50, a list of 30 cars gets individual markers,
                        // while 50 or more cars are clustered.
                        if (it.size < clusterNum) {
                            addCarMark(it)
                        } else {
                            addCarMarkPol(it)
                        }
                    }
                } else {
                    // An empty result removes every overlay, including markers and clusters.
                    mBaiDuMap?.clear()
                }
            } else if (homeCarBean.errorCode == 999) {
                ToastUtil.showTextApi(this, homeCarBean.errorStr, homeCarBean.errorCode)
                // The answer to this request reaches both mUserInfoData observers below.
                vm.getMyInfo(false)
            }
        }

        // Both observers on mUserInfoData receive every value. A successful response therefore
        // saves the login info twice: this one refreshes the company name, and the next one also
        // restarts the screen.
        vm.mUserInfoData.observe(this) {
            if (it.errorCode == 0) {
                val dataBean = it.results
                BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, false)
                BaseUser.companyKey = dataBean.companyKey
                sp?.setValue(ConfigSpKey.COMPANYKEY, dataBean.companyKey)

                val currentUser = BaseUser.currentUser
                if (null != currentUser) {
                    v.tvCompanyName.text = currentUser.company
                }
            }
        }


        vm.mUserInfoData.observe(this) {
            if (it.errorCode == 0) {
                val dataBean = it.results
                BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, false)
                BaseUser.companyKey = dataBean.companyKey
                sp?.setValue(ConfigSpKey.COMPANYKEY, dataBean.companyKey)
                // Starts a new MainActivity and then calls finishAll(), so the screen is rebuilt
                // with the refreshed user.
                startActivity(Intent(this, MainActivity::class.java))
                finishAll()
            }
        }

    }

    private fun getData() {
        vm.carHome(false)
    }

    private fun startTime() {
        // The ticks arrive on RxJava's computation scheduler. observeOn moves them to the main
        // thread, so getData and the LiveData updates it triggers run there. Errors are swallowed,
        // which ends polling silently.
        Observable.interval(5 * 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(aLong: Long) {
                    getData()
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode: Int? = event?.keyCode

        // Only ACTION_DOWN opens the dialog, so one press of a menu or settings key opens one
        // dialog rather than two. The event still goes on to super either way.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SETTINGS) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                val dialogFragment = MenuDialogFragment()
                dialogFragment.setOnActionListener(this)
                dialogFragment.show(supportFragmentManager, "MenuDialogFragment")
            }
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * Clears every map overlay and cluster item, then adds only cars with a converted coordinate
     * and reclusters. The camera is not moved on this path.
     */
    private fun addCarMarkPol(datas: MutableList<HomeTrackBean>?) {
        items?.clear()
        mBaiDuMap?.clear()
        mClusterManager?.clearItems()

        if (!datas.isNullOrEmpty()) {
            var i = 0
            val len = datas.size
            while (i < len) {
                val bean = datas[i]
                if (bean.bdLatLng != null) {
                    items?.add(MyItem(bean))
                }
                i++
            }
            items?.let {
                mClusterManager?.addItems(it)
                // 重新进行聚类
                mClusterManager?.cluster()
            }

        }

    }

    /**
     * One info view is inflated and reused for every car. Each pass changes its children, and
     * BitmapDescriptorFactory.fromView renders its current state into a bitmap, so each InfoWindow
     * keeps its own look.
     */
    @SuppressLint("InflateParams")
    private fun addCarMark(results: MutableList<HomeTrackBean>?) {
        items?.clear()
        if (results.isNullOrEmpty()) return

        val infoView = LayoutInflater.from(mContext).inflate(R.layout.marker_car_info, null)
        val ivUps = infoView.findViewById<ImageView>(R.id.iv_ups)
        val ivOn = infoView.findViewById<ImageView>(R.id.iv_on)
        val ivWifi = infoView.findViewById<ImageView>(R.id.iv_wifi)
        val iconZhan = infoView.findViewById<ImageView>(R.id.icon_zhan)
        val tvCarNum = infoView.findViewById<TextView>(R.id.tv_car_num)

        var i = 0
        val len = results.size
        while (i < len) {
            val bean = results[i]
            val latLng = bean.bdLatLng
            // Cars whose coordinate conversion failed get no marker and do not count toward
            // mCarSize.
            if (latLng != null) {
                val carNum = bean.carNum
                tvCarNum.text = carNum
                // The ups icon is hidden when ups is null or 1. For any other value it is shown,
                // except for accountType 12.
                if (bean.ups == null) {
                    ivUps.visibility = View.GONE
                } else {
                    if (bean.ups == 1) {
                        ivUps.visibility = View.GONE
                    } else {
                        ivUps.visibility =
                            if (BaseUser.currentUser.accountType == 12) View.GONE else View.VISIBLE
                    }
                }
                // Shown only when accStatus is 1, speed is 0 and isConn is positive.
                if (bean.accStatus == 1 && bean.speed == 0 && bean.isConn > 0) {
                    ivOn.visibility = View.VISIBLE
                } else {
                    ivOn.visibility = View.GONE
                }
                // gpsType 2 shows iconZhan and gpsType 3 shows ivWifi; any other value hides both.
                if (bean.gpsType == 2) {
                    iconZhan.visibility = View.VISIBLE
                } else {
                    iconZhan.visibility = View.GONE
                }
                if (bean.gpsType == 3) {
                    ivWifi.visibility = View.VISIBLE
                } else {
                    ivWifi.visibility = View.GONE
                }

                // i counts every result, including skipped cars, so the index passed here is the
                // car's position in results.
                val title =
                    CarUtil.addBaiduMark(1, i, bean.vkey, "")

                val icon = BitmapDescriptorFactory.fromResource(
                    CarUtil.getCarMarkDrawable(
                        bean.speed,
                        bean.overspeed,
                        bean.isConn,
                        bean.carIconId,
                        bean.accStatus, bean.disableGps
                    )
                )
                val markerOptions = MarkerOptions()
                // The anchor centres the icon on the position. rotate takes 360 minus dir, so a
                // dir of 90 gives 270.
                markerOptions.flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(icon)
                    .position(latLng)
                    .title(title)
                    .zIndex(1)
                    .rotate((360 - bean.dir).toFloat())
                    .draggable(false)
                // Places the info window 20 pixels off the marker's anchor.
                val infoWindow = InfoWindow(
                    BitmapDescriptorFactory.fromView(infoView),
                    latLng,
                    -20,
                    null
                )
                markerOptions.infoWindow(infoWindow)
                val marker: Overlay? = mBaiDuMap?.addOverlay(markerOptions)

                // New markers are appended after the previous round's, which stay on the map until
                // the loop below removes them. The map is therefore never empty between rounds.
                mMarkerCarList.add(marker as Marker)
                marker.showInfoWindow(infoWindow)

            }
            i++
        }


        // Example: the last round drew 3 markers (mCarSize 3) and this one drew 4, giving a list
        // of 7. Indexes 0 to 2 are hidden and removed, entries 3 to 6 are kept, and mCarSize
        // becomes 4.
        if (mCarSize > 0) {
            var index = 0
            val markerCount = mMarkerCarList.size
            while (index < markerCount && index < mCarSize) {
                val staleMarker = mMarkerCarList[index]
                staleMarker.hideInfoWindow()
                staleMarker.remove()
                index++
            }
            val markerTempList = ArrayList<Marker>()
            // subList is a view backed by mMarkerCarList, so it is copied into a separate list
            // before the clear that would otherwise invalidate it.
            markerTempList.addAll(mMarkerCarList.subList(mCarSize, mMarkerCarList.size))
            mMarkerCarList.clear()
            mMarkerCarList.addAll(markerTempList)
            markerTempList.clear()
        }
        // This counts the markers drawn, without cars skipped for lacking bdLatLng, and the next
        // round uses it as the number of stale entries at the head of the list.
        mCarSize = mMarkerCarList.size

        setMapShowRange(results)
    }


    /**
     * Updates the beans in place and returns the same list. A bean whose conversion returns null
     * keeps whatever bdLatLng it already had.
     */
    private fun convertGps(results: MutableList<HomeTrackBean>): MutableList<HomeTrackBean> {
        for (trackBean in results) {
            val reLatLng: LatLng? = Utils.gpsConverter(LatLng(trackBean.lat, trackBean.lng))
            if (reLatLng != null) {
                trackBean.bdLatLng = reLatLng

            }
        }
        return results
    }

    /**
     * Any exception thrown while building bounds or moving the camera is printed, and the camera
     * stays where it was.
     */
    private fun setMapShowRange(results: MutableList<HomeTrackBean>?) {
        try {
            if (mTrackBean == null) {
                val points: MutableList<LatLng> = ArrayList()
                if (!results.isNullOrEmpty()) {
                    for (bean in results) {
                        // Skips cars with a raw latitude or longitude of exactly 0.
                        if (bean.lat != 0.0 && bean.lng != 0.0) {
                            points.add(bean.bdLatLng)
                        }
                    }
                }
                val builder = LatLngBounds.Builder()
                val bounds: LatLngBounds = builder.include(points).build()

                var mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds)
                mBaiDuMap?.setMapStatus(mapStatusUpdate)

                // Zooming out by 0.8 after fitting the bounds leaves a margin around the outermost
                // cars.
                mapStatusUpdate = MapStatusUpdateFactory.zoomBy(-0.8f)
                mBaiDuMap?.setMapStatus(mapStatusUpdate)
            } else {
                // If several results share the vkey, the last one wins. Its raw position is
                // converted again here rather than reusing bdLatLng.
                var bdLatLng: LatLng? = null
                if (!results.isNullOrEmpty()) {
                    for (bean in results) {
                        if (mTrackBean?.vkey == bean.vkey) {
                            bdLatLng = LatLng(bean.lat, bean.lng)
                        }
                    }
                }

                if (bdLatLng != null) {
                    bdLatLng = Utils.gpsConverter(bdLatLng)
                    mBaiDuMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(bdLatLng))
                    // Animates only when the map is not already at zoom 18, so each poll does not
                    // restart the zoom animation.
                    if (mBaiDuMap?.mapStatus?.zoom != 18f) {
                        val mapStatusUpdate: MapStatusUpdate? =
                            MapStatusUpdateFactory.zoomTo(18f)
                        mBaiDuMap?.animateMapStatus(mapStatusUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs focus changes.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        LogUtil.e("onGlobalFocusChanged newFocus: $newFocus")
        LogUtil.e("onGlobalFocusChanged oldFocus: $oldFocus")

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_menu -> {
                val dialogFragment = MenuDialogFragment()
                dialogFragment.setOnActionListener(this)
                dialogFragment.show(supportFragmentManager, "MenuDialogFragment")
            }
            R.id.btn_logout -> {
                // Polling stops before LogoutActivity opens; this activity is not finished here.
                cancel()

                val intent = Intent(this, LogoutActivity::class.java)
                startActivity(intent)
            }

            R.id.btn_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        }


    }

    /**
     * A LOGIN_OUT event takes the same path as the logout button.
     */
    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.LOGIN_OUT -> {
                cancel()

                val intent = Intent(this, LogoutActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * EventBus delivery of a car to follow. Setting mTrackBean keeps later polls centred on it,
     * while the camera moves at once.
     */
    @Subscribe
    fun onEvent(data: HomeTrackBean) {
        mTrackBean = data
        val latLng = Utils.gpsConverter(LatLng(data.lat, data.lng))
        mBaiDuMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        if (mBaiDuMap?.mapStatus?.zoom != 18f) {
            val mapStatusUpdate: MapStatusUpdate? =
                MapStatusUpdateFactory.zoomTo(18f)
            mBaiDuMap?.animateMapStatus(mapStatusUpdate)
        }
    }

    override fun onTrackClickListener(data: HomeTrackBean) {
        // Same as onEvent, but triggered when a car is picked in the menu dialog.
        mTrackBean = data
        val latLng = Utils.gpsConverter(LatLng(data.lat, data.lng))
        mBaiDuMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        if (mBaiDuMap?.mapStatus?.zoom != 18f) {
            val mapStatusUpdate: MapStatusUpdate? =
                MapStatusUpdateFactory.zoomTo(18f)
            mBaiDuMap?.animateMapStatus(mapStatusUpdate)
        }
    }

    override fun onAllClickListener() {
        // The next round of individual markers fits the camera to every car again.
        mTrackBean = null
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private var exitTime: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            // Returning false without calling super keeps the default back handling from finishing
            // the activity; only exit() ends it.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // Example: a press at t and another at t+1500 ms exit, since 1500 <= 2000. A second press
        // at t+2500 ms shows the toast again and resets exitTime.
        if (System.currentTimeMillis() - exitTime <= 2 * 1000) {
            finish()
            // After finishing the activity, the whole process is ended with status 0.
            exitProcess(0)
        } else {
            ToastUtil.showText(this, "再按一次退出程序", 3)
            exitTime = System.currentTimeMillis()
        }
    }

}
