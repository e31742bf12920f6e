package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel

/** A screen's view model that keeps no saved state of its own. */
open class StatelessFragmentViewModel(application: Application) : BaseViewModel(application) {

    /** Loads what the screen shows, each time its view is created. */
    open fun loadData() {
    }

    override fun onViewCreated() {
        loadData()
    }
}
