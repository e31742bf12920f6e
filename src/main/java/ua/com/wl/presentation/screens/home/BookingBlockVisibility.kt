/*
 * Drives the booking bottom sheet from two LiveData streams: each shop value re-subscribes to
 * booking data, and each booking is tested against that shop.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer

internal class BookingBlockVisibility(private val fragment: HomeFragment) {

    fun observe() {
        fragment.viewModel?.shopLiveData?.observe(fragment, Observer { shop ->
            // Each new shop value observes the booking data again, in place of the previous shop's observer
            fragment.viewModel?.bookingLiveData?.removeObservers(fragment)
            fragment.viewModel?.bookingLiveData?.observe(
                fragment,
                Observer { booking ->
                    if (booking == null ||
                        shop.bookingPerformerShops.any { it.id == booking.data.performerShop.id }
                    ) {
                        fragment.hideBookingBottomSheet()
                        return@Observer
                    }

                    fragment.showBookingBottomSheet(booking.data)
                }
            )
        })
    }
}
