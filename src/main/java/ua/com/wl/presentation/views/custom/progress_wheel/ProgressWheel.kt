/*
 * A TextView that draws a ring arc under its centered text; setProgressValue stores the value and
 * invalidates, so onDraw redraws the arc.
 */
package ua.com.wl.presentation.views.custom.progress_wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A ring filled to the progress value (percent), with its text in the middle. */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
        color = Color.parseColor("#2E7D32")
    }

    var progressValue = 0f
        private set

    init {
        gravity = Gravity.CENTER
    }

    fun setProgressValue(value: Float) {
        progressValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        // The arc starts at the top (-90°) and sweeps clockwise by 3.6° per percent, e.g. 25 gives
        // 90°. The half-stroke inset keeps the stroke inside the view.
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, 360f * progressValue / 100f, false, paint)
        super.onDraw(canvas)
    }
}
