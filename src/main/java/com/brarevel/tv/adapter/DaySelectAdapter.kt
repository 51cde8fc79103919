/*
 * Bridge adapter for DayBean items that passes a click on to the registered ActionListener with
 * the item and its view. A click is reported only when its view has focus and the item is a
 * DayBean. With no listener set, the click is dropped.
 */
package com.brarevel.tv.adapter

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.brarevel.tv.model.DayBean
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter

class DaySelectAdapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                view?.hasFocus() == true -> {
                    if (item is DayBean) {
                        mListener?.onItemViewClickedListener(
                            item,
                            view
                        )
                    }
                }
            }
        }
    }

    /**
     * Passing null stops forwarding.
     */
    fun setOnItemClickedListener(mListener: ActionListener?) {
        this.mListener = mListener
    }

    interface ActionListener {
        fun onItemViewClickedListener(item: DayBean, focusView: View)
    }
}
