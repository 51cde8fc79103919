/*
 * Draws a thin horizontal bar split into a reached part and an unreached part, with the percentage
 * written between them. Setting progress clamps it and invalidates, so onDraw lays everything out
 * again from the current width; onMeasure asks only for the height of the taller of text and bar.
 */
package com.dorrora.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.max

/**
 * Horizontal progress bar with the percentage written at the end of the reached part.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Percent done, 0..100. */
    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped rather than rejected, e.g. 150 becomes 100 and -5
            // becomes 0, so the drawn fraction stays within the bar.
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val barHeight = 2f * density
    private val textGap = 4f * density
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x8C, 0xFF) }
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xCC, 0xCC, 0xCC) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x3F, 0x8C, 0xFF)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = textPaint.descent() - textPaint.ascent()
        // Wanted height is the taller of the text line and the 2dp bar plus vertical padding;
        // resolveSize lets an exact or at-most parent spec override it.
        val wanted = (max(textHeight, barHeight) + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val text = "$progress%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // Bar length leaves room for the text and a gap on each side, so at 100% the text still
        // fits before the right padding; floored at zero on very narrow views.
        val barSpace = max(0f, right - left - textWidth - 2 * textGap)
        val centerY = height / 2f
        val top = centerY - barHeight / 2
        val bottom = centerY + barHeight / 2

        // Example: 200px of bar space at progress 25 puts the reached end 50px past the left
        // padding.
        val reachedEnd = left + barSpace * progress / MAX
        if (progress > 0) canvas.drawRect(left, top, reachedEnd, bottom, reachedPaint)
        // With nothing reached, the text starts at the left edge instead of one gap after an empty
        // bar.
        val textStart = if (progress > 0) reachedEnd + textGap else left
        // Shifting by half of descent plus ascent centres the text vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = textStart + textWidth + textGap
        if (unreachedStart < right) canvas.drawRect(unreachedStart, top, right, bottom, unreachedPaint)
    }

    private companion object {
        const val MAX = 100
    }
}
