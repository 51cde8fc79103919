/*
 * A leanback vertical grid, used for a keyboard, that shakes the focused key when a D-pad up or
 * left press has nowhere to go. dispatchKeyEvent gives the grid the first chance at a key, and
 * only unconsumed events reach executeKeyEvent. executeKeyEvent maps key-down up or left to
 * arrowScroll. arrowScroll resolves the focused descendant and asks FocusFinder for the next view.
 * At an edge it consumes the key, shaking the item horizontally for left and vertically for up.
 */
package com.dorrora.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.dorrora.common.R

class KeyboardGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {
    private var mShakeX: Animation? = null
    private var mShakeY: Animation? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event) || executeKeyEvent(event)
    }

    /**
     * Right and down keys are never handled here, so at those edges the press passes on.
     */
    private fun executeKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    handled = arrowScroll(FOCUS_UP)
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handled = arrowScroll(FOCUS_LEFT)
                }
            }
        }
        return handled
    }

    private fun arrowScroll(direction: Int): Boolean {
        var currentFocused: View? = findFocus()
        if (currentFocused === this) {
            currentFocused = null
        } else if (currentFocused != null) {
            var isChild: Boolean = true
            var parent = currentFocused.parent
            // The loop ends at this grid, which keeps isChild true, or at a parent that is not a
            // ViewGroup, meaning the focused view lies outside the grid.
            while (parent is ViewGroup&&
                parent !== this) {
                parent=parent.parent
            }
            if (!(parent is ViewGroup)) {
                isChild = false
            }
            if (!isChild) {
                // This would cause the focus search down below to fail in fun ways.
                currentFocused = null
            }
        }
        //搜索下一个获取焦点的View-主要获取上方的View
        //判断滑动边界 -是否需要动画
        //左边到头了
        //上边到头了
        val nextFocused =
            FocusFinder.getInstance().findNextFocus(this, currentFocused, direction)
        // Unlike the other grid, a null currentFocused is not returned early. It reaches
        // FocusFinder, and the edge branch below still runs.
        if (nextFocused == null || nextFocused === currentFocused) {
            if (direction == FOCUS_LEFT) {
                // When nothing is focused there is nothing to shake, yet true is still returned,
                // so the key is consumed.
                if (currentFocused != null) {
                    // Starting a shake mid-scroll is avoided; clearAnimation first restarts a
                    // shake that is already running.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mShakeX == null) {
                            mShakeX = AnimationUtils.loadAnimation(
                                context,
                                R.anim.host_shake
                            )
                        }
                        currentFocused.clearAnimation()
                        currentFocused.startAnimation(mShakeX)
                    }
                }
                return true
            } else if (direction == FOCUS_UP) {
                if (currentFocused != null) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mShakeY == null) {
                            mShakeY = AnimationUtils.loadAnimation(
                                context,
                                R.anim.host_shake_y
                            )
                        }
                        currentFocused.clearAnimation()
                        currentFocused.startAnimation(mShakeY)
                    }
                }
                return true
            }
            // Only up and left can reach this point; any other direction reports the key as
            // unhandled.
            return false
        }
        return false
    }

}
