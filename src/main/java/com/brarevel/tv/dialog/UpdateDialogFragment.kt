/*
 * Shows an update prompt whose body text comes from the "content" argument and, when update-now is
 * pressed, tells the listener, hides both buttons and shows a progress bar in their place. While
 * the dialog is alive it listens on the default EventBus, and REFRESH events carry the progress in
 * arg1, with exactly 100 closing the dialog. Registration happens in onActivityCreated and
 * unregistration in onDestroy, and the listener is read only at click time, so setOnActionListener
 * only has to run before the user taps update-now.
 */
package com.brarevel.tv.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.brarevel.tv.R
import com.dorrora.common.dialog.BaseDialogFragment
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.widget.NumberProgressBar
import com.dorrora.common.widget.ScaleTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UpdateDialogFragment : BaseDialogFragment() {
    private var mListener: ActionListener? = null
    private var mNumberProgressBar: NumberProgressBar? = null

    override fun setWindowAttributes(window: Window?) {
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        val lp = window?.attributes
        lp?.width = DpUtil.dp2px(500)
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments the method returns here, before any button is wired or the bus
        // registration is made, so no clicks are handled and no progress arrives.
        val arguments = arguments ?: return
        val content = arguments.getString("content")
        findViewById<TextView>(R.id.tvContent).text = content
        val btnUpdateLater = findViewById<ScaleTextView>(R.id.btnUpdateLater)
        val btnUpdateNow = findViewById<ScaleTextView>(R.id.btnUpdateNow)
        mNumberProgressBar = findViewById(R.id.nbpProgress)
        btnUpdateLater.setOnClickListener {
            dismiss()
        }
        // Once pressed, the buttons are gone, canCancel returns false, and nothing here reshows
        // them, so the bar reaching 100 is what closes the dialog.
        btnUpdateNow.setOnClickListener {
            mListener?.onUpdateClick()
            btnUpdateLater.visibility = View.GONE
            btnUpdateNow.visibility = View.GONE
            mNumberProgressBar?.visibility = View.VISIBLE
        }
        // Events posted before this call are not delivered to onEvent.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: EventMessage) {
        when (event.code) {
            EventCode.REFRESH -> {
                mNumberProgressBar?.progress = event.arg1
                // Progress is applied before the check, so arg1 99 only moves the bar while 100
                // also closes the dialog; other event codes are ignored.
                if (event.arg1 == 100) {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setOnActionListener(listener: ActionListener) {
        mListener = listener
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    interface ActionListener {
        fun onUpdateClick()
    }
}
