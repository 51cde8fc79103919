/*
 * Tests the library's list activity and list fragment through the smallest subclasses. Both
 * screens answer each refresh or load more by taking the next queued page and passing it to
 * setNewOrAddData, with refresh true or false. The tests check paging to the last page, the empty
 * view, the fragment's load on visibility, the loading dialog and error toast of a failing launch,
 * and event delivery while attached.
 */
package com.dorrora.common.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brarevel.tv.AppTest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrora.common.CommonApp
import com.dorrora.common.R
import com.dorrora.common.base.activity.BaseRecyclerViewActivity
import com.dorrora.common.base.fragment.BaseRecyclerViewFragment
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.dialog.LoadingDialog
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The smallest caller of the library's list screens: a binding built in code, plates one a row.
class PlatesVm : BaseViewModel()

/**
 * Shaped like a generated binding, with a static inflate(LayoutInflater). The two ids let the base
 * screens find the refresh layout and the list.
 */
class PlatesBinding(private val layout: SmartRefreshLayout) : ViewBinding {
    override fun getRoot() = layout

    companion object {
        const val REFRESH = 0x7f0f0001
        const val LIST = 0x7f0f0002

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PlatesBinding(SmartRefreshLayout(inflater.context).apply {
            id = REFRESH
            // The list fills the layout in both directions; -1 is MATCH_PARENT.
            addView(RecyclerView(inflater.context).apply { id = LIST }, ViewGroup.LayoutParams(-1, -1))
        })
    }
}

class PlatesAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}

/** Each refresh or load more serves the next page: its plates and whether it is the last. */
class PlatesActivity : BaseRecyclerViewActivity<PlatesVm, PlatesBinding, String, PlatesAdapter>() {
    /**
     * Pages are consumed front first. Each pair holds the plates, or null, and whether that page
     * is the last.
     */
    val pages = ArrayDeque<Pair<List<String>?, Boolean>>()
    override fun initView() {
        super.initView()
        mAdapter = PlatesAdapter()
        initRecyclerView(LinearLayoutManager(this))
    }
    override fun initClick() {}
    override fun initData() {}
    override fun getRecycleViewId() = PlatesBinding.LIST
    override fun getSmartRefreshLayout() = PlatesBinding.REFRESH
    /**
     * removeFirst throws on an empty queue, so each test queues one page per refresh or load more.
     */
    override fun onRefreshData() = pages.removeFirst().let { setNewOrAddData(true, it.first, it.second) }
    override fun onLoadMoreData() = pages.removeFirst().let { setNewOrAddData(false, it.first, it.second) }
}

class PlatesFragment : BaseRecyclerViewFragment<PlatesVm, PlatesBinding, String, PlatesAdapter>() {
    val pages = ArrayDeque<Pair<List<String>?, Boolean>>()
    val events = mutableListOf<EventCode>()
    override fun initView() {
        super.initView()
        mAdapter = PlatesAdapter()
        initRecyclerView(LinearLayoutManager(requireContext()))
    }
    override fun initClick() {}
    /**
     * Loading shows at setup and is dismissed when the lazy load runs, which then refreshes from
     * the queue.
     */
    override fun initData() = showLoading()
    override fun lazyLoadData() = dismissLoading().also { onRefreshData() }
    override fun getRecycleViewId() = PlatesBinding.LIST
    override fun getSmartRefreshLayout() = PlatesBinding.REFRESH
    override fun onRefreshData() = pages.removeFirst().let { setNewOrAddData(true, it.first, it.second) }
    override fun onLoadMoreData() = pages.removeFirst().let { setNewOrAddData(false, it.first, it.second) }
    override fun handleEvent(msg: EventMessage) { events += msg.code }
    /**
     * Waits 100 ms and then fails with an IOException whose message is offline. showLoading
     * decides whether the loading dialog appears.
     */
    fun save(showLoading: Boolean) = vm.launch({ delay(100); throw IOException("offline") }, MutableLiveData<Unit>(), showLoading)
}

class BaseScreenTest : AppTest() {
    private fun idle(ms: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Collects each TextView's text depth first, so rows read in order whatever the row layout.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private val SmartRefreshLayout.rows get() = texts(findViewById(PlatesBinding.LIST))

    @Test
    fun listActivityRefreshesLoadsMoreStopsAtTheLastPageAndShowsEmpty() {
        val screen = start<PlatesActivity>().get()
        val layout = screen.v.root
        assertEquals(PlatesVm::class.java, screen.vm.javaClass)
        // Queues two plates not last, one plate marked last, then an empty page for the final
        // refresh.
        screen.pages.addAll(listOf(listOf("浙A1", "浙A2") to false, listOf("浙A3") to true, emptyList<String>() to false))
        layout.autoRefresh()
        idle()
        assertEquals(listOf("浙A1", "浙A2"), layout.rows)
        layout.autoLoadMore()
        idle()
        assertEquals(listOf("浙A1", "浙A2", "浙A3"), layout.rows)
        // After the last page, the footer shows its no-more-data text and autoLoadMore returns
        // false.
        assertTrue(texts(layout.refreshFooter!!.view).contains("No More Data"))
        assertFalse(layout.autoLoadMore())
        layout.autoRefresh()
        idle()
        // A refresh with an empty page replaces the rows with the empty_data text.
        assertEquals(listOf(screen.getString(R.string.empty_data)), layout.rows)
    }

    @Test
    fun listFragmentLoadsWhenVisibleTogglesLoadingToastsFlaggedErrorsAndHearsEvents() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PlatesFragment().apply { pages.addAll(listOf(listOf("浙B1") to false, listOf("浙B2") to false, null to false)) }
        // Marked visible before it is added, so the lazy load runs during setup and shows the
        // first page without a refresh.
        fragment.userVisibleHint = true
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val layout = fragment.view as SmartRefreshLayout
        assertEquals(listOf("浙B1"), layout.rows)
        layout.autoLoadMore()
        idle()
        assertEquals(listOf("浙B1", "浙B2"), layout.rows)
        layout.autoRefresh()
        idle()
        assertEquals(listOf(host.getString(R.string.empty_data)), layout.rows)
        // A null page also shows empty_data and stops further loading, although its last flag is
        // false.
        assertFalse(layout.autoLoadMore())

        // Two overlapping saves with loading: the newest dialog is a showing LoadingDialog. 200 ms
        // later both saves have failed, no dialog shows, and the error text is toasted.
        fragment.save(true)
        val first = ShadowDialog.getLatestDialog()
        fragment.save(true)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && loading.isShowing)
        idle(200)
        assertFalse(first.isShowing || loading.isShowing)
        assertEquals("offline", ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        // Without loading, a failing save opens no new dialog and adds no toast.
        fragment.save(false)
        assertSame(loading, ShadowDialog.getLatestDialog())
        idle(200)
        assertEquals(toasts, ShadowToast.shownToastCount())

        CommonApp.post(EventMessage(EventCode.REFRESH))
        // REFRESH, posted while the fragment is attached, is recorded. FINISH_ACTIVITY, posted
        // after removal, is not.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        CommonApp.post(EventMessage(EventCode.FINISH_ACTIVITY))
        assertEquals(listOf(EventCode.REFRESH), fragment.events)
    }
}
