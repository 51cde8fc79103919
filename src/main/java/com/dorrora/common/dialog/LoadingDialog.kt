package com.dorrora.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dorrora.common.R

class LoadingDialog(
    context: Context,
    cancelable: Boolean,
    title: String = context.getString(R.string.refresh_header_loading),
) : Dialog(context, R.style.LoadingDialog) {

    /**
     * 记录 loading 的 dialog
     */
    private var loadingDialog: LoadingDialog? = null

    init {
        setContentView(R.layout.layout_loading_view)
        val messageTv: TextView = findViewById(R.id.message)
        messageTv.text = title
        // true lets back press and an outside touch cancel the dialog.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    /**
     * 显示Dialog
     * @param context: Content
     * @param isCancel: 是否可用点击DIALOG外部取消DIALOG
     * @param title: LoadText
     */
    fun showDialog(context: Context, isCancel: Boolean, title: String) {
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
        }
        // Each call builds a new dialog in place of the last, which it closes first, so
        // dismissDialog leaves none on screen.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(context, isCancel, title)
        loadingDialog!!.show()
    }

    /**
     * 取消dialog
     */
    fun dismissDialog() {
        // Does nothing if no dialog has been shown yet.
        loadingDialog?.dismiss()
    }
}
