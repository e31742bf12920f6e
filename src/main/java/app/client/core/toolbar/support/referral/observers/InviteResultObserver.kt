/*
 * Shows a toast once an invite-code activation ends: success names the bonuses granted (0 when the
 * answer has none), and either error kind shows the not-activated text.
 */
package app.client.core.toolbar.support.referral.observers

import androidx.lifecycle.Observer
import app.shared.core.common.showToast
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.referral.invite.InviteFragment
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse

/** Tells the consumer whether the invite code was activated. */
class InviteResultObserver(private val fragment: InviteFragment) : Observer<Resource<InviteResponse?>> {
    override fun onChanged(value: Resource<InviteResponse?>) {
        // Loading and any other states return before a toast is shown.
        val message = when (value) {
            is Resource.Success -> fragment.getString(R.string.invite_text_activated, value.data?.bonuses ?: 0)
            is Resource.ApiError, is Resource.Error -> fragment.getString(R.string.invite_text_not_activated)
            else -> return
        }
        // The fragment keeps the returned toast, so the next call passes the previous one back to
        // showToast.
        fragment.toast = showToast(fragment.toast, fragment.requireContext(), message)
    }
}
