/*
 * Makes a text view focusable and clickable and passes each gain or loss of focus to a highlight
 * helper, which scales the view.
 */
package com.dorrora.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorrora.common.R
import com.dorrora.common.focus.MyFocusHighlightHelper

/**
 * Focusable text button that zooms on focus. Scaling is done in onFocusChanged, so an
 * OnFocusChangeListener set by callers does not turn it off.
 */
class ScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val mBrowseItemFocusHighlight: MyFocusHighlightHelper.BrowseItemFocusHighlight

    init {
        isFocusable = true
        isClickable = true
        val a = context.obtainStyledAttributes(attrs, R.styleable.ScaleConstraintLayout)
        // scale_mode is read from the ScaleConstraintLayout styleable, with 6 when the attribute
        // is absent; the typed array is recycled before the helper is built.
        val scaleMode = a.getInteger(R.styleable.ScaleConstraintLayout_scale_mode, 6)
        a.recycle()
        mBrowseItemFocusHighlight = MyFocusHighlightHelper.BrowseItemFocusHighlight(scaleMode, false)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // super runs first so the view's own focus handling is done before the highlight helper
        // reacts to the change.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mBrowseItemFocusHighlight.onItemFocused(this, gainFocus)
    }
}
