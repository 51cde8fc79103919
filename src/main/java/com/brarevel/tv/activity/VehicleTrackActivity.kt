/*
 * Shows one vehicle's GPS track for a chosen day on a Baidu map and replays it by moving a car
 * marker from point to point. initView builds a row of 30 selectable days, and initData requests
 * the track for mDayStr. The track observer clears the map, resets playback and places the marker
 * on the first point. drawHistoryTrack then draws the start and end markers, a speed-coloured
 * polyline and the seek bar range. Playback runs in a loop: playLine starts startMarkerAnimation,
 * and the animation listener calls it again after each segment while isPlay is true, sharing
 * playPosition, isPlay and isFinished with key-driven stepping in handleKey.
 */
package com.brarevel.tv.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.leanback.widget.ArrayObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.adapter.DaySelectAdapter
import com.brarevel.tv.databinding.ActivityVehicleTrackBinding
import com.brarevel.tv.dialog.DoubleSpeedDialogFragment
import com.brarevel.tv.model.CarLbsLogBean
import com.brarevel.tv.model.DayBean
import com.brarevel.tv.model.SpeedBean
import com.brarevel.tv.presenter.DayPresenter
import com.brarevel.tv.vm.MainVm
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.BaiduGeoCode
import com.dorrora.common.utils.CarUtil
import com.dorrora.common.utils.ConfigSpKey
import com.dorrora.common.utils.DateUtil
import com.dorrora.common.utils.DpUtil.dp2px
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.OnPubCallBack
import com.dorrora.common.utils.SharePreferenceUtil
import com.dorrora.common.utils.StringUtil
import com.dorrora.common.utils.ToastUtil
import com.dorrora.common.utils.Utils
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng
import com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngBounds
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.gson.Gson

/**
 * Also receives speed choices from the speed dialog, clicks on day items, and global focus
 * changes, which it only logs.
 */
