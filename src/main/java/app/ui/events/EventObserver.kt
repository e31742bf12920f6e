package app.ui.events

import androidx.lifecycle.Observer
import ua.com.wl.presentation.screens.profile.ProfileFragment

/** Shows the profile screen's failed updates in its error dialog. */
class EventObserver(private val fragment: ProfileFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        fragment.showErrorDialog(null, value.message)
    }
}
