package com.brarevel.tv.widget

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.utils.CarUtil

/**
 * One car for the ClusterManager, drawn with the same icon and rotation as MainActivity's own car
 * markers. Only beans with a bdLatLng may be wrapped.
 */
class MyItem(val bean: HomeTrackBean) : ClusterItem {
    override val position: LatLng
        get() = bean.bdLatLng

    override val bitmapDescriptor: BitmapDescriptor
        get() = BitmapDescriptorFactory.fromResource(
            CarUtil.getCarMarkDrawable(
                bean.speed, bean.overspeed, bean.isConn, bean.carIconId,
                bean.accStatus, bean.disableGps
            )
        )

    override val rotate: Float
        get() = (360 - bean.dir).toFloat()
}