class VehicleTrackActivity : BaseActivity<MainVm, ActivityVehicleTrackBinding>(),
    DoubleSpeedDialogFragment.ActionListener, DaySelectAdapter.ActionListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {


    /**
     * Marker icons keyed by drawable resource id; an entry is reused unless its bitmap has been
     * recycled, and the cache is emptied for each new non-empty track.
     */
    private val mCache = SparseArray<BitmapDescriptor>()
    /**
     * The single moving car marker; clearMapView sets it to null because clearing the map removes
     * it, so the next draw adds a new one.
     */
    private var mCurrentOverlay: Marker? = null
    /**
     * Bounds-fitting camera update built in drawHistoryTrack and applied in addMarker.
     */
    private var mMapStatusUpdate: MapStatusUpdate? = null
    private var mPolyline: PolylineOptions? = null
    private var mStartMarker: MarkerOptions? = null
    private var mEndMarker: MarkerOptions? = null
    private var mBaiduMap: BaiduMap? = null
    private var mVKey: String? = null
    private var mDeviceId: String? = null
    /**
     * Created on demand by the animationListener getter; stopMarkerAnimation cancels only while
     * this is non-null, then drops it.
     */
    private var mAnimationListener: Animation.AnimationListener? = null
    /**
     * Set once startMarkerAnimation runs past the last point, so the next playLine restarts from
     * point 0.
     */
    private var isFinished = false
    private var isPlay = false
    private var carIconId = 0
    /**
     * The day whose track is requested; it starts as today and is also the newest day in the date
     * row.
     */
    private var mDayStr = DateUtil.getCurrentDate()
    private var mArrayObjectAdapter: ArrayObjectAdapter? = null
    /**
     * Only playLine clears this and resetStatus does not restore it, so the zoom to level 18
     * happens on the first play start of this activity only.
     */
    private var isEnlarge = true

    private var sp: SharePreferenceUtil? = null
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sp = SharePreferenceUtil.getInstance()
        mVKey = intent.getStringExtra("vkey")
        mDeviceId = intent.getStringExtra("deviceId")
        mBaiduMap = v.bmapView.map
        mArrayObjectAdapter = ArrayObjectAdapter(DayPresenter())
        val adapter = DaySelectAdapter(mArrayObjectAdapter!!)
        adapter.setOnItemClickedListener(this)
        v.rvDate.adapter = adapter
        // Must run after mArrayObjectAdapter is created, since fillDayList adds the days through
        // it.
        fillDayList()
        v.bmapView.showScaleControl(false)
        v.bmapView.showZoomControls(false)
    }

    override fun initClick() {
        // The registered listener only logs focus changes.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The Baidu MapView needs the activity's resume, pause and destroy forwarded to it, as
        // done here and in the next two methods.
        v.bmapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        v.bmapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        v.bmapView.onDestroy()
    }

    override fun initData() {
        vm.gpsTrackList(
            mDayStr,
            0,
            mVKey,
            mDeviceId,
            0, false
        )
        // Fires for every track response, including those requested when a day is clicked.
        vm.mGpsTrackListData.observe(this) { carRoute ->
            if (carRoute.errorCode == 0) {
                // Removes the previous day's overlays, pending start and end markers, and playback
                // position; an empty result leaves the map blank.
                clearMapView()
                resetMarker()
                resetStatus()
                if (!carRoute.results.isNullOrEmpty()) {
                    carIconId = carRoute.extraInfo.carIconId
                    // mCarLogList holds the same bean objects as results, so the in-place
                    // coordinate conversion in drawHistoryTrack also applies to the playback list.
                    mCarLogList = carRoute.results as ArrayList<CarLbsLogBean>
                    mCache.clear()
                    v.tvCarNum.text = carRoute.extraInfo.carNum
                    v.tvSpeed.text = StringUtil.concat(
                        carRoute.extraInfo.avgSpeed.toString(), "km/h"
                    )
                    if (!carRoute.results.isNullOrEmpty()) {
                        val bean = carRoute.results[0]
                        v.tvCurrentSpeed.text = StringUtil.concat(
                            bean.speed.toString(), "km/h"
                        )
                        val startTime = bean.gpsTime
                        val endTime = carRoute.results[carRoute.results.size - 1].gpsTime
                        v.tvTime.text = startTime
                        v.tvStartTime.text = startTime
                        v.tvEndTime.text = endTime
                        // An empty duration string is shown as "-".
                        val duration = DateUtil.SubtractValue(endTime, startTime)
                        if (TextUtils.isEmpty(duration)) {
                            v.tvDuration.text = "-"
                        } else {
                            v.tvDuration.text = duration
                        }
                        // The first point is converted here from its raw coordinates, before
                        // drawHistoryTrack rewrites the beans.
                        val latLng = LatLng(bean.lat, bean.lng)
                        val gpsLatLng: LatLng = Utils.gpsConverter(latLng)
                        getAddress(gpsLatLng, 3)
                        val drawId = CarUtil.getCarMarkDrawable(
                            bean.speed, 0, 1, carIconId,
                            bean.accStatus, bean.disableGps
                        )
                        var descriptor = mCache[drawId]
                        if (descriptor == null || descriptor.bitmap.isRecycled) {
                            descriptor = fromResource(drawId)
                            mCache.put(drawId, descriptor)
                        }
                        if (mCurrentOverlay == null) {
                            // After clearMapView the marker is always null here, so it is created
                            // on the first point; rotation is 360 minus the heading, e.g. dir 90
                            // gives 270.
                            mCurrentOverlay = mBaiduMap?.addOverlay(
                                MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                                    .rotate(360 - bean.dir.toFloat()).position(gpsLatLng)
                                    .icon(descriptor)
                                    .animateType(MarkerOptions.MarkerAnimateType.none).zIndex(9)
                                    .draggable(true)
                            ) as Marker
                        }
                    }
                    // Converts every bean's lat and lng in place and draws the overlays.
                    drawHistoryTrack(carRoute.results)
                }
            } else if (carRoute.errorCode == 999) {
                ToastUtil.showTextApi(this, carRoute.errorStr, carRoute.errorCode)
                vm.getMyInfo(false)
            }
        }
        vm.mUserInfoData.observe(this) {
            if (it.errorCode == 0) {
                val user = it.results
                BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, false)
                BaseUser.companyKey = user.companyKey
                sp?.setValue(ConfigSpKey.COMPANYKEY, user.companyKey)
                startActivity(Intent(this, MainActivity::class.java))
                finishAll()
            }
        }
    }

    /**
     * Moves the existing car marker to the point at position, or creates it if none exists. Null
     * or empty lists and out-of-range positions are ignored. The coordinates are used as stored,
     * which are already converted once drawHistoryTrack has run.
     */
    private fun carMarker(position: Int, carLbsLogs: List<CarLbsLogBean>?) {
        if (!carLbsLogs.isNullOrEmpty() && position >= 0) {
            if (carLbsLogs.size > position) {
                val bean = carLbsLogs[position]
                val latLng = LatLng(bean.lat, bean.lng)
                val drawId = CarUtil.getCarMarkDrawable(
                    bean.speed, 0, 1, carIconId,
                    bean.accStatus, bean.disableGps
                )
                var descriptor = mCache[drawId]
                if (descriptor == null || descriptor.bitmap.isRecycled) {
                    descriptor = fromResource(drawId)
                    mCache.put(drawId, descriptor)
                }
                if (mCurrentOverlay == null) {
                    mCurrentOverlay = mBaiduMap?.addOverlay(
                        MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                            .rotate(360 - bean.dir.toFloat()).position(latLng)
                            .icon(descriptor)
                            .animateType(MarkerOptions.MarkerAnimateType.none).zIndex(9)
                            .draggable(true)
                    ) as Marker
                } else {
                    mCurrentOverlay?.setIcon(descriptor)
                    mCurrentOverlay?.setRotate(360 - bean.dir.toFloat())
                    mCurrentOverlay?.setPosition(latLng)
                }
            }
        }
    }

    /**
     * Converts each point with Utils.gpsConverter and writes the result back into its bean. Later
     * reads of lat and lng therefore get map coordinates. It also returns the converted points as
     * a new list for drawing.
     */
    private fun gpsConvert(carLbsLogs: List<CarLbsLogBean>): ArrayList<LatLng> {
        val points: ArrayList<LatLng> = ArrayList()
        for (bean in carLbsLogs) {
            val gpsLatLng: LatLng = Utils.gpsConverter(LatLng(bean.lat, bean.lng))
            bean.lat = gpsLatLng.latitude
            bean.lng = gpsLatLng.longitude
            points.add(LatLng(gpsLatLng.latitude, gpsLatLng.longitude))
        }
        return points
    }

    // Direction and confirm keys are handled in dispatchKeyEvent
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning false here keeps the default handling of these keys from running alongside
            // handleKey.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> false
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Gets both the ACTION_DOWN and ACTION_UP event of every key from dispatchKeyEvent; returning
     * true consumes it before any view sees it, and false lets normal focus handling run.
     */
    private fun handleKey(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (!v.rvDate.hasFocus()) {
                    v.rvDate.requestFocus()
                }
                return true
            }

            // The first press moves focus to the seek bar; a press while it is already focused
            // opens the playback speed dialog.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!v.sclSeekbar.hasFocus()) {
                    v.sclSeekbar.requestFocus()
                } else {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val dialogFragment = DoubleSpeedDialogFragment()
                        dialogFragment.setOnActionListener(this)
                        dialogFragment.show(supportFragmentManager, "DoubleSpeedDialogFragment")
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // If the seek bar is not focused, this branch falls through to return false so the
                // default left navigation applies.
                if (v.sclSeekbar.hasFocus()) {
                    if (playPosition > 0) {
                        // Only the press steps; its release just shows the point again and resumes.
                        if (event.action == KeyEvent.ACTION_DOWN) playPosition--
                        LogUtil.e("left--->" + playPosition)
                        setSeekBar(event)
                    }
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (v.sclSeekbar.hasFocus()) {
                    if (!mCarLogList.isNullOrEmpty()) {
                        // Stepping stops at the last index, e.g. with 10 points playPosition stays
                        // at 9 or below.
                        if (playPosition < mCarLogList!!.size - 1) {
                            if (event.action == KeyEvent.ACTION_DOWN) playPosition++
                            LogUtil.e("right--->" + playPosition)
                            setSeekBar(event)
                        }
                    }
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // While the date row has focus, returning false lets the row handle the click.
                // Elsewhere the release toggles playback and moves focus to the seek bar.
                if (!v.rvDate.hasFocus()) {
                    if (event.action == KeyEvent.ACTION_UP && !v.rvDate.hasFocus()) {
                        playLine(false)
                        v.sclSeekbar.requestFocus()
                    }
                    return true
                }
                return false
            }

            // Closes the screen on both the press and the release event of Back.
            KeyEvent.KEYCODE_BACK -> {
                finish()
                return true
            }

            else -> return false
        }
        return false
    }

    private fun setSeekBar(event: KeyEvent) {
        // The seek bar is one-based against its max of list.size, e.g. playPosition 4 shows
        // progress 5.
        v.seekBar.progress = playPosition + 1
        carMarker(playPosition, mCarLogList)
        val bean = mCarLogList?.get(playPosition)
        if (bean != null) {
            val latLng = LatLng(bean.lat, bean.lng)
            mBaiduMap?.animateMapStatus(newLatLng(latLng))
        }
        // Releasing the key after a manual step resumes playback from the new position if it was
        // paused, also once a run has ended.
        if (event.action == KeyEvent.ACTION_UP) {
            if (!isPlay) {
                isFinished = false
                playLine(false)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys go to handleKey first so direction and confirm keys are consumed before focus
        // search.
        return handleKey(event) || super.dispatchKeyEvent(event)
    }

    private fun drawHistoryTrack(carLbsLogs: List<CarLbsLogBean>) {
        val list = gpsConvert(carLbsLogs)
        try {
            // Looks up the start and end addresses for the labels (types 1 and 2).
            if (list.size > 0) {
                val start = list[0]
                getAddress(start, 1)
                val end = list[list.size - 1]
                getAddress(end, 2)
            }
            // A single point is doubled so the bounds and polyline get two points; this also makes
            // the seek bar max 2.
            if (list.size == 1) {
                list.add(list[0])
            }
            if (list.size == 0) {
                resetMarker()
            } else if (list.size > 1) {
                // Fits the whole track into the map view minus 40dp horizontally and 80dp
                // vertically.
                val bounds = LatLngBounds.Builder().include(list).build()
                mMapStatusUpdate =
                    newLatLngBounds(
                        bounds,
                        v.bmapView.width - dp2px(40),
                        v.bmapView.height - dp2px(80)
                    )
                val startBD = fromResource(R.mipmap.icon_start)
                val endBD = fromResource(R.mipmap.icon_end)
                mStartMarker =
                    MarkerOptions().position(list[0]).icon(startBD).zIndex(3).draggable(true)
                mEndMarker = MarkerOptions().position(list[list.size - 1]).icon(endBD).zIndex(3)
                    .draggable(true)
                // One colour per log entry by overSpeedLevel; a level outside 0 to 2 adds no
                // colour.
                val colors = ArrayList<Int>()
                for (i in carLbsLogs.indices) {
                    when (carLbsLogs[i].overSpeedLevel) {
                        0 -> colors.add(Color.parseColor("#7D3AFF"))
                        1 -> colors.add(Color.parseColor("#EE17EE"))
                        2 -> colors.add(Color.parseColor("#F30747"))
                    }
                }
                // Width in dp read from the "lineWidth" preference, defaulting to 4.
                val lineWidth =
                    SharePreferenceUtil.getInstance().getValue("lineWidth", 4)
                mPolyline = PolylineOptions().width(dp2px(lineWidth))
                    .colorsValues(colors).points(list).zIndex(1)
                this.addMarker()
                v.seekBar.max = list.size
                v.seekBar.progress = 0
                // The listener only copies progress back and does not move the marker.
                v.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        v.seekBar.progress = progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}

                })
                // Focuses the seek bar so left and right step through points immediately.
                v.sclSeekbar.requestFocus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the bounds update first, then adds start, end and polyline overlays; after
     * resetMarker all three are null and nothing is added.
     */
    private fun addMarker() {
        if (mMapStatusUpdate != null) {
            mBaiduMap?.setMapStatus(mMapStatusUpdate)
        }
        if (mStartMarker != null) {
            mBaiduMap?.addOverlay(mStartMarker)
        }
        if (mEndMarker != null) {
            mBaiduMap?.addOverlay(mEndMarker)
        }
        if (mPolyline != null) {
            mBaiduMap?.addOverlay(mPolyline)
        }
    }

    private fun resetMarker() {
        mStartMarker = null
        mEndMarker = null
        mPolyline = null
    }

    /**
     * Points of the current day, shared with the key stepping code.
     */
    private var mCarLogList: ArrayList<CarLbsLogBean>? = null
    /**
     * Index of the next point startMarkerAnimation will animate from.
     */
    private var playPosition = 0
    /**
     * Milliseconds per segment animation, replaced by the speed dialog's duration.
     */
    private var playSpeed = 900
    /**
     * Called with false, this toggles between playing and paused. Called with true from the speed
     * dialog, it keeps playback running and the new playSpeed applies from the next segment. If
     * paused, it starts playback. Nothing happens without points.
     */
    private fun playLine(isSpeed: Boolean) {
        if (mCarLogList.isNullOrEmpty()) return
        if (isPlay) {
            if (!isSpeed) {
                setPlayState(false)
            }
        } else {
            if (isFinished) {
                playPosition = 0
            }
            if (isEnlarge) {
                isEnlarge = false
                val mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18f)
                mBaiduMap?.animateMapStatus(mapStatusUpdate)
            }
            setPlayState(true)
            startMarkerAnimation()
        }
    }


    private fun resetStatus() {
        isPlay = false
        isFinished = false
        playPosition = 0
    }

    private fun setPlayState(isPlay: Boolean) {
        this.isPlay = isPlay
        // Hides the play icon while playing; pausing shows it again and cancels the running
        // segment.
        if (isPlay) {
            v.imgPlay.visibility = View.GONE
        } else {
            v.imgPlay.setImageResource(R.mipmap.notif_play)
            stopMarkerAnimation()
            v.imgPlay.visibility = View.VISIBLE
        }
    }


    /**
     * Animates one segment from point playPosition to the next over playSpeed ms, then advances
     * playPosition. For 3 points: position 0 runs 0→1, 1 runs 1→2, 2 reruns 1→2 through the
     * last-point branch, and 3 pauses and sets isFinished. With a single point both ends are point
     * 0.
     */
    private fun startMarkerAnimation() {
        val position = playPosition
        val carLbsLogs = mCarLogList
        if (carLbsLogs.isNullOrEmpty() || position >= carLbsLogs.size || position < 0) {
            setPlayState(false)
            isFinished = true
            return
        }
        val from: LatLng
        val to: LatLng
        val bean = carLbsLogs[position]
        isFinished = false
        val nextPosition = position + 1
        if (nextPosition < carLbsLogs.size) {
            from = LatLng(bean.lat, bean.lng)
            val beanNext = carLbsLogs[nextPosition]
            to = LatLng(beanNext.lat, beanNext.lng)
        } else {
            to = LatLng(bean.lat, bean.lng)
            val beanPrev = carLbsLogs[Math.max(0, position - 1)]
            from = LatLng(beanPrev.lat, beanPrev.lng)
        }
        // Matches setSeekBar's one-based progress, e.g. position 2 shows 3.
        v.seekBar.progress = nextPosition
        v.tvCurrentSpeed.text = StringUtil.concat(
            bean.speed.toString(), "km/h"
        )
        v.tvTime.text = bean.gpsTime
        // Updates the current-address label for the segment's start point.
        getAddress(from, 3)
        val drawId = CarUtil.getCarMarkDrawable(
            bean.speed, 0, 1, carIconId,
            bean.accStatus, bean.disableGps
        )
        var descriptor = mCache[drawId]
        if (descriptor == null || descriptor.bitmap.isRecycled) {
            descriptor = fromResource(drawId)
            mCache.put(drawId, descriptor)
        }
        if (mCurrentOverlay == null) {
            mCurrentOverlay = mBaiduMap?.addOverlay(
                MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                    .rotate(360 - bean.dir.toFloat()).position(from).icon(descriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.none).zIndex(9).draggable(true)
            ) as Marker
        } else {
            mCurrentOverlay?.setIcon(descriptor)
            mCurrentOverlay?.setRotate(360 - bean.dir.toFloat())
            mCurrentOverlay?.setPosition(from)
        }
        val transformation = Transformation(from, to)
        transformation.setDuration(playSpeed.toLong())
        transformation.setInterpolator(LinearInterpolator())
        // The listener's onAnimationEnd starts the next segment while isPlay is true, which drives
        // continuous playback.
        transformation.setAnimationListener(animationListener)
        mCurrentOverlay?.setAnimation(transformation)
        mCurrentOverlay?.startAnimation()
        // Keeps the map centred on the marker at each segment.
        mBaiduMap?.animateMapStatus(newLatLng(from))
        playPosition++
    }

    private fun clearMapView() {
        // Cancels the animation before the overlays are cleared, so an end callback cannot start
        // another segment on the removed marker.
        stopMarkerAnimation()
        mCurrentOverlay = null
        mBaiduMap?.clear()
    }

    private fun stopMarkerAnimation() {
        if (mCurrentOverlay != null && mAnimationListener != null) {
            mCurrentOverlay?.cancelAnimation()
        }
        // Dropping the listener makes the next animation get a fresh one from the
        // animationListener getter.
        mAnimationListener = null
    }

    private val animationListener: Animation.AnimationListener
        get() {
            if (mAnimationListener == null) {
                mAnimationListener = object : Animation.AnimationListener {
                    override fun onAnimationStart() {}
                    // Continues to the next point only while playing; after a pause the chain
                    // stops here.
                    override fun onAnimationEnd() {
                        if (isPlay) {
                            startMarkerAnimation()
                        }
                    }

                    override fun onAnimationCancel() {
                        mAnimationListener = null
                    }

                    override fun onAnimationRepeat() {}
                }
            }
            return mAnimationListener as Animation.AnimationListener
        }

    override fun onSpeedClickListener(data: SpeedBean) {
        // The chosen duration becomes the per-segment time in milliseconds.
        playSpeed = data.duration
        playLine(true)
    }

    /**
     * Reverse-geocodes asynchronously and writes the address to the start (1), end (2) or current
     * (3) label. Failures are ignored and leave the label unchanged.
     */
    private fun getAddress(latLng: LatLng, type: Int) {
        BaiduGeoCode.reverseGeoCode(latLng, object : OnPubCallBack {
            override fun onSuccess(msg: String?, data: Any) {
                val address = data.toString()
                when (type) {
                    1 -> {
                        v.tvStartPlace.text = address
                    }

                    2 -> {
                        v.tvEndPlace.text = address
                    }

                    3 -> {
                        v.tvAddress.text = address
                    }
                }
            }

            override fun onError(error: Int, msg: String?) {}
        })
    }

    private fun fillDayList() {
        val dateList: MutableList<DayBean> = ArrayList()
        // The pre-decrement makes i run 29 down to 0, so 30 days are added oldest first, ending
        // with mDayStr flagged by i == 0.
        var i = 30
        while (--i != -1) {
            val postGpsTime = DateUtil.dateAddDays(mDayStr, -i)
            dateList.add(
                DayBean(
                    postGpsTime,
                    DateUtil.stringToDateChina6(postGpsTime),
                    i == 0
                )
            )
        }
        mArrayObjectAdapter?.addAll(0, dateList)
        // Scrolls to index 29, the newest day.
        v.rvDate.smoothScrollToPosition(30 - 1)
    }

    override fun onItemViewClickedListener(item: DayBean, focusView: View) {
        // The new day's response goes through the same track observer, which clears and redraws
        // the map.
        mDayStr = item.requestDay
        vm.gpsTrackList(
            mDayStr,
            0,
            mVKey,
            mDeviceId, 0, false
        )
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        LogUtil.e("onGlobalFocusChanged newFocus: $newFocus")
        LogUtil.e("onGlobalFocusChanged oldFocus: $oldFocus")
    }
}
