package ua.com.wl.presentation.screens.ranks

import android.app.Application
import androidx.lifecycle.liveData
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel

class RanksFragmentVM(application: Application, consumerInteractor: ConsumerInteractor) : BaseViewModel(application) {

    /** The chain's ranks, flagged and sorted (none when they can't be had). */
    val ranks = liveData { emit(consumerInteractor.getRanks().getOrNull()?.ranks() ?: emptyList()) }
}
