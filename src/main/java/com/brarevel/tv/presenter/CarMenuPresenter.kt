/*
 * Leanback presenter that draws each HomeTrackBean as a row with its car number and two buttons,
 * and hands button taps to an ActionListener together with the item bound to that row. The context
 * is taken from the first parent it inflates into and reused for inflation and colour lookups
 * afterwards. Items of any other type leave a recycled view showing whatever it held before.
 */
package com.brarevel.tv.presenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter

import com.brarevel.tv.R
import com.brarevel.tv.model.HomeTrackBean

class CarMenuPresenter() : Presenter() {
    private var mContext: Context? = null
    private var mListener: ActionListener? = null
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The context is captured only once, so views for later parents are inflated from the
        // first parent's context.
        if (mContext == null) {
            mContext = parent.context
        }
        val view: View = LayoutInflater.from(mContext!!).inflate(R.layout.item_car_menu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is HomeTrackBean) {
            val holder = viewHolder as ViewHolder
            holder.mTvKey.text = item.carNum
            // A clicked item gets its number drawn in the highlight colour, any other the layout's.
            if (item.isClicked) {
                holder.mTvKey.setTextColor(Color.parseColor("#3794FF"))
            } else {
                holder.mTvKey.setTextColor(ContextCompat.getColorStateList(mContext!!, R.color.text_btn))
            }
            // Click handlers are replaced on each bind so a recycled holder reports the item it
            // now shows; mListener is read at tap time, so a listener set after binding still gets
            // the clicks.
            holder.mBtnTrajectory.setOnClickListener {
                mListener?.onTrajectoryClickListener(item)
            }
            holder.mBtnTrack.setOnClickListener {
                mListener?.onTrackClickListener(item)
            }
        }
    }

    /**
     * Nothing is released here; the click lambdas stay on the view until the next bind replaces
     * them.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val mTvKey: TextView = view.findViewById(R.id.tv_key)
        val mBtnTrajectory: TextView = view.findViewById(R.id.btn_trajectory)
        val mBtnTrack: TextView = view.findViewById(R.id.btn_track)
    }

    interface ActionListener {
        fun onTrajectoryClickListener(data: HomeTrackBean)
        fun onTrackClickListener(data: HomeTrackBean)
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    fun setActionListener(mListener: ActionListener?) {
        this.mListener = mListener
    }
}
