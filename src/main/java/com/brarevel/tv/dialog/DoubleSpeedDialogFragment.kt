/*
 * Shows a bottom dialog offering seven speed choices and reports the picked SpeedBean to a
 * registered ActionListener. setWindowAttributes sizes and animates the window. onActivityCreated
 * wraps a leanback ArrayObjectAdapter in SpeedSelectAdapter, attaches it to the grid and fills it
 * through getData. The adapter's click callback lands in onItemViewClickedListener, which forwards
 * the bean to the listener set through setOnActionListener.
 */
package com.brarevel.tv.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.leanback.widget.ArrayObjectAdapter
import com.brarevel.tv.R
import com.brarevel.tv.adapter.SpeedSelectAdapter
import com.brarevel.tv.model.SpeedBean
import com.brarevel.tv.presenter.SpeedPresenter
import com.dorrora.common.dialog.BaseDialogFragment
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.widget.AppVerticalGridView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class DoubleSpeedDialogFragment : BaseDialogFragment(), SpeedSelectAdapter.ActionListener {

    private var mAdapter: ArrayObjectAdapter? = null
    private var mListener: ActionListener? = null
    /**
     * The window is full width, 160 dp high and pinned to the bottom edge. The edited params only
     * take effect once they are assigned back to window.attributes at the end.
     */
    override fun setWindowAttributes(window: Window?) {
        window?.setWindowAnimations(
            R.style.bottomToTopAnim
        )
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = DpUtil.dp2px(160)
        params?.gravity = Gravity.BOTTOM
        QMUIStatusBarHelper.translucent(window)
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val rvSpeed: AppVerticalGridView = findViewById(R.id.rv_speed)
        // Seven columns match the seven speeds in getData, so every choice sits on a single row.
        rvSpeed.setNumColumns(7)
        rvSpeed.setHorizontalSpacing(DpUtil.dp2px(12))
        mAdapter = ArrayObjectAdapter(SpeedPresenter())
        // mAdapter was assigned on the line above, so the !! cannot fail here.
        val adapter = SpeedSelectAdapter(mAdapter!!)
        adapter.setOnItemClickedListener(this)
        rvSpeed.adapter = adapter
        getData()
    }

    private fun getData() {
        // Each bean carries a number, a label and a third value that falls as the multiplier
        // rises, from 600 at 1X to 150 at 64X. The listener receives the whole bean.
        val list = arrayListOf(
            SpeedBean(1, "1X", 600),
            SpeedBean(2, "2X", 500),
            SpeedBean(3, "4X", 400),
            SpeedBean(4, "8X", 300),
            SpeedBean(5, "16X", 250),
            SpeedBean(6, "32X", 200),
            SpeedBean(7, "64X", 150)
        )
        // Inserting at index 0 into the empty adapter keeps the order written above.
        mAdapter?.addAll(0, list)
    }

    fun setOnActionListener(listener: ActionListener) {
        this.mListener = listener
    }

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.dialog_double_speed


    interface ActionListener {
        fun onSpeedClickListener(data: SpeedBean)
    }

    /**
     * With no listener registered, the ?. call silently drops the click.
     */
    override fun onItemViewClickedListener(item: SpeedBean, focusView: View) {
        mListener?.onSpeedClickListener(item)
    }
}
