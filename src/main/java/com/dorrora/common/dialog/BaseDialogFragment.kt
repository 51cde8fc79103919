package com.dorrora.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * DialogFragment that shows getLayoutId() in a Dialog of getDialogStyle(), cancellable as
 * canCancel() says; the subclass shapes the window in setWindowAttributes.
 */
abstract class BaseDialogFragment : DialogFragment() {
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int
    abstract fun getDialogStyle(): Int
    abstract fun canCancel(): Boolean
    abstract fun setWindowAttributes(window: Window?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = canCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), getDialogStyle())
        dialog.setCanceledOnTouchOutside(canCancel())
        return dialog
    }

    // The dialog has its content by now, so the floating theme no longer resets the window's size.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindowAttributes(dialog?.window)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
}
