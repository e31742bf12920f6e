/*
 * Moves the animated child of an OverlapLayout on every animator frame, along the axis set by the
 * layout's gravity. TOP and BOTTOM drive the vertical offset and START and END drive the
 * horizontal one, each stored on the layout before it is applied. Any other gravity throws. The
 * animator's current play time is copied to the layout after each frame.
 */
package ua.com.wl.presentation.views.custom.overlap_layout.listener

import android.animation.ValueAnimator
import android.view.Gravity

import app.common.setHorizontalOffset
import app.common.setVerticalOffset

import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout

/**
 * Applies the animated offset of an [OverlapLayout] along the axis of its gravity.
 */
class OverlapAnimationListener(
    private val layout: OverlapLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (layout.gravity) {
            Gravity.TOP, Gravity.BOTTOM -> {
                // The cast requires an integer animator, for example one built with ofInt; a float
                // value would throw ClassCastException.
                layout.verticalOffset = animation.animatedValue as Int
                setVerticalOffset(layout.animatedView, layout.verticalOffset)
            }
            // Only the relative START and END constants match, so a layout whose gravity is
            // Gravity.LEFT or Gravity.RIGHT reaches the exception branch.
            Gravity.START, Gravity.END -> {
                layout.horizontalOffset = animation.animatedValue as Int
                setHorizontalOffset(layout.animatedView, layout.horizontalOffset)
            }
            else -> throw IllegalArgumentException("Unsupported gravity")
        }
        layout.playTime = animation.currentPlayTime
    }
}
