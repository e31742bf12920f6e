/*
 * Each subclass stands for one form field and passes its new, possibly null, text up to the shared
 * value.
 */
package ua.com.wl.ui.state.feedback.events

import app.base.core.presentation.state.UiEvent

/** Text typed in the feedback form. */
sealed class FeedbackUiEvent(val value: String?) : UiEvent() {
    class NameChanged(value: String?) : FeedbackUiEvent(value)
    class MessageChanged(value: String?) : FeedbackUiEvent(value)
    class EmailChanged(value: String?) : FeedbackUiEvent(value)
}
