/*
 * Asks the user to agree to or reject the terms, reports the choice through ActionListener and
 * closes itself either way. Two text links open WebviewActivity with a title, a URL and an isHide
 * flag, and the dialog stays open beneath it. The listener is read when a button is tapped, so it
 * may be set any time before then, and with none set the buttons only dismiss.
 */
package com.brarevel.tv.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.brarevel.tv.R
import com.brarevel.tv.activity.WebviewActivity
import com.dorrora.common.dialog.BaseDialogFragment
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.widget.ScaleTextView

class UserAgreementDialogFragment : BaseDialogFragment() {

    private var mListener: ActionListener? = null
    /**
     * The window is 500 dp wide, wraps its content in height, sits centred and uses the
     * bottom-to-top animation style.
     */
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
        findViewById<ScaleTextView>(R.id.btn_reject).setOnClickListener {
            // The listener hears the choice before the dialog closes, for both the reject and
            // agree buttons.
            mListener?.onReject()
            dismiss()
        }
        findViewById<ScaleTextView>(R.id.btn_agree).setOnClickListener {
            mListener?.onAgree()
            dismiss()
        }
        findViewById<ScaleTextView>(R.id.tv_user_agreement).setOnClickListener {
            // The intent takes the nullable context, but it is started through requireContext,
            // which throws if the fragment is no longer attached.
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", "https://docs.example/showContent?id=50")
            // The same extras are passed for both documents, with only the title and URL
            // differing.
            intent.putExtra("isHide", true)
            requireContext().startActivity(intent)
        }
        findViewById<ScaleTextView>(R.id.tv_privacy_policy).setOnClickListener {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("url", "https://docs.example/showContent?id=51")
            intent.putExtra("isHide", true)
            requireContext().startActivity(intent)
        }
    }

    fun setOnActionListener(listener: ActionListener) {
        mListener = listener
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_user_agreement
    }

    interface ActionListener {
        fun onAgree()
        fun onReject()
    }
}
