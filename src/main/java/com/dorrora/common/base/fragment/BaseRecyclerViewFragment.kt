/*
 * Base list fragment that connects a RecyclerView and a SmartRefreshLayout, found by
 * subclass-supplied ids, to a BaseQuickAdapter. initView runs from BaseFragment's onCreateView and
 * sends pull-to-refresh and load-more to the two abstract hooks. The subclass must assign mAdapter
 * before calling initRecyclerView or setNewOrAddData. It then feeds each response to
 * setNewOrAddData, which replaces or appends the data, ends the matching refresh animation and
 * sets the no-more-data state.
 */
package com.dorrora.common.base.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorrora.common.R
import com.dorrora.common.base.vm.BaseViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseRecyclerViewFragment<VM : BaseViewModel, VB : ViewBinding, M, A : BaseQuickAdapter<M, BaseViewHolder>> :
    BaseFragment<VM, VB>() {

    /**
     * 适配器
     */
    protected lateinit var mAdapter: A

    /**
     * 列表UI
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * 刷新UI
     */
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout

    override fun initView() {
        // Both ids must exist in the binding's layout. A subclass overriding initView has to call
        // super, or these lateinit fields stay unset.
        mRecyclerView = v.root.findViewById(getRecycleViewId())
        mSmartRefreshLayout = v.root.findViewById(getSmartRefreshLayout())
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMoreData()
            }
        })
    }

    /**
     * 初始化RV
     */
    protected fun initRecyclerView(
        layoutManager: RecyclerView.LayoutManager,
    ) {
        if (!this::mAdapter.isInitialized) {
            throw IllegalArgumentException("please initialize adapter first")
        }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        // The adapter shows this empty-state layout whenever its list is empty.
        val view = View.inflate(requireContext(), R.layout.state_empty, null)
        mAdapter.setEmptyView(view)
    }

    /**
     * 刷新列表数据
     */
    protected fun setNewOrAddData(isSetNewData: Boolean, data: List<M>?, haveNoData: Boolean) {
        if (!this::mAdapter.isInitialized) {
            throw IllegalArgumentException("please initialize adapter first")
        }
        // Example: a refresh returning zero items sets an empty list, so the empty view shows, the
        // refresh ends, and no-more-data becomes true.
        if (isSetNewData) {
            if (data.isNullOrEmpty()) {
                mAdapter.setNewInstance(ArrayList())
            } else {
                // The adapter keeps a copy and later addData appends to it, so a read-only list
                // does for the caller too.
                mAdapter.setNewInstance(data.toMutableList())
            }
            mSmartRefreshLayout.finishRefresh()
        } else {
            data?.let {
                // Null data on load-more appends nothing but still ends the load-more animation.
                mAdapter.addData(it)
            }
            mSmartRefreshLayout.finishLoadMore()
        }
        // Example: a load-more returning ten items with haveNoData false appends them and keeps
        // loading enabled. Null or empty data stops further loading, even after a refresh.
        if (data.isNullOrEmpty() || haveNoData) {
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * 刷新
     */
    abstract fun onRefreshData()

    /**
     * 加载更多
     */
    abstract fun onLoadMoreData()

    /**
     * 返回SmartRefreshLayout ID
     */
    abstract fun getSmartRefreshLayout(): Int

    /**
     * 返回RecycleView ID
     */
    abstract fun getRecycleViewId(): Int


}
