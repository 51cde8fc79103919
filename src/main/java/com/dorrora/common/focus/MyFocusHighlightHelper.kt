package com.dorrora.common.focus

import android.view.View

/**
 * Focus zoom for TV items (leanback's own helper is not public).
 */
object MyFocusHighlightHelper {
    /** Zoom factor per scale mode; the index is the mode, 0 means no zoom. */
    private val SCALES = floatArrayOf(1.0f, 1.02f, 1.04f, 1.06f, 1.08f, 1.10f, 1.12f, 1.15f, 1.2f)
    private const val DURATION_MS = 150L

    fun scaleOf(scaleMode: Int): Float = SCALES[scaleMode.coerceIn(0, SCALES.size - 1)]

    /**
     * Scales a view up by the factor of [scaleMode] when it gains focus and back when it loses it.
     * [useDimmer] is kept for callers; nothing here dims.
     */
    class BrowseItemFocusHighlight(scaleMode: Int, val useDimmer: Boolean) {
        private val scale = scaleOf(scaleMode)

        fun onItemFocused(view: View, hasFocus: Boolean) {
            val target = if (hasFocus) scale else 1f
            view.animate().cancel()
            view.animate().scaleX(target).scaleY(target).setDuration(DURATION_MS).start()
        }
    }
}
