/*
 * Bridge adapter behind MenuActivity's car grid. It forwards focused clicks and focus changes on
 * HomeTrackBean items to an ActionListener. In onBind it wires each item's plate view, tv_key, to
 * trigger the item click. It also shows the ll_show panel while the plate or one of its two
 * buttons holds focus.
 */
package com.brarevel.tv.adapter

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.base.adapter.BaseItemBridgeAdapter
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.widget.ScaleTextView

class CarSelectAdapter(adapter: ObjectAdapter) : BaseItemBridgeAdapter(adapter) {
    private var mListener: ActionListener? = null

    override fun getOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { view, holder, item, position ->
            when {
                // Clicks on views without focus and items that are not HomeTrackBean never reach
                // the listener.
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
     * Passing null stops click and focus forwarding.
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
                // The listener is told first; the two log lines only record the view and the new
                // focus state.
                mListener?.OnItemFocusChangedListener(item, hasFocus, view)
                LogUtil.e("onFocusChange$view")
                LogUtil.e("onFocusChange$hasFocus")

            }
        }
    }

    /**
     * Runs on every bind, so recycled holders get fresh listeners that replace those of the
     * previous item. Each view holds one click listener and one focus listener.
     */
    override fun onBind(viewHolder: ItemBridgeAdapter.ViewHolder) {
        super.onBind(viewHolder)
        // tvKey, btnTrajectory and btnTrack are used without null checks, so the item layout must
        // contain them. Only llShow is reached through safe calls.
        val tvKey = viewHolder.itemView.findViewById<ScaleTextView>(R.id.tv_key)
        val llShow = viewHolder.itemView.findViewById<LinearLayoutCompat>(R.id.ll_show)
        val btnTrajectory = viewHolder.itemView.findViewById<ScaleTextView>(R.id.btn_trajectory)
        val btnTrack = viewHolder.itemView.findViewById<ScaleTextView>(R.id.btn_track)
        // The plate, not the item view, holds the focus, so OK on it clicks the item.
        tvKey.setOnClickListener { viewHolder.itemView.performClick() }
        // ll_show is visible only while one of the three views holds focus, and INVISIBLE keeps
        // its space in the layout. For example, focus moving from tv_key to btn_track hides the
        // panel on the loss and shows it again on the gain, because Android clears the old focus
        // before notifying the new view.
        tvKey.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    llShow?.visibility = View.VISIBLE
                }
                else -> llShow?.visibility = View.INVISIBLE
            }
        }
        btnTrajectory.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    llShow?.visibility = View.VISIBLE
                    btnTrajectory.requestFocus()
                }
                else -> llShow?.visibility = View.INVISIBLE
            }
        }
        btnTrack.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    llShow?.visibility = View.VISIBLE
                    btnTrack.requestFocus()
                }
                else -> llShow?.visibility = View.INVISIBLE
            }
        }
    }
}
