/*
 * Hides two views: labels are removed from layout, while ingredients keep their space.
 */
package ua.com.wl.presentation.screens.home

import android.view.View

object HideLabelsAndIngredients : (View, View) -> Unit {
    override fun invoke(labelsLayout: View, ingredientsTextView: View) {
        labelsLayout.visibility = View.GONE
        ingredientsTextView.visibility = View.INVISIBLE
    }
}
