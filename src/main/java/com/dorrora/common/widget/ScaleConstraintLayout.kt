/*
 * A ConstraintLayout that makes itself focusable and clickable and forwards its own focus changes
 * to a BrowseItemFocusHighlight. The highlight is built in init from the scale_mode attribute.
 */
package com.dorrora.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrora.common.R
import com.dorrora.common.focus.MyFocusHighlightHelper

class ScaleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {
    private var mBrowseItemFocusHighlight: MyFocusHighlightHelper.BrowseItemFocusHighlight? = null

    init {
        isFocusable = true
        isClickable = true
        isFocusableInTouchMode = true
        // Children may draw past this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
        // The layout listens to itself. Setting another focus listener replaces this one and stops
        // the highlight calls.
        onFocusChangeListener = this
        val a = context.obtainStyledAttributes(attrs, R.styleable.ScaleConstraintLayout)
        // The value 6 is used when the XML sets no scale_mode.
        val scaleMode = a.getInteger(R.styleable.ScaleConstraintLayout_scale_mode, 6)
        a.recycle()
        if (mBrowseItemFocusHighlight == null)
            mBrowseItemFocusHighlight = MyFocusHighlightHelper.BrowseItemFocusHighlight(scaleMode, false)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (mBrowseItemFocusHighlight != null)
            // Here v is this layout, since it registers only itself.
            mBrowseItemFocusHighlight?.onItemFocused(v, hasFocus)
    }
}
