package app.common

import android.view.View

/** Moves [view] down by [value] px. */
fun setVerticalOffset(view: View, value: Int) {
    view.translationY = value.toFloat()
}

/** Moves [view] to the end by [value] px. */
fun setHorizontalOffset(view: View, value: Int) {
    view.translationX = value.toFloat()
}
