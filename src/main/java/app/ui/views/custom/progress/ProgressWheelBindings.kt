package app.ui.views.custom.progress

import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel

object ProgressWheelBindings {

    /** The wheel's text (the progress, formatted). */
    @JvmStatic
    fun setText(wheel: ProgressWheel, text: String?) {
        wheel.text = text
    }
}
