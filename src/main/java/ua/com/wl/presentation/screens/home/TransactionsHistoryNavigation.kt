package ua.com.wl.presentation.screens.home

import android.os.Bundle
import d.f.c.w.l.findNavController
import io.uployal.dulindelivery.R

class TransactionsHistoryNavigation(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        // Does nothing when no navigation controller is found; passes an empty bundle.
        findNavController(fragment, R.id.homeFragment)?.let { controller ->
            controller.h(R.id.transactionsHistory, Bundle())
        }
    }
}
