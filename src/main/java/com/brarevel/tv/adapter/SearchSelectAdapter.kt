/*
 * Bridge adapter for HomeTrackBean search results. It reports a focused click to its
 * ActionListener with just the item. Whenever an item view holds focus, that focus is pushed on to
 * the item's btn_trajectory button.
 */
package com.brarevel.tv.adapter

import androidx.leanback.widget.ObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter
import com.dorrora.common.widget.ScaleTextView

class SearchSelectAdapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                view?.hasFocus() == true -> {
                    if (item is HomeTrackBean) {
                        mListener?.onItemViewClickedListener(item)
                    }

                }
            }
        }
    }

    /**
     * Takes a non-null listener, so forwarding cannot be switched off here once set.
     */
    fun setOnItemClickedListener(mListener: ActionListener) {
        this.mListener = mListener
    }

    interface ActionListener {
        fun onItemViewClickedListener(item: HomeTrackBean)
    }

    override fun getOnItemFocusChangedListener(): OnItemFocusChangedListener {
        return OnItemFocusChangedListener { view, itemViewHolder, item, hasFocus, position ->
            val btnTrajectory = itemViewHolder.view.findViewById<ScaleTextView>(R.id.btn_trajectory)
            when {
                // The focus test is on the reported view, not on hasFocus, so a gain moves focus
                // to the button while a loss does nothing.
                view?.hasFocus() == true -> {
                    btnTrajectory.requestFocus()
                }
            }
        }
    }
}
