/*
 * Extends the base activity for paged lists that use a RecyclerView inside a SmartRefreshLayout.
 * initView finds both views by the ids the subclass supplies and sends pull-to-refresh to
 * onRefreshData and load-more to onLoadMoreData. The subclass must assign mAdapter before calling
 * initRecyclerView, and must pass each page result back through setNewOrAddData. That call
 * replaces or appends items, closes the matching refresh or load-more state, and sets the
 * no-more-data flag. A subclass that overrides initView has to call super, or the views stay
 * uninitialized.
 */
package com.dorrora.common.base.activity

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

abstract  class BaseRecyclerViewActivity<VM : BaseViewModel, VB : ViewBinding, M, A : BaseQuickAdapter<M, BaseViewHolder>> : BaseActivity<VM, VB>() {
    protected lateinit var mAdapter: A
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout

    override fun initView() {
        mRecyclerView = findViewById(getRecycleViewId())
        mSmartRefreshLayout = findViewById(getSmartRefreshLayout())
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMoreData()
            }

        })
    }

    /**
     * Throws if mAdapter has not been assigned yet; the inflated state_empty layout is shown by
     * the adapter while the list is empty.
     */
    protected fun initRecyclerView(layoutManager: RecyclerView.LayoutManager) {
        if (!this::mAdapter.isInitialized) {
            throw  IllegalArgumentException("please initialize adapter first")
        }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        val emptyView = View.inflate(this, R.layout.state_empty, null)
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * 设置分页数据
     * @param isSetNewData 是否是下拉刷新，true为下拉刷新
     * @param data 数据
     */
    protected fun setNewOrAddData(isSetNewData: Boolean, data: List<M>?, haveNoData: Boolean) {
        // Example: a load-more call with 10 items and haveNoData false appends them, calls
        // finishLoadMore and sets no-more-data to false. A refresh with null clears the list,
        // calls finishRefresh and sets no-more-data to true.
        if (!this::mAdapter.isInitialized) {
            throw  IllegalArgumentException("please initialize adapter first")
        }
        if (isSetNewData) {
            if (data.isNullOrEmpty()) {
                mAdapter.setNewInstance(ArrayList())
            } else {
                // toMutableList always builds a new list, so the adapter does not share the
                // caller's list.
                mAdapter.setNewInstance(data.toMutableList())
            }
            mSmartRefreshLayout.finishRefresh()
        } else {
            // A null page on load-more leaves the current items unchanged but still ends the
            // load-more state.
            data?.let { mAdapter.addData(it) }
            mSmartRefreshLayout.finishLoadMore()
        }
        // An empty or null page counts as the last page even when haveNoData is false.
        if (data.isNullOrEmpty() || haveNoData) {
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    abstract fun getRecycleViewId(): Int
    abstract fun getSmartRefreshLayout(): Int
    abstract fun onRefreshData()
    abstract fun onLoadMoreData()
}
