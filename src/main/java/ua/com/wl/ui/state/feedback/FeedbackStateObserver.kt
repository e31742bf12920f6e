/*
 * Maps a success to the sent message and either failure to the not-sent one; any other state
 * returns early, leaving the dialog up and showing no toast.
 */
package ua.com.wl.ui.state.feedback

import androidx.lifecycle.Observer
import app.shared.core.common.showToast
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.feedback.FeedbackFragment

/** Tells the consumer how sending the feedback went. */
class FeedbackStateObserver(private val fragment: FeedbackFragment) : Observer<Resource<Unit>> {
    override fun onChanged(value: Resource<Unit>) {
        val message = when (value) {
            is Resource.Success -> R.string.feedback_text_sent
            is Resource.ApiError, is Resource.Error -> R.string.feedback_text_not_sent
            else -> return
        }
        // The dialog closes only once an outcome is known.
        fragment.dismissDialog()
        fragment.toast = showToast(fragment.toast, fragment.requireContext(), fragment.getString(message))
    }
}
