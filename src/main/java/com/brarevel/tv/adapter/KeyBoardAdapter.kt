/*
 * Bridge adapter for String items that hands the text of a clicked item to the ActionListener. A
 * click is passed on only when its view has focus and the item is a String. Other item types,
 * clicks without focus and every click made while no listener is set are dropped.
 */
package com.brarevel.tv.adapter

import androidx.leanback.widget.ObjectAdapter
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter

class KeyBoardAdapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                view?.hasFocus() == true -> {
                    if (item is String) mListener?.onItemViewClickedListener(item)
                }
            }
        }
    }

    fun setOnItemClickedListener(mListener: ActionListener?) {
        this.mListener = mListener
    }

    interface ActionListener {
        fun onItemViewClickedListener(item: String)
    }
}
