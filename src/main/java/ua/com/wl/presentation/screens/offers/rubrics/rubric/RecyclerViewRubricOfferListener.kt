/*
 * Ties the main activity's top and bottom bars to list scrolling: scrolling down hides both, and
 * scrolling up shows the bottom bar, plus the top bar at the list start. When scrolling stops, a
 * job kept in the fragment's loadJob brings the bottom bar back after a delay.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.main.MainActivity
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Обработчик прокрутки Recycler View
 */
class RecyclerViewRubricOfferListener(val fragment: RubricOffersFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        /** Проверка на прокрутку */
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // Cancelling here keeps the delayed reveal from firing while the list is still being
            // dragged or flung.
            fragment.loadJob?.cancel()
        } else {
            fragment.loadJob = fragment.lifecycleScope.launch {
                // For example, if scrolling stops, the bar appears 1200 ms later unless a new
                // scroll begins first.
                delay(1200L)
                (fragment.activity as MainActivity).isBottomBarVisible.value = true
            }
            /** Верхний подтабар отображен */
            if (!recyclerView.canScrollVertically(-1)) {
                (fragment.activity as MainActivity).isTopBarVisible.value = true
            }
        }
    }

    /**
     * This runs on every scroll step, and the layout manager must be a LinearLayoutManager for the
     * cast below.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        /** Позиция первого видимого элемента */
        val index = (recyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()

        // A dy of zero, as in a layout pass with no movement, changes neither bar.
        if (dy > 0) {
            /** Скрыть верхний и нижний бары, если список прокручивается вниз */
            (fragment.activity as MainActivity).isTopBarVisible.value = false
            (fragment.activity as MainActivity).isBottomBarVisible.value = false
        } else if (dy < 0) {
            /** Показать нижний бар при прокрутке вверх, верхний - в начале списка */
            (fragment.activity as MainActivity).isBottomBarVisible.value = true
            // Position 0 means the first item is at least partly visible.
            if (index == 0) (fragment.activity as MainActivity).isTopBarVisible.value = true
        }
    }

}
