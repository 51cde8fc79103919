/*
 * Bridge adapter that passes clicks and focus changes on HomeTrackBean items to an ActionListener.
 * When an item view gains focus, the focus is handed on to the item's btn_trajectory button.
 */
package com.brarevel.tv.adapter

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter
import com.dorrora.common.widget.ScaleTextView

class CarSelect2Adapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                // A click on a view without focus is dropped, so only the focused item reports.
                // Items that are not HomeTrackBean are ignored as well.
                view?.hasFocus() == true -> {
                    if (item is HomeTrackBean) {
                        mListener?.onItemViewClickedListener(
                            item,
                            view, position
                        )
                    }

                }
            }
        }
    }

    /**
     * Passing null stops both click and focus forwarding.
     */
    fun setOnItemClickedListener(mListener: ActionListener?) {
        this.mListener = mListener
    }

    interface ActionListener {
        fun onItemViewClickedListener(item: HomeTrackBean, focusView: View, position: Int)
        fun OnItemFocusChangedListener(item: HomeTrackBean, hasFocus: Boolean, focusView: View)
    }

    override fun getOnItemFocusChangedListener(): OnItemFocusChangedListener {
        return OnItemFocusChangedListener { view, holder, item, hasFocus, position ->
            if (view != null && item is HomeTrackBean) {
                mListener?.OnItemFocusChangedListener(item, hasFocus, view)
                // The lookup result is used without a null check, so any item layout that gains
                // focus must contain btn_trajectory.
                val btnTrajectory = view.findViewById<ScaleTextView>(R.id.btn_trajectory)
                when {
                    // This runs after the listener is told about the change, so the inner button,
                    // not the row, ends up focused.
                    view.hasFocus() -> {
                        btnTrajectory.requestFocus()
                    }
                }
            }
        }
    }
}
