package com.brarevel.tv.widget

import android.content.Context
import android.view.LayoutInflater
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.brarevel.tv.databinding.TextBubbleBinding
import kotlin.math.floor

/** Something the ClusterManager can place on the map. */
interface ClusterItem {
    val position: LatLng
    val bitmapDescriptor: BitmapDescriptor
    val rotate: Float get() = 0f
}

/** Items drawn as one marker at their average position. */
class Cluster<T : ClusterItem>(val items: List<T>) {
    val size: Int get() = items.size
    val position: LatLng = LatLng(
        items.sumOf { it.position.latitude } / items.size,
        items.sumOf { it.position.longitude } / items.size
    )
}

fun interface OnClusterClickListener<T : ClusterItem> {
    fun onClusterClick(cluster: Cluster<T>): Boolean
}

/**
 * Groups the items that share a cell of a GRID_DP-square screen grid (Web-Mercator pixels at the
 * map's current zoom, through its Projection). A group of one is drawn with the item's own icon
 * and rotation; a larger group as one text_bubble marker showing the count. It takes over the
 * map's marker click listener: clicking a group's marker calls the cluster click listener.
 */
class ClusterManager<T : ClusterItem>(private val context: Context, private val map: BaiduMap?) :
    BaiduMap.OnMarkerClickListener {

    private val mItems = ArrayList<T>()
    private val mMarkers = LinkedHashMap<Marker, Cluster<T>>()
    private val mBubbles = HashMap<Int, BitmapDescriptor>()
    private var mListener: OnClusterClickListener<T>? = null

    init {
        map?.setOnMarkerClickListener(this)
    }

    fun setOnClusterClickListener(listener: OnClusterClickListener<T>) {
        mListener = listener
    }

    fun addItems(items: Collection<T>) {
        mItems.addAll(items)
    }

    /** Drops the items and takes the markers drawn for them off the map. */
    fun clearItems() {
        mItems.clear()
        removeMarkers()
    }

    /** Replaces the markers drawn before with groups worked out at the current zoom. */
    fun cluster() {
        removeMarkers()
        val map = map ?: return
        val projection = map.projection
        val cell = GRID_DP * context.resources.displayMetrics.density
        val groups = LinkedHashMap<Pair<Int, Int>, MutableList<T>>()
        for (item in mItems) {
            val point = projection.toScreenLocation(item.position)
            val key = Pair(floor(point.x / cell).toInt(), floor(point.y / cell).toInt())
            groups.getOrPut(key) { ArrayList() }.add(item)
        }
        for (group in groups.values) {
            val cluster = Cluster<T>(group)
            val options = MarkerOptions().position(cluster.position).anchor(0.5f, 0.5f)
            if (cluster.size == 1) {
                options.icon(group[0].bitmapDescriptor).rotate(group[0].rotate).flat(true).zIndex(1)
            } else {
                options.icon(bubble(cluster.size)).zIndex(2)
            }
            mMarkers[map.addOverlay(options) as Marker] = cluster
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val cluster = mMarkers[marker] ?: return false
        return cluster.size > 1 && mListener?.onClusterClick(cluster) == true
    }

    private fun removeMarkers() {
        for (marker in mMarkers.keys) {
            marker.remove()
        }
        mMarkers.clear()
    }

    private fun bubble(count: Int): BitmapDescriptor = mBubbles.getOrPut(count) {
        val binding = TextBubbleBinding.inflate(LayoutInflater.from(context))
        binding.text.text = count.toString()
        BitmapDescriptorFactory.fromView(binding.root)
    }

    companion object {
        private const val GRID_DP = 60
    }
}
