package ua.com.wl.presentation.views.custom.overlap_layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import ua.com.wl.presentation.views.custom.overlap_layout.listener.OverlapAnimationListener

/** A frame whose first child slides in from its [gravity] side (TOP/BOTTOM or START/END) over what lies under it. */
class OverlapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var gravity = Gravity.TOP
    var verticalOffset = 0
    var horizontalOffset = 0
    /** How far the slide has played (ms), so it goes on from there when laid out again. */
    var playTime = 0L

    val animatedView: View get() = getChildAt(0)

    private val animator = ValueAnimator().apply {
        duration = 300
        addUpdateListener(OverlapAnimationListener(this@OverlapLayout))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!changed || childCount == 0 || animator.isStarted || playTime >= animator.duration) return
        when (gravity) {
            Gravity.TOP -> animator.setIntValues(-animatedView.height, 0)
            Gravity.BOTTOM -> animator.setIntValues(animatedView.height, 0)
            Gravity.START -> animator.setIntValues(-animatedView.width, 0)
            else -> animator.setIntValues(animatedView.width, 0)
        }
        animator.start()
        animator.currentPlayTime = playTime
    }
}
