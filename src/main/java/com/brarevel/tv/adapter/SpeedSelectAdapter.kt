/*
 * Bridge adapter for SpeedSelect items that reports a click on a SpeedBean item, with its view, to
 * the ActionListener. Clicks are forwarded only while the clicked view has focus.
 */
package com.brarevel.tv.adapter

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.brarevel.tv.model.SpeedBean
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter

class SpeedSelectAdapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                // Unfocused clicks, other item types and clicks made while no listener is set are
                // all dropped.
                view?.hasFocus() == true -> {
                    if (item is SpeedBean) {
                        mListener?.onItemViewClickedListener(item, view)
                    }

                }
            }
        }
    }

    fun setOnItemClickedListener(mListener: ActionListener?) {
        this.mListener = mListener
    }

    interface ActionListener {
        fun onItemViewClickedListener(item: SpeedBean, focusView: View)
    }
}
